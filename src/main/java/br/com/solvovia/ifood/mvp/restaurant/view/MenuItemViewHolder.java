/*
 * Shows one menu item row: an image, a title, optional details text, and a price block whose
 * layout depends on which prices the item has. bind sets the click listener first and then fills
 * each view. Prices are formatted with the owning adapter's locale, and clicks go through
 * MenuItemClickListener to the adapter's listener.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.ItemMenu;

import br.com.solvovia.ifood.utils.FormatUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class MenuItemViewHolder extends RecyclerView.ViewHolder {

    private final View container;
    private final ImageView image;
    private final TextView title, description, pricePrefix, price;
    final MenuCategoryItemsAdapter adapter;

    public MenuItemViewHolder(MenuCategoryItemsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        container = view.findViewById(R.id.restaurant_menu_category_items_list_item_container);
        image = (ImageView) view.findViewById(R.id.restaurant_menu_category_items_list_item_image);
        title = (TextView) view.findViewById(R.id.restaurant_menu_category_items_list_item_title);
        description = (TextView) view.findViewById(R.id.restaurant_menu_category_items_list_item_description);
        pricePrefix = (TextView) view.findViewById(R.id.restaurant_menu_category_items_list_item_price_prefix);
        price = (TextView) view.findViewById(R.id.restaurant_menu_category_items_list_item_price);
    }

    public void bind(ItemMenu itemMenu) {
        // The listener is replaced on every bind so a recycled row reports its current item.
        container.setOnClickListener(new MenuItemClickListener(this, itemMenu));

        String logoUrl = itemMenu.getLogoUrl();

        // With no logo URL the image view is hidden, so no earlier image stays on screen.
        if (logoUrl == null || logoUrl.equals("")) {
            image.setVisibility(View.GONE);
        } else {
            try {
                // Segments are encoded one at a time so path slashes survive. Form encoding turns
                // spaces into plus signs, which are then rewritten to %20; for example, "x y.png"
                // becomes "/x%20y.png".
                String[] splittedUrl = logoUrl.split("/");
                String correctUrl = "";
                for (String s : splittedUrl) {
                    correctUrl += "/" + URLEncoder.encode(s, "UTF-8").replace(" ", "%20").replace("+", "%20");
                }
                String url = FormatUtils.getImageBaseUrl(image.getContext()) + "pratos" + correctUrl;
                image.setVisibility(View.VISIBLE);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, image);
            } catch (UnsupportedEncodingException e) {
                image.setVisibility(View.GONE);
                com.d.a.a_2.a("Error encoding menu item url: " + logoUrl);
            }
        }

        title.setText(itemMenu.getDescription());

        String details = itemMenu.getDetails();
        // Details that are null, empty or only whitespace hide the description view, so no blank
        // line takes space.
        if (details == null || details.trim().equals("")) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(details);
        }

        // There are three cases. A min price above the unit price gives a "starting from" prefix
        // and the min price. Otherwise a positive original price is struck through before the unit
        // price, and otherwise the prefix is hidden. For example, unit 20 with original 25 shows
        // 25 struck out and then 20.
        if (hasMinPriceDiscount(itemMenu)) {
            pricePrefix.setVisibility(View.VISIBLE);
            pricePrefix.setText(R.string.restaurant_details_menu_list_item_price_prefix_starting_from);
            // Clearing the strike flag matters because a recycled holder may have struck the
            // prefix for another item.
            pricePrefix.setPaintFlags(pricePrefix.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            price.setText(FormatUtils.formatCurrencyDecimal(itemMenu.getUnitMinPrice(), adapter.locale));
        } else if (hasOriginalPrice(itemMenu)) {
            pricePrefix.setVisibility(View.VISIBLE);
            String originalPrice = FormatUtils.formatCurrencyDecimal(itemMenu.getUnitOriginalPrice(), adapter.locale);
            pricePrefix.setText(originalPrice);
            pricePrefix.setPaintFlags(pricePrefix.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price.setText(FormatUtils.formatCurrencyDecimal(itemMenu.getUnitPrice(), adapter.locale));
        } else {
            pricePrefix.setVisibility(View.GONE);
            price.setText(FormatUtils.formatCurrencyDecimal(itemMenu.getUnitPrice(), adapter.locale));
        }
    }

    private boolean hasMinPriceDiscount(ItemMenu itemMenu) {
        // The unit price must not be null when a min price exists.
        return itemMenu.getUnitMinPrice() != null && itemMenu.getUnitMinPrice().compareTo(itemMenu.getUnitPrice()) > 0;
    }

    private boolean hasOriginalPrice(ItemMenu itemMenu) {
        return itemMenu.getUnitOriginalPrice() != null && itemMenu.getUnitOriginalPrice().signum() > 0;
    }
}
