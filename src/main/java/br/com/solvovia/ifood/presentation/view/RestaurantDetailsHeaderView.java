/*
 * Header for a restaurant details screen that inflates its own layout and fills it from one
 * Restaurant. Each constructor calls bindViews, which looks up every child view once. populate can
 * then set the logo, name, closing notice, cuisine, rating, delivery time, price band, distance,
 * group badge and free delivery flag. It reads only the given Restaurant and the view's resources,
 * and keeps no state beyond the child view references.
 */
package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.Restaurant;

import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;
import br.com.solvovia.ifood.utils.WeekDayNames;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Usage:
 *
 * <pre>
 * {@code
 * <br.com.solvovia.ifood.presentation.view.RestaurantDetailsHeaderView
 *      android:id="@+id/header"
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content" />
 * }
 * </pre>
 */
public class RestaurantDetailsHeaderView extends LinearLayout {

    /**
     * These child view references are set once by bindViews and reused by every populate call.
     */
    private ImageView logo;

    private TextView nameView;

    private RatingBar ratingBar;
    private TextView ratingView;

    private TextView foodTypeView;

    private TextView nextOpeningHourView;

    private TextView waitView;
    private TextView costView;
    /**
     * Shows the unused part of the five-symbol price scale next to costView, so the two together
     * always show five symbols.
     */
    private TextView costOffView;
    private TextView distanceView;
    private TextView freeDeliveryView;
    private TextView closingSoonView;
    /**
     * Shown or hidden as a whole, depending on whether a positive rating exists.
     */
    private LinearLayout evaluationContainer;
    /**
     * Made visible only for the company groups "CES" and "CER" and hidden for any other group.
     */
    private LinearLayout diskCookContainer;

    public RestaurantDetailsHeaderView(Context context) {
        super(context);
        bindViews(context);
    }

    public RestaurantDetailsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public RestaurantDetailsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    /**
     * With a non-null root, inflate attaches the layout to this view and returns that root. The
     * lookups and the setClickable call below therefore act on the header itself.
     */
    private void bindViews(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.view_restaurant_details_header, this);

        logo = (ImageView) view.findViewById(R.id.restaurant_details_header_logo);
        nameView = (TextView) view.findViewById(R.id.restaurant_details_header_name);

        ratingBar = (RatingBar) view.findViewById(R.id.restaurant_details_rating_bar);
        ratingView = (TextView) view.findViewById(R.id.restaurant_details_rating);
        evaluationContainer = (LinearLayout) view.findViewById(R.id.evaluation_container);

        foodTypeView = (TextView) view.findViewById(R.id.restaurant_details_header_food_type);

        nextOpeningHourView = (TextView) view.findViewById(R.id.restaurant_details_next_opening_hour);

        diskCookContainer = (LinearLayout) view.findViewById(R.id.restaurant_details_header_disk_cook);

        //Informações "Friendly"
        waitView = (TextView) view.findViewById(R.id.restaurant_wait);
        costView = (TextView) view.findViewById(R.id.restaurant_cost);
        costOffView = (TextView) view.findViewById(R.id.restaurant_cost_off);
        distanceView = (TextView) view.findViewById(R.id.restaurant_distance);
        freeDeliveryView = (TextView) view.findViewById(R.id.restaurant_details_free_delivery);
        closingSoonView  = (TextView) view.findViewById(R.id.closing_soon);
        view.setClickable(false);
    }

    public void populate(final Restaurant restaurant) {
        ImageLoader.load(getContext(), restaurant.getLogoUrl(), logo);

        nameView.setText(restaurant.getName());

        // A null closing date hides the closing-soon notice; otherwise the date is formatted in
        // the restaurant's locale and timezone.
        final Date closingDate = WeekDayNames.getClosingDate(restaurant);


        if(closingDate==null) {
            closingSoonView.setVisibility(GONE);
        }else {
            closingSoonView.setVisibility(VISIBLE);
            final String closingString = FormatUtils.formatDateWithZone(closingDate, restaurant.getLocale(), restaurant.getTimezone());
            closingSoonView.setText(getResources().getString(
                    R.string.restaurant_closing_soon_header, closingString));
        }

        // The description is lowercased and trimmed before FormatUtils.capitalize is applied; a
        // null food type or description leaves the previous text in place.
        if ((restaurant.getMainFoodType() != null) && (restaurant.getMainFoodType().getDescription() != null)) {
            foodTypeView.setText(FormatUtils.capitalize(restaurant.getMainFoodType().getDescription().toLowerCase().trim()));
        }

        // Boolean.TRUE.equals treats a null closed flag as open, so the next opening hour appears
        // only for restaurants marked closed that also have one.
        if (Boolean.TRUE.equals(restaurant.getClosed()) && restaurant.getNextOpeningHour() != null) {
            nextOpeningHourView.setText(
                    String.format(getContext().getResources().getString(R.string.header_next_opening_hour),
                            FormatUtils.formatDate(restaurant.getNextOpeningHour().getOpeningTime(), restaurant.getLocale())));
            nextOpeningHourView.setVisibility(VISIBLE);
        }

        final BigDecimal evaluationAverage = restaurant.getEvaluationAverage();

        // intValue truncates, so an average below 1, such as 0.8, counts as no rating and hides
        // the row. Otherwise the bar gets the exact value and the text shows one decimal, with
        // 4.26 becoming 4.3.
        if ((evaluationAverage != null) && (evaluationAverage.intValue() > 0)) {
            ratingBar.setRating(evaluationAverage.floatValue());
            ratingView.setText(String.format("%.1f", evaluationAverage.doubleValue()));
            evaluationContainer.setVisibility(VISIBLE);
        } else {
            evaluationContainer.setVisibility(GONE);
        }

        // Tempo de entrega
        waitView.setVisibility(VISIBLE);
        waitView.setText(restaurant.getDeliveryTime() + "-" + (restaurant.getDeliveryTime() + 15)
                + getContext().getString(R.string.minutes));

        if (restaurant.getAvgPrice() != null) {
            String price, priceOff;

            Double priceItem = restaurant.getAvgPrice().doubleValue();

            // The bounds are inclusive: an average of 30 gives $ plus $$$$, 45 gives $$$ plus $$,
            // and anything above 80 fills all five symbols with an empty remainder.
            if (priceItem <= 30) { // até R$ 30
                price = "$";
                priceOff = "$$$$";
            } else if (priceItem <= 40) { // até R$ 40
                price = "$$";
                priceOff = "$$$";
            } else if (priceItem <= 60) { // até R$ 60
                price = "$$$";
                priceOff = "$$";
            } else if (priceItem <= 80) { // até R$ 80
                price = "$$$$";
                priceOff = "$";
            } else {
                price = "$$$$$";
                priceOff = "";
            } // acima de R$ 80

            costView.setText(price);
            costOffView.setText(priceOff);
            costView.setVisibility(VISIBLE);
        } else {
            // Without an average price the filled part is hidden while the remainder shows the
            // full five symbols.
            costView.setVisibility(INVISIBLE);
            costOffView.setText("$$$$$");
        }

        // Distância
        if (restaurant.getDistance() !=null && restaurant.getDistance().doubleValue() != -1) {
            // A distance of -1 is treated as unknown. Otherwise the distance shows with one
            // decimal, for example 2.37 as 2.4, followed by the kilometers string.
            distanceView.setText(String.format("%.1f", restaurant.getDistance().floatValue()) + getContext().getString(R.string.kilometers));
        } else {
            distanceView.setVisibility(INVISIBLE);
        }

        // Esconde a logo de Disk Cook exceto para CES, CER
        if (restaurant.getCompanyGroup().equals("CES") || restaurant.getCompanyGroup().equals("CER"))
        { diskCookContainer.setVisibility(VISIBLE); } else { diskCookContainer.setVisibility(GONE); }

        //Verifica se o Restaurante possuí a entrega gratis ativada
        if (restaurant.getDeliveryFee() !=null && restaurant.getDeliveryFee().compareTo(BigDecimal.ZERO) == 0) {
            // compareTo ignores scale, so a fee of 0.00 counts as free delivery just like 0, while
            // a null fee hides the badge.
            freeDeliveryView.setVisibility(VISIBLE);
        }else{
            freeDeliveryView.setVisibility(GONE);
        }

    }
}
