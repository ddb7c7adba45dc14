/*
 * Shows a restaurant's description, its opening hours for the current weekday, its payment options
 * and whether the delivery-fee notice applies. With saved state, onCreateView restores the
 * restaurant and fills the views at once. Otherwise it takes the restaurant from the host
 * RestaurantDetailsActivity's field, and the views stay empty until showRestaurantInfo is called.
 * It also enables the action bar's up button and sets the restaurant name as title. onDestroy
 * notifies the host, and all three casts require RestaurantDetailsActivity as host.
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

import br.com.solvovia.ifood.presentation.RestaurantDetailsActivity;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.PaymentOption;
import com.miretec.webservice.model.restaurant.PaymentType;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RestaurantInfoFragment extends BaseFragment {
    /**
     * Latest restaurant shown; showRestaurantInfo replaces it, and it is saved for recreation.
     */
    private Restaurant restaurant;

    private TextView descriptionView;
    private TextView hoursView;
    private TextView hourTitleView;
    private LinearLayout paymentTypesLayout;
    private View deliveryFeeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_restaurant_info, container, false);

        descriptionView = (TextView) view.findViewById(R.id.restaurant_info_description);
        hoursView       = (TextView) view.findViewById(R.id.restaurant_info_hours);
        hourTitleView   = (TextView) view.findViewById(R.id.restaurant_info_hour_title);
        paymentTypesLayout = (LinearLayout) view.findViewById(R.id.linear_layout_payment_types);
        deliveryFeeView = view.findViewById(R.id.delivery_fee_info);

        if (savedInstanceState != null) {
            restaurant = (Restaurant) savedInstanceState.getSerializable("restaurant");
            // The views were found just above, so they can be filled at once from the restored
            // restaurant.
            showRestaurantInfo(restaurant);
        } else {
            restaurant = ((RestaurantDetailsActivity) getActivity()).restaurant;
        }

        // Reset the ActionBar default to support a back button in the home
        final RestaurantDetailsActivity restaurantDetailsActivity = (RestaurantDetailsActivity) getActivity();
        restaurantDetailsActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // restaurant must be non-null on both paths, since its name becomes the title.
        restaurantDetailsActivity.getSupportActionBar().setTitle(restaurant.getName());
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("restaurant", restaurant);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((RestaurantDetailsActivity) getActivity()).onRestaurantInfoDestroyed();
    }

    public void showRestaurantInfo(final Restaurant restaurante) {
        // Stored so that onSaveInstanceState keeps the restaurant most recently shown.
        restaurant = restaurante;

        if (restaurante.getDescription() != null && !restaurante.getDescription().isEmpty()) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(restaurante.getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // Keyed by the entry's day-of-week string; each value holds one line per opening interval
        // of that day.
        final HashMap<String, String> hours = new HashMap<>();

        String openingHoursString = "";

        if (restaurante.getOpeningHours() != null) {
            for (int i = 0; i < restaurante.getOpeningHours().size(); i++) {
                // Entries missing the day, opening time or closing time are skipped.
                if ((restaurante.getOpeningHours().get(i) != null) &&
                        (restaurante.getOpeningHours().get(i).getDayOfWeek() != null) &&
                        (restaurante.getOpeningHours().get(i).getOpeningTime() != null) &&
                        (restaurante.getOpeningHours().get(i).getClosingTime() != null)) {

                    final String day = FormatUtils.capitalize(FormatUtils.translateWeekday(getContext(), restaurante.getOpeningHours().get(i).getDayOfWeek()));
                    final String from = getString(R.string.restaurante_info_time_from);
                    final String openingTime = FormatUtils.formatDateWithZone(restaurante.getOpeningHours().get(i).getOpeningTime(),
                            restaurante.getLocale(), restaurante.getTimezone());
                    final String to = getString(R.string.restaurante_info_time_to);
                    final String closingTime = FormatUtils.formatDateWithZone(restaurante.getOpeningHours().get(i).getClosingTime(),
                            restaurante.getLocale(), restaurante.getTimezone());

                    // One line per interval: the translated day, the from text, the opening time,
                    // the to text and the closing time, with times formatted in the restaurant's
                    // locale and time zone.
                    openingHoursString = day + " " + from + " " + openingTime + " " + to + " " + closingTime;

                    // A second interval for the same day is appended on a new line, so a day open
                    // for lunch and dinner shows two lines.
                    if (hours.keySet().contains(restaurante.getOpeningHours().get(i).getDayOfWeek())) {

                        String hour = hours.get(restaurante.getOpeningHours().get(i).getDayOfWeek());

                        hour = hour + "\n" + openingHoursString;

                        hours.put(restaurante.getOpeningHours().get(i).getDayOfWeek(), hour);
                    } else {
                        hours.put(restaurante.getOpeningHours().get(i).getDayOfWeek(), openingHoursString);
                    }
                }
            }

            // With no usable entries the default-time text is shown in the hours view.
            if (hours.size() == 0) {
                final TextView txView = new TextView(getActivity());
                txView.setText(R.string.restaurante_info_default_time);
                txView.setTextColor(getResources().getColor(R.color.list_text_subtitle));
                hoursView.setText(R.string.restaurante_info_default_time);
            } else {

                // Calendar numbers days from 1 for Sunday to 7 for Saturday. The map turns today's
                // number into a weekday string, which must equal the stored day-of-week keys to
                // match. On a Tuesday, for example, cDay is 3 and the lookup uses the weekday_tue
                // text.
                final int cDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

                final Map<Integer, String> weekdays = new HashMap<>();

                weekdays.put(1, getString(R.string.weekday_sun));
                weekdays.put(2, getString(R.string.weekday_mon));
                weekdays.put(3, getString(R.string.weekday_tue));
                weekdays.put(4, getString(R.string.weekday_wed));
                weekdays.put(5, getString(R.string.weekday_thu));
                weekdays.put(6, getString(R.string.weekday_fri));
                weekdays.put(7, getString(R.string.weekday_sat));

                if (hours.get(weekdays.get(cDay)) != null) {
                    hoursView.setText(hours.get(weekdays.get(cDay)));
                } else {
                    // A known schedule with no entry for today shows the not-open text.
                    hoursView.setText(R.string.restaurante_info_not_open);
                }

            }
        } else {
            // A null hours list hides both the hours and their title, while an empty list shows
            // the default-time text.
            hoursView.setVisibility(View.GONE);
            hourTitleView.setVisibility(View.GONE);
        }

        // Now feeding data for Payment Options
        if (restaurant.getPaymentTypes() != null) {
            final Context appContext = getActivity().getApplicationContext();
            // Payment rows are inflated from the application context.
            final LayoutInflater inflater = LayoutInflater.from(appContext);
            for (final PaymentType paymentType : restaurant.getPaymentTypes()) {
                if (paymentType.getPaymentOptions() != null) {
                    for (final PaymentOption paymentOption : paymentType.getPaymentOptions()) {
                        final LinearLayout paymentRow = (LinearLayout) inflater.inflate(R.layout.view_item_payment_row, null);
                        final ImageView paymentTypeImageView = (ImageView) paymentRow.findViewById(R.id.payment_row_image);
                        final TextView paymentTypeTextView = (TextView) paymentRow.findViewById(R.id.payment_row_text);
                        // The icon URL is the image base URL, then icones/, then the option code
                        // and .png; Universal Image Loader loads it into the row's image.
                        final String paymentOptionIconUrl = FormatUtils.getImageBaseUrl(appContext) +
                                        "icones/" +
                                        paymentOption.getCode() + ".png";
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(paymentOptionIconUrl, paymentTypeImageView);
                        // The description is lowercased first, so its capitalization comes only
                        // from capitalizeWords.
                        final String paymentOptionText = FormatUtils.capitalizeWords(paymentOption.getDescription().toLowerCase());
                        paymentTypeTextView.setText(String.valueOf(paymentOptionText));

                        paymentTypesLayout.addView(paymentRow);
                    }
                }
            }
        } else {
            // Without payment types, the whole payment section is hidden.
            paymentTypesLayout.setVisibility(View.GONE);
        }

        // A null flag counts as no own delivery, so the fee notice is shown.
        if (Boolean.TRUE.equals(restaurant.getSupportsOwnDelivery())) {
            // Merchant supports its own delivery.
            deliveryFeeView.setVisibility(View.GONE);
        } else {
            deliveryFeeView.setVisibility(View.VISIBLE);
        }
    }
}
