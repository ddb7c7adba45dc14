/*
 * Holds the views of one menu row, each looked up by id once when the holder is built, so
 * rebinding a recycled row only sets text, images and visibility. The adapter that built the
 * holder is kept so that the click listener can reach that adapter's callback.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.ItemMenu;

public class MenuItemViewHolder extends MenuViewHolder {
	final MainMenuRecyclerAdapter menuAdapter;
	public TextView nameLabel;
	public TextView descriptionView;
	public TextView priceLabel;
	public ImageView thumbnail;
	public TextView categoryLabel;
	public LinearLayout infoLayout;
	public View rowDivider;
	public View sectionDivider;
	public View itemView;
	
	public MenuItemViewHolder(
			MainMenuRecyclerAdapter menuAdapter, View view) {
		
		super(view);		
		this.menuAdapter = menuAdapter;
		
		itemView = view;
		sectionDivider = view.findViewById(R.id.restaurant_menu_row_section_divider);
		categoryLabel = (TextView)view.findViewById(R.id.restaurant_menu_category_private_label);
		rowDivider = view.findViewById(R.id.restaurant_menu_row_divider);
		nameLabel = (TextView)view.findViewById(R.id.restaurant_menu_name_private_label);
		descriptionView = (TextView)view.findViewById(R.id.restaurant_menu_item_description);		
		priceLabel = (TextView)view.findViewById(R.id.restaurant_menu_price_private_label);
		thumbnail = (ImageView)view.findViewById(R.id.restaurant_menu_item_thumbnails);
		infoLayout = (LinearLayout)view.findViewById(R.id.restaurant_menu_info);
	}
	
	/**
	 * Each call replaces the earlier listener on the info area, so a recycled row reports the item
	 * it shows now, not the one it showed before.
	 */
	public void bindClickListener(ItemMenu itemMenu) {
		infoLayout.setOnClickListener(new MenuItemClickListener(this, itemMenu));		
	}
	
}
