/*
 * Lists the items of one menu category in an AdapterView, reading the category's item list on
 * every call rather than copying it. Each row shows the item's description, details, a price, and
 * a thumbnail loaded from its URL-encoded logo path. The price takes one of three forms: a minimum
 * price when it is higher than the unit price, otherwise a from/to pair when an original price
 * above zero exists, otherwise the plain unit price. All amounts are formatted with the locale
 * given to the constructor.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alakarte.movel.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.menu.ItemMenu;

import br.com.solvovia.ifood.utils.FormatUtils;
import br.com.solvovia.ifood.utils.StrikethroughTagHandler;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Menu Adapter. Adapter for menu view list.
 *
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;
    private CategoryMenu menuCategory;
    private Locale locale;

    /**
     * Menu Adapter constructor.
     *
     * @param context      the context
     * @param menuCategory the menu category
     * @param locale       the locale for currency formatting
     */
    public MenuAdapter(Context context, CategoryMenu menuCategory, Locale locale) {
        super();
        this.menuCategory = menuCategory;
        this.context = context;
        this.locale = locale;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivateLabelMenuRowHolder holder;
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false so the row keeps its layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .view_main_menu_row_private_label, parent, false);

            // The holder looks up the row's views once and is kept as the tag for recycled rows.
            holder = new PrivateLabelMenuRowHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PrivateLabelMenuRowHolder) convertView.getTag();
        }

        ItemMenu item = menuCategory.getItens().get(position);

        holder.nameView.setText(item.getDescription());
        holder.descriptionView.setText(item.getDetails());

        // price can have several combos, min, from/to, single
        if (item.getUnitMinPrice() != null && item.getUnitMinPrice().doubleValue() >
                item.getUnitPrice().doubleValue()) {
            // min price if available
            String priceText = String.format(
                    context.getResources().getString(R.string.restaurant_details_min_unit_price),
                    FormatUtils.formatCurrencyDecimal(item.getUnitMinPrice(), locale));
            // Chosen when a minimum price exists and exceeds the unit price, for example unit 10
            // with minimum 15. The unit price must be non-null for that comparison. The formatted
            // text is parsed as HTML.
            holder.priceView.setText(Html.fromHtml(priceText));
        } else if (item.getUnitOriginalPrice() != null
                && item.getUnitOriginalPrice().doubleValue() > 0) {
            // from original to final price
            String priceText = String.format(
                    context.getResources().getString(R.string.restaurant_details_from_to_price),
                    FormatUtils.formatCurrencyDecimal(item.getUnitOriginalPrice(), locale),
                    FormatUtils.formatCurrencyDecimal(item.getUnitPrice(), locale));

            // Chosen when the minimum-price case fails and the original price is above zero; Html
            // calls the handler for tags it does not handle itself.
            holder.priceView.setText(
                    Html.fromHtml(priceText, null, new StrikethroughTagHandler()));
        } else {
            // Fallback for every other case: the unit price alone.
            holder.priceView.setText(FormatUtils.formatCurrencyDecimal(item.getUnitPrice(), locale));
        }

        if (item.getLogoUrl() != null && !"".equals(item.getLogoUrl())) {
            try {
                String photoUrl = "";
                // Each "/" segment is URL-encoded as UTF-8, and the "+" that the encoder makes for
                // a space becomes %20. So "a b/c.jpg" yields "/a%20b/c.jpg", and a literal "+"
                // stays encoded as %2B.
                String[] parts = item.getLogoUrl().split("/");
                for (String part : parts) {
                    String scaped = URLEncoder.encode(part, "UTF-8");
                    scaped = scaped.replace(" ", "%20").replace("+", "%20");
                    photoUrl += "/" + scaped;
                }

                // The encoded path is appended to the image base URL plus "pratos".
                photoUrl = FormatUtils.getImageBaseUrl(context) + "pratos" + photoUrl;
                ImageLoader.getInstance().displayImage(photoUrl, holder.thumbnailView);
                holder.thumbnailView.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the URL hides the thumbnail; INVISIBLE keeps its
                // space so row text stays aligned.
                holder.thumbnailView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.thumbnailView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return menuCategory.getItens().get(position);
    }

    @Override
    public int getCount() {
        return menuCategory.getItens().size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
}
