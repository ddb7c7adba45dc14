/*
 * Shows a restaurant's description, today's opening hours and its accepted payment options.
 * onCreateView only binds the four views. showRestaurantInfo must be called after that, since it
 * writes to those views without null checks. Hours are grouped by day name into one multi-line
 * string per day, and only the entry for the device's current weekday is displayed. Payment
 * options are inflated one row each into paymentTypesLayout.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.OpeningHour;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.WeekDayNames;

public class NowInfoFragment extends BaseFragment {
    private static final String TAG = RestaurantInfoFragment.class.getSimpleName();

    private TextView infoText;

    private TextView hoursText;

    private TextView hourTitleText;

    private LinearLayout paymentTypesLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_now_info, container, false);
        infoText = (TextView) view.findViewById(R.id.info_text);
        hoursText = (TextView) view.findViewById(R.id.restaurant_info_hours);
        hourTitleText = (TextView) view.findViewById(R.id.restaurant_info_hour_title);
        paymentTypesLayout = (LinearLayout) view.findViewById(R.id.linear_layout_payment_types);

        return view;
    }

    public void showRestaurantInfo(Restaurant restaurant) {

        infoText.setText(restaurant.getDescription());

        // Keys are the raw getDayOfWeek strings. Each value holds one or more lines of the form
        // "<Day> das <opening> às <closing>", joined by newlines.
        Map<String, String> weekDaysMap = new HashMap<String, String>();

        if (restaurant.getOpeningHours() != null) {

            int size = restaurant.getOpeningHours().size();

            for (int i = 0; i < size; i++) {
                // An entry with a null element, day, opening time or closing time is skipped, not
                // shown in part.
                if(restaurant.getOpeningHours().get(i) != null
                        && restaurant.getOpeningHours().get(i).getDayOfWeek() != null
                        && restaurant.getOpeningHours().get(i).getOpeningTime() != null
                        && restaurant.getOpeningHours().get(i).getClosingTime() != null) {

                    // Opening and closing times are formatted with the restaurant's locale and
                    // timezone.
                    String date = FormatUtils.capitalize(restaurant.getOpeningHours().get(i).getDayOfWeek())
                            + " das "
                            + FormatUtils.formatDateWithZone(restaurant.getOpeningHours().get(i).getOpeningTime(), restaurant.getLocale(), restaurant.getTimezone())
                            + " \u00e0s "
                            + FormatUtils.formatDateWithZone(restaurant.getOpeningHours().get(i).getClosingTime(), restaurant.getLocale(), restaurant.getTimezone());


                    // A second slot on the same day is appended on a new line. For example, two
                    // entries for one day, a lunch range and a dinner range, give a two-line value
                    // for that key, in input order.
                    if (weekDaysMap.keySet().contains(restaurant.getOpeningHours().get(i).getDayOfWeek())) {

                        String text = weekDaysMap.get(restaurant.getOpeningHours().get(i).getDayOfWeek());

                        text += ("\n" + date);

                        weekDaysMap.put(restaurant.getOpeningHours().get(i).getDayOfWeek(), text);

                    } else {
                        weekDaysMap.put(restaurant.getOpeningHours().get(i).getDayOfWeek(), date);
                    }
                }

            }

            // No usable entry at all, whether the list is empty or every entry is incomplete,
            // gives the default-time string in hoursText.
            if (weekDaysMap.size() == 0) {

                // This view is never added to a layout; the default-time text is shown in hoursText.
                TextView questionText = new TextView(getActivity());
                questionText.setText(R.string.restaurante_info_default_time);
                questionText.setTextColor(getResources().getColor(
                        R.color.list_text_subtitle));
                hoursText.setText(R.string.restaurante_info_default_time);

            } else {

                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), taken from the
                // device's default time zone. For example, on a Tuesday today is 3 and the lookup
                // key is WeekDayNames.TUESDAY, which only matches if getDayOfWeek returned exactly
                // that string.
                int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

                Map<Integer, String> daysOfWeek = new HashMap<Integer, String>();

                daysOfWeek.put(1, WeekDayNames.SUNDAY);
                daysOfWeek.put(2, WeekDayNames.MONDAY);
                daysOfWeek.put(3, WeekDayNames.TUESDAY);
                daysOfWeek.put(4, WeekDayNames.WEDNESDAY);
                daysOfWeek.put(5, WeekDayNames.THURSDAY);
                daysOfWeek.put(6, WeekDayNames.FRIDAY);
                daysOfWeek.put(7, WeekDayNames.SATURDAY);

                String result = weekDaysMap.get(daysOfWeek.get(today));

                // A restaurant with hours on other days but none today shows the not-open string.
                if (result != null) {
                    hoursText.setText(weekDaysMap.get(daysOfWeek.get(today)));

                } else {
                    hoursText.setText(R.string.restaurante_info_not_open);
                }

            }

        } else {
            // Only a null hours list hides both the title and the text. An empty list or one where
            // every entry is incomplete shows the default-time string instead.
            hoursText.setVisibility(View.GONE);
            hourTitleText.setVisibility(View.GONE);
        }

        // Payment options
        if (restaurant.getPaymentTypes() != null) {

            // With a null parent in inflate below, the row root's own layout_params are not
            // applied, and addView gives each row the parent's defaults.
            Context context = application.getApplicationContext();

            LayoutInflater inflater = LayoutInflater.from(context);

            // Each option of each type becomes one row, and a type with null options adds nothing.
            // Rows are appended without clearing, so each call adds another full set.
            for (PaymentType paymentType : restaurant.getPaymentTypes()) {

                if (paymentType.getPaymentOptions() != null) {

                    for (PaymentOption paymentOption : paymentType.getPaymentOptions()) {
                        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_item_payment_row, null);

                        ImageView paymentImage = (ImageView) layout.findViewById(R.id.payment_row_image);
                        TextView paymentText = (TextView) layout.findViewById(R.id.payment_row_text);

                        // The icon URL is the image base URL plus "icones/", the option code and
                        // ".png". For example, code X gives <base>icones/X.png.
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(FormatUtils.getImageBaseUrl(context) + "icones/"
                                + paymentOption.getCode() + ".png", paymentImage);

                        // The description is lower-cased before capitalizeWords is applied.
                        paymentText.setText(String.valueOf(FormatUtils.capitalizeWords(paymentOption.getDescription().toLowerCase())));

                        paymentTypesLayout.addView(layout);
                    }

                }
            }
        } else {
            // Only a null payment list hides the section. An empty list leaves it visible with no
            // rows.
            paymentTypesLayout.setVisibility(View.GONE);
        }

    }

}
