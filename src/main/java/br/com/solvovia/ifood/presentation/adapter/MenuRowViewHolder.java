/*
 * Holds the views of one ListView menu row, which shows either a category header (section divider,
 * title, divider) or an item (an info block with name, description, price and thumbnail).
 * CategoryMenuAdapter stores it as the row's tag and switches the visibility of the two groups per
 * row.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alakarte.movel.R;

public class MenuRowViewHolder {
	public View sectionDivider;
	public TextView categoryText;
	public View divider;
	public TextView nameText;
	public TextView descriptionText;
	public TextView priceText;
	public ImageView thumbnail;
	public LinearLayout infoLayout;

	public MenuRowViewHolder(View view) {
		// The dividers are kept as plain Views because only their visibility changes.
		this.sectionDivider = view
				.findViewById(R.id.restaurant_menu_row_section_divider);
		this.categoryText = (TextView) view
				.findViewById(R.id.restaurant_menu_category_private_label);
		this.divider = view.findViewById(R.id.restaurant_menu_row_divider);
		this.nameText = (TextView) view
				.findViewById(R.id.restaurant_menu_name_private_label);
		this.descriptionText = (TextView) view
				.findViewById(R.id.restaurant_menu_item_description);
		this.priceText = (TextView) view
				.findViewById(R.id.restaurant_menu_price_private_label);
		this.thumbnail = (ImageView) view.findViewById(R.id.restaurant_menu_item_thumbnails);
		this.infoLayout = (LinearLayout) view
				.findViewById(R.id.restaurant_menu_info);
	}
}
