/*
 * Checks that getClosingDate returns the day's closing time only near the end of that weekday's
 * opening period, and null otherwise.
 */
package br.com.solvovia.ifood.utils;

import com.miretec.webservice.model.restaurant.OpeningHour;
import com.miretec.webservice.model.restaurant.Restaurant;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WeekDayNamesTest {

    /**
     * One zone for both the dates and the restaurant keeps the hours aligned on any machine.
     */
    private static final TimeZone ZONE = TimeZone.getTimeZone("America/Sao_Paulo");

    private static Date at(int dayOfMonth, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(ZONE);
        // clear() zeroes seconds and milliseconds, so the returned closing Date can equal the
        // expected one exactly.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, dayOfMonth, hour, minute); // 4 March 2024 is a Monday
        return calendar.getTime();
    }

    private static Restaurant restaurant(String day, Date opening, Date closing) {
        OpeningHour hour = new OpeningHour();
        hour.setDayOfWeek(day);
        hour.setOpeningTime(opening);
        hour.setClosingTime(closing);
        Restaurant restaurant = new Restaurant();
        restaurant.setTimezone(ZONE);
        restaurant.setOpeningHours(Arrays.asList(hour));
        return restaurant;
    }

    @Test
    public void closingSoonOnlyNearTheEndOfTodaysPeriod() {
        // Only the time of day of the 1 March dates counts. Monday the 4th at 22:40 is 20 minutes
        // before 23:00; 20:00, or Tuesday the 5th, gives null.
        Date closing = at(1, 23, 0);
        Restaurant monday = restaurant(WeekDayNames.MONDAY, at(1, 18, 0), closing);
        assertEquals(closing, WeekDayNames.getClosingDate(monday, at(4, 22, 40)));
        assertNull(WeekDayNames.getClosingDate(monday, at(4, 20, 0)));
        assertNull(WeekDayNames.getClosingDate(monday, at(5, 22, 40)));
        // A period that ends after midnight.
        Date lateClosing = at(1, 0, 15);
        // 00:15 falls before the 20:00 opening, so the period runs past midnight; 23:50 is 25
        // minutes short of it.
        Restaurant late = restaurant(WeekDayNames.MONDAY, at(1, 20, 0), lateClosing);
        assertEquals(lateClosing, WeekDayNames.getClosingDate(late, at(4, 23, 50)));
    }
}
