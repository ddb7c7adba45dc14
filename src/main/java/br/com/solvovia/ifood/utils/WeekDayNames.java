package br.com.solvovia.ifood.utils;

import com.miretec.webservice.model.restaurant.OpeningHour;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The short weekday names that OpeningHour.getDayOfWeek carries, and the "closing soon" rule.
 */
public class WeekDayNames {

    public static final String SUNDAY = "DOM";
    public static final String MONDAY = "SEG";
    public static final String TUESDAY = "TER";
    public static final String WEDNESDAY = "QUA";
    public static final String THURSDAY = "QUI";
    public static final String FRIDAY = "SEX";
    public static final String SATURDAY = "SAB";

    private static final String[] DAYS = {SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY};

    /** Minutes before closing time from which a restaurant counts as closing soon. */
    static final int CLOSING_SOON_MINUTES = 30;

    /**
     * Returns the closing time of today's opening period, or of yesterday's one running past
     * midnight, that is running now (in the
     * restaurant's time zone) and ends within CLOSING_SOON_MINUTES, or null when there is none.
     */
    public static Date getClosingDate(Restaurant restaurant) {
        return getClosingDate(restaurant, new Date());
    }

    static Date getClosingDate(Restaurant restaurant, Date now) {
        if (restaurant == null || restaurant.getOpeningHours() == null) {
            return null;
        }
        TimeZone zone = restaurant.getTimezone() != null ? restaurant.getTimezone() : TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTime(now);
        String today = DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        String yesterday = DAYS[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7];
        int nowMinutes = minutesOfDay(now, zone);

        for (OpeningHour hour : restaurant.getOpeningHours()) {
            if (hour == null || hour.getOpeningTime() == null || hour.getClosingTime() == null) {
                continue;
            }
            int current;
            if (today.equalsIgnoreCase(hour.getDayOfWeek())) {
                current = nowMinutes;
            } else if (yesterday.equalsIgnoreCase(hour.getDayOfWeek())) {
                current = nowMinutes + 24 * 60;
            } else {
                continue;
            }
            int opening = minutesOfDay(hour.getOpeningTime(), zone);
            int closing = minutesOfDay(hour.getClosingTime(), zone);
            if (closing <= opening) {
                closing += 24 * 60; // closes after midnight
            }
            if (current >= opening && current < closing && closing - current <= CLOSING_SOON_MINUTES) {
                return hour.getClosingTime();
            }
        }
        return null;
    }

    private static int minutesOfDay(Date date, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
