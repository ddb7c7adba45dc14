/*
 * Builds a RecyclerView list with one header row followed by one row per menu item. The header
 * shows the first restaurant's logo and an optional configured text. Each item row shows an image,
 * name, details, price and an order button whose label and state depend on whether the restaurant
 * at the same index is closed. Button labels come from configuration at construction, falling back
 * to string resources. Two fields remember which closed row shows the "unavailable" header, so the
 * header stays on that one row across rebinds.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.solvovia.ifood.utils.ConfigPreferences;
import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.ImageLoader;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

public class NowMenuAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemMenu> items;
    Context context;
    /**
     * Package-private so the click listener can read it; it is indexed in parallel with items, as
     * is categories.
     */
    List<Restaurant> restaurants;
    List<CategoryMenu> categories;
    private String availableLabel;
    private String unavailableLabel;
    /**
     * headerShown and highlightedPosition work as a pair: once a closed row has shown the
     * unavailable header, only that same item index shows it again, and -1 means none has been
     * chosen yet.
     */
    private boolean headerShown = false;
    private int highlightedPosition = -1;


    public NowMenuAdapter(Context context, List<Restaurant> restaurantData, List<CategoryMenu> categoryData, List<ItemMenu> items) {
        this.items = items;
        this.restaurants = restaurantData;
        this.categories = categoryData;
        this.context = context;
        this.availableLabel = ConfigPreferences.getConfigString(this.context, "MOBILE.ANDROID.NOW.ITEM_BTN_AVAILABLE", null);
        this.unavailableLabel = ConfigPreferences.getConfigString(this.context, "MOBILE.ANDROID.NOW.ITEM_BTN_UNAVAILABLE", null);

        // A null or empty configured label falls back to the bundled string, upper-cased.
        if (this.availableLabel == null || this.availableLabel.isEmpty()) {
            this.availableLabel = this.context.getString(R.string.ifood_now_item_order_btn).toUpperCase();
        }

        if (this.unavailableLabel == null || this.unavailableLabel.isEmpty()) {
            this.unavailableLabel = this.context.getString(R.string.ifood_now_item_order_btn_disabled).toUpperCase();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Adapter position 0 is the header (type 1); every other position is an item row (type 0).
        return position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_header_now_menu, parent, false);

            holder = new NowMenuHeaderViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_now_item_row, parent, false);

            holder = new NowMenuItemViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ImageLoader.loadImage(context,
                    restaurants.get(0).getLogoUrl(),
                    ((NowMenuHeaderViewHolder) holder).logo);

            String restaurantsLabel = ConfigPreferences.getConfigString(context, "MOBILE.ANDROID.NOW.RESTAURANTS", null);
            if (restaurantsLabel != null && !restaurantsLabel.isEmpty()) {
                ((NowMenuHeaderViewHolder) holder).description.setText(restaurantsLabel);
            }

        } else {
            // Item rows are shifted by one for the header, so adapter position 3 binds item index
            // 2.
            bindItem((NowMenuItemViewHolder) holder, position - 1);
        }
    }

    private void bindItem(NowMenuItemViewHolder holder, int position) {
       final ItemMenu menu = items.get(position);

        // Holders are recycled, so the previous image and the unavailable header are cleared
        // before this item is bound.
        holder.image.setImageBitmap(null);
        holder.unavailableHeader.setVisibility(View.GONE);

        // Only item index 0 shows the "available" header; if that item's restaurant is closed, the
        // header is hidden again further down.
        if (position == 0) {
            holder.availableHeader.setVisibility(View.VISIBLE);
        } else {
            holder.availableHeader.setVisibility(View.GONE);
        }

        try {
            // Each path segment is URL-encoded on its own so the slashes survive, and "+" from
            // encoded spaces becomes "%20": "a b/c.jpg" splits to "a b" and "c.jpg" and becomes
            // "/a%20b/c.jpg".
            String strTmp[] = menu.getLogoUrl().split("/");
            int l = strTmp.length;
            String logoUrlEncode = "";
            for (int i = 0; i < l; i++) {
                logoUrlEncode += "/" + URLEncoder.encode(strTmp[i], "UTF-8").replace(" ", "%20").replace("+", "%20");
            }

            // The full address is the configured image base URL, then "pratos", then the encoded
            // path.
            String imageUrl = FormatUtils.getImageBaseUrl(context) + "pratos" + logoUrlEncode;

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, holder.image);

        } catch (Exception e) {
            // Any failure while building or loading the image, such as a null logo URL throwing in
            // split, is printed, and the row is left with the image cleared above.
            e.printStackTrace();
        }

        holder.name.setText(menu.getDescription());
        holder.description.setText(menu.getDetails());

        // A missing price is shown as zero; in both branches the price is formatted with the
        // locale of the restaurant at the same index.
        if(menu.getUnitPrice() == null)
        {
            holder.price.setText(FormatUtils.formatCurrencyDecimal((BigDecimal.ZERO), restaurants.get(position).getLocale()));
        }
        else
        {
            holder.price.setText(FormatUtils.formatCurrencyDecimal((menu.getUnitPrice()), restaurants.get(position).getLocale()));
        }

        // Boolean.TRUE.equals treats a null closed flag as open.
        if (Boolean.TRUE.equals(restaurants.get(position).getClosed())) {
            holder.unavailableMask.setVisibility(View.VISIBLE);
            holder.availableHeader.setVisibility(View.GONE);

            holder.orderButton.setEnabled(false);
            holder.orderButton.setTextColor(ContextCompat.getColor(context, R.color.button_background_gray_disabled));
            holder.orderButton.setText(unavailableLabel);

            // The first closed row to be bound gets the unavailable header and its index is
            // remembered; after that, only a bind of that same index shows the header.
            if (!headerShown || position == highlightedPosition) {
                holder.unavailableHeader.setVisibility(View.VISIBLE);

                headerShown = true;
                highlightedPosition = position;
            }
        } else {
            holder.unavailableMask.setVisibility(View.GONE);
            holder.orderButton.setEnabled(true);
            holder.orderButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.orderButton.setText( availableLabel );
        }

        // The tag holds the item index, not the adapter position.
        holder.orderButton.setTag(position);
        holder.orderButton.setOnClickListener(new NowItemClickListener(this, position, menu));
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header row.
        return items.size() + 1;
    }




}
