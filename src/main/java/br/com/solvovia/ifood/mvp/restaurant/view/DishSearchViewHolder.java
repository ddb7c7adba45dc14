/*
 * Fills one dish search result row from the result's menu item and restaurant: logo, title,
 * restaurant name, prices, delivery range, distance, divider and closed mask. bind runs the
 * helpers one after another, and each helper writes only its own views of the shared binding.
 * Last, bind sets a DishClickListener that hands the result and its position to the adapter's
 * listener. Each helper sets its views in every branch, so a recycled row does not show values
 * from an earlier result.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.search.DishSearchResult;

import br.com.solvovia.ifood.databinding.RestaurantDishesListItemBinding;
import br.com.solvovia.ifood.utils.FormatUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

class DishSearchViewHolder extends SearchResultViewHolder {

    private final RestaurantDishesListItemBinding binding;

    public DishSearchViewHolder(SearchResultsAdapter presenter, RestaurantDishesListItemBinding binding) {
        super(presenter, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(DishSearchResult result, int position, boolean opened) {
        Restaurant restaurant = result.getRestaurant();
        ItemMenu itemMenu = result.getItemMenu();

        loadLogo(itemMenu.getLogoUrl());

        binding.title.setText(itemMenu.getDescription());
        binding.subtitle.setText(FormatUtils.capitalizeWords(restaurant.getName()));

        bindPrices(restaurant, itemMenu);
        showDeliveryTime(restaurant.getDeliveryTime());
        showDistance(restaurant.getDistance());

        setOpenState(opened);
        setBadgeVisible(restaurant.getClosed());
        binding.root.setOnClickListener(new DishClickListener(this, result, position));
    }


    private void loadLogo(String logoUrl) {
        // A null or empty logo URL hides the image view and requests no download.
        if (logoUrl == null || logoUrl.equals("")) {
            binding.logo.setVisibility(View.GONE);
        } else {
            try {
                // Each path segment is encoded on its own so the slashes between segments survive.
                // split drops trailing empty strings, so a trailing slash is lost.
                String[] splittedUrl = logoUrl.split("/");
                String correctUrl = "";
                for (String s : splittedUrl) {
                    // URLEncoder uses form encoding, which turns a space into a plus, so the plus
                    // is rewritten to %20. A literal plus in a name has already become %2B.
                    // Example: "a b/c+d.jpg" becomes "/a%20b/c%2Bd.jpg".
                    correctUrl += "/" + URLEncoder.encode(s, "UTF-8").replace(" ", "%20").replace("+", "%20");
                }
                String url = FormatUtils.getImageBaseUrl(binding.logo.getContext()) + "pratos" + correctUrl;
                binding.logo.setVisibility(View.VISIBLE);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, binding.logo);
            } catch (UnsupportedEncodingException e) {
                binding.logo.setVisibility(View.GONE);
            }
        }
    }

    private void bindPrices(Restaurant restaurant, ItemMenu itemMenu) {
        // A min price above the unit price shows a "starting from" prefix with the min price.
        // Otherwise a positive original price appears struck through beside the unit price.
        // Otherwise only the unit price appears.
        if (hasMinPriceDiscount(itemMenu)) {
            binding.pricePrefix.setVisibility(View.VISIBLE);
            binding.pricePrefix.setText(R.string.restaurant_details_menu_list_item_price_prefix_starting_from);
            // The strike flag is cleared because the same view may have been struck through while
            // bound to another item.
            binding.pricePrefix.setPaintFlags(binding.pricePrefix.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            binding.price.setText(FormatUtils.formatCurrencyDecimal(itemMenu.getUnitMinPrice(), restaurant.getLocale()));
        } else if (hasOriginalPrice(itemMenu)) {
            binding.pricePrefix.setVisibility(View.VISIBLE);
            String originalPrice = FormatUtils.formatCurrencyDecimal(itemMenu.getUnitOriginalPrice(), restaurant.getLocale());
            binding.pricePrefix.setText(originalPrice);
            binding.pricePrefix.setPaintFlags(binding.pricePrefix.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.price.setText(FormatUtils.formatCurrencyDecimal(itemMenu.getUnitPrice(), restaurant.getLocale()));
        } else {
            binding.pricePrefix.setVisibility(View.GONE);
            binding.price.setText(FormatUtils.formatCurrencyDecimal(itemMenu.getUnitPrice(), restaurant.getLocale()));
        }
    }

    private boolean hasMinPriceDiscount(ItemMenu itemMenu) {
        // A null unit price throws when a min price is present.
        return itemMenu.getUnitMinPrice() != null && itemMenu.getUnitMinPrice().compareTo(itemMenu.getUnitPrice()) > 0;
    }

    private boolean hasOriginalPrice(ItemMenu itemMenu) {
        return itemMenu.getUnitOriginalPrice() != null && itemMenu.getUnitOriginalPrice().signum() > 0;
    }

    private void showDeliveryTime(int deliveryTime) {
        int minTime = deliveryTime;
        // The range runs from the delivery time to 15 more. For example, 30 passes "30" and "45"
        // to the format string.
        int maxTime = deliveryTime + 15;
        binding.deliveryTime.setText(binding.deliveryTime.getContext().getString(R.string.order_details_expected_delivery_time, String.valueOf(minTime), String.valueOf(maxTime)));
    }

    @SuppressLint("DefaultLocale")
    private void showDistance(BigDecimal distance) {
        // A null distance, or one whose string form is "-1", shows a dash instead of a number.
        if (distance == null || String.valueOf(distance).equals("") || String.valueOf(distance).equals("-1")) {
            binding.distance.setText("-");
        } else {
            // Formats with one decimal in the default locale. For example, 12.34 becomes "12.3Km"
            // where the decimal mark is a dot.
            binding.distance.setText(String.format("%.1fKm", distance.floatValue()));
        }
    }

    private void setOpenState(boolean opened) {
        if (opened) {
            // INVISIBLE hides the divider but keeps its space, so the row height is the same in
            // both states.
            binding.divider.setVisibility(View.INVISIBLE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }

    }

    private void setBadgeVisible(boolean closed) {
        if (closed) {
            binding.closedMask.setVisibility(View.VISIBLE);
        } else {
            binding.closedMask.setVisibility(View.INVISIBLE);
        }
    }

}
