/*
 * Caches the four views of a menu row, looked up once from the inflated row and kept by
 * MenuAdapter as the view's tag. The holder also keeps a reference to the adapter that created it,
 * and its view fields are public so the adapter's getView can fill them directly.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;

public class PrivateLabelMenuRowHolder {
    final MenuAdapter adapter;

    public TextView nameView;
    public TextView descriptionView;
    public TextView priceView;
    public ImageView thumbnailView;

    public PrivateLabelMenuRowHolder(MenuAdapter adapter, View convertView) {
        this.adapter = adapter;

        nameView = (TextView) convertView.findViewById(R.id.restaurant_menu_name_private_label);
        descriptionView = (TextView) convertView
                .findViewById(R.id.restaurant_menu_item_description);
        priceView = (TextView) convertView.findViewById(R.id.restaurant_menu_price_private_label);
        thumbnailView = (ImageView) convertView.findViewById(R.id.restaurant_menu_item_thumbnails);
    }
}
