/*
 * Shows promotional menu items, one row each, with the dish image, names, welcome badge,
 * struck-through original price, current price and percent off. Rows are recycled through a
 * PromoViewHolder tag. The order button of every row shares one click listener from the caller and
 * carries its row position as the tag, so that listener can find the pressed item.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.PromoItem;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PromoAdapter extends ArrayAdapter<PromoItem> {

    private final List<PromoItem> promoItems;

    private View.OnClickListener clickListener;

    public PromoAdapter(Context context, List<PromoItem> promoItems, View.OnClickListener clickListener) {
        super(context, 0, promoItems);
        // The copy is a separate list from the one the ArrayAdapter displays, so later add or
        // remove calls on the adapter do not change it.
        this.promoItems = new ArrayList<>(promoItems);
        this.clickListener = clickListener;
    }

    /**
     * Returns the internal copy itself, not a new list.
     */
    public List<PromoItem> getPromoItems(){
        return promoItems;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {

        PromoViewHolder holder;
        View            v = view;

        if (v == null) {

            final LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.view_promo_row, null);

            holder = new PromoViewHolder(v);
            v.setTag(holder);

        } else {
            holder = (PromoViewHolder) v.getTag();
        }

        final PromoItem item = getItem(position);
        // Clears the image first so that a recycled row does not show the last item's picture
        // while the new one loads, or when building the URL fails.
        holder.productImage.setImageBitmap(null);

        try {

            String   logoUrl   = "";

            final String[] split = item.getItemMenu().getLogoUrl().split("/");


            for (final String path : split) {
                // Each path segment is URL-encoded separately, with "+" turned into "%20"; for
                // example, "a b/c.png" becomes "/a%20b/c.png".
                logoUrl += "/" + URLEncoder.encode(path, "UTF-8").replace(" ", "%20").replace("+", "%20");
            }


            // The encoded path is placed under the "pratos" folder of the image base URL.
            logoUrl = FormatUtils.getImageBaseUrl(getContext()) + "pratos" + logoUrl;

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(logoUrl, holder.productImage);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.productName.setText(item.getItemMenu().getDescription());
        holder.restaurantName.setText(item.getRestaurant().getName());

        // The welcome badge shows only for items of type BOASVINDAS and is hidden otherwise, which
        // also resets recycled rows.
        if(item.getType().equals(PromoItem.Type.BOASVINDAS.name())) {
            holder.welcomeBadge.setVisibility(View.VISIBLE);
        }else {
            holder.welcomeBadge.setVisibility(View.GONE);
        }

        holder.originalPrice.setText(FormatUtils.formatCurrencyDecimal(item.getItemMenu().getUnitOriginalPrice(),
                item.getRestaurant().getLocale()));
        // OR-ing the strike-through flag is harmless when a recycled row already has it.
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A missing unit price is shown as zero, and the percent badge is hidden.
        if (item.getItemMenu().getUnitPrice() == null) {
            holder.price.setText(FormatUtils.formatCurrencyDecimal(BigDecimal.ZERO, item.getRestaurant().getLocale()));
            holder.percentOff.setVisibility(View.GONE);
        }else {
            holder.price.setText(FormatUtils.formatCurrencyDecimal(item.getItemMenu().getUnitPrice(),
                    item.getRestaurant().getLocale()));

            final BigDecimal unitPrice = item.getItemMenu().getUnitPrice();
            final BigDecimal originPrice = item.getItemMenu().getUnitOriginalPrice();

            // For example, 7.50 over 10.00 gives 75 - 100 = -25, and abs gives 25, shown as "25%";
            // a raised price of 12.00 would likewise show "20%".
            final double percent = Math.abs((unitPrice.doubleValue() / originPrice.doubleValue()) * 100 - 100);

            holder.percentOff.setText(String.format("%,.0f%%", percent));
            holder.percentOff.setVisibility(View.VISIBLE);

        }

        // The shared listener can read this tag to know which position's button was pressed.
        holder.orderButton.setTag(position);
        holder.orderButton.setOnClickListener(clickListener);

        return v;
    }
}
