/*
 * Fills one restaurant row of the results list from a Restaurant, setting the logo, texts, badges,
 * price signs, divider and closed mask through small helpers. The row also gets a click listener
 * that carries the restaurant and its position. Each position is reported once to the adapter's
 * bound listener, and the adapter's favoriteIndexes list records which positions have already been
 * reported. Each helper sets its views on every path, which matters because recycled rows would
 * otherwise keep what the previous restaurant left.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.alakarte.movel.R;
import com.miretec.webservice.model.restaurant.FoodType;
import com.miretec.webservice.model.restaurant.Restaurant;
import br.com.solvovia.ifood.databinding.RestaurantRestaurantsListItemBinding;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import java.math.BigDecimal;

class RestaurantItemViewHolder extends RestaurantBaseViewHolder {
    private final RestaurantRestaurantsListItemBinding binding;
    final RestaurantResultsAdapter resultsAdapter;

    public RestaurantItemViewHolder(RestaurantResultsAdapter restaurantResultsAdapter, RestaurantRestaurantsListItemBinding binding) {
        super(restaurantResultsAdapter, binding.getRoot());
        this.resultsAdapter   = restaurantResultsAdapter;
        this.binding = binding;
    }

    @Override
    public void bind(Restaurant restaurant, int position, boolean highlight) {
        ImageLoader.loadImage(binding.logo.getContext(), restaurant.getLogoUrl(), binding.logo);
        binding.title.setText(restaurant.getName());

        bindFoodType(restaurant.getMainFoodType());
        bindDeliveryFee(restaurant.getDeliveryFee());
        bindRating(restaurant);
        bindDeliveryTime(restaurant.getDeliveryTime());
        bindDistance(restaurant.getDistance());
        bindPriceRange(restaurant.getAvgPrice());
        bindHighlight(highlight);
        bindClosedBadge(restaurant.getClosed());
        // A new listener is created on each bind, so a recycled row never reports the restaurant
        // or position of its previous binding.
        binding.root.setOnClickListener(new RestaurantItemClickListener(this, restaurant, position));

        // Notify the bound listener only once per position
        if ((resultsAdapter.boundListener != null) && (!resultsAdapter.favoriteIndexes.contains(position))) {
            // The position is recorded before the callback runs. clearCaches empties this list,
            // and after that each position is reported again on its next bind.
            resultsAdapter.favoriteIndexes.add(position);
            resultsAdapter.boundListener.onRestaurantBound(restaurant, position);
        }
    }

    private void bindFoodType(FoodType foodType) {
        String foodTypeName;

        // A null food type or a null description leaves the subtitle empty rather than keeping
        // text from an earlier restaurant.
        if ((foodType != null) && (foodType.getDescription() != null)) {
            foodTypeName = FormatUtils.capitalizeWords(foodType.getDescription());
        } else {
            foodTypeName = "";
        }

        binding.subtitle.setText(foodTypeName);
    }

    private void bindDeliveryFee(BigDecimal fee) {
        // compareTo is used rather than equals because BigDecimal equals also compares scale, so
        // 0.00 would not equal ZERO. Any zero fee shows the free-delivery label, while a null or
        // nonzero fee hides it.
        if ((fee != null) && (fee.compareTo(BigDecimal.ZERO) == 0)) {
            binding.freeDelivery.setVisibility(View.VISIBLE);
        } else {
            binding.freeDelivery.setVisibility(View.GONE);
        }
    }

    private void bindRating(Restaurant restaurant) {
        final BigDecimal rating = restaurant.getEvaluationAverage();

        // A restaurant flagged as recent shows the new badge instead of a rating.
        // Boolean.TRUE.equals treats a null flag as not recent.
        if (Boolean.TRUE.equals(restaurant.getRecent())) {
            binding.ratingContainer.setVisibility(View.GONE);
            binding.newBadge.setVisibility(View.VISIBLE);
        } else if ((rating != null) && (rating.compareTo(BigDecimal.ZERO) != 0)) {
            // The rating is formatted with one decimal in the default locale, so 4.25 becomes 4.3,
            // or 4,3 where the locale uses a comma.
            String ratingString = String.format("%.1f", rating.doubleValue());

            binding.rating.setText(ratingString);
            binding.ratingContainer.setVisibility(View.VISIBLE);
            binding.newBadge.setVisibility(View.GONE);
        } else {
            // A null or zero rating on a restaurant that is not recent hides both the rating and
            // the badge.
            binding.ratingContainer.setVisibility(View.GONE);
            binding.newBadge.setVisibility(View.GONE);
        }
    }

    private void bindDeliveryTime(int deliveryTime) {
        // The shown window runs from the delivery time to fifteen more, so a value of 40 passes 40
        // and 55 to the string resource.
        int endTime = deliveryTime + 15;
        String deliveryTimeString = String.valueOf(deliveryTime);
        String deliveryTimeStringEnd = String.valueOf(endTime);
        binding.deliveryTime.setText(binding.deliveryTime.getContext().getString(R.string.order_details_expected_delivery_time, deliveryTimeString, deliveryTimeStringEnd));
    }

    @SuppressLint("DefaultLocale")
    private void bindDistance(BigDecimal distanceValue) {
        String distanceString;

        // A null value, or one whose string form is exactly "-1", shows "-". Otherwise one decimal
        // in the default locale is shown, so 2.36 becomes 2.4Km.
        if ((distanceValue != null) && (!String.valueOf(distanceValue).equals("")) && (!String.valueOf(distanceValue).equals("-1"))) {
            distanceString = String.format("%.1fKm", distanceValue.floatValue());
        } else {
            distanceString = "-";
        }

        binding.distance.setText(distanceString);
    }

    private void bindPriceRange(BigDecimal avgPrice) {
        final String priceRangeLeft, priceRangeRight;

        if (avgPrice != null) {
            double priceRange = avgPrice.doubleValue();

            // The average price decides how five dollar signs are split between the left and right
            // views. Up to 30 gives $ and $$$$, and up to 40 gives $$ and $$$. Each higher band
            // moves one more sign to the left, so 55 gives $$$ and $$, and anything above 80 puts
            // all five on the left.
            if (priceRange <= 30) {
                priceRangeLeft = "$";
                priceRangeRight = "$$$$";
            } else if (priceRange <= 40) {
                priceRangeLeft = "$$";
                priceRangeRight = "$$$";
            } else if (priceRange <= 60) {
                priceRangeLeft = "$$$";
                priceRangeRight = "$$";
            } else if (priceRange <= 80) {
                priceRangeLeft = "$$$$";
                priceRangeRight = "$";
            } else {
                priceRangeLeft = "$$$$$";
                priceRangeRight = "";
            }
        } else {
            // Without an average price, all five signs go to the right view and none to the left.
            priceRangeLeft = "";
            priceRangeRight = "$$$$$";
        }

        binding.priceRatingLeft.setText(priceRangeLeft);
        binding.priceRatingRight.setText(priceRangeRight);
    }

    private void bindHighlight(boolean highlight) {
        // The adapter passes true for the last row of each section. INVISIBLE hides that row's
        // divider but keeps its space.
        if (highlight) {
            binding.divider.setVisibility(View.INVISIBLE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    private void bindClosedBadge(boolean closed) {
        // Hidden uses INVISIBLE rather than GONE, so the mask takes the same space whether it is
        // shown or not.
        if (closed) {
            binding.closedMask.setVisibility(View.VISIBLE);
        } else {
            binding.closedMask.setVisibility(View.INVISIBLE);
        }
    }
}
