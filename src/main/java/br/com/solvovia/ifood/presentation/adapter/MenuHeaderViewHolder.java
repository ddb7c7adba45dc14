/*
 * RecyclerView holder for the top header row, holding the mode text, the mode icon and the search
 * toolbar. Its constructor wires all three listeners once, giving each this holder and the adapter
 * so that a tap can reach the adapter's ViewBinder callback.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alakarte.movel.R;

public class MenuHeaderViewHolder extends MenuViewHolder {
	public LinearLayout container;
	public TextView modeText;
	public ImageView modeIcon;
	public Toolbar searchToolbar;
    final MainMenuRecyclerAdapter adapter;

	public MenuHeaderViewHolder(MainMenuRecyclerAdapter adp, View view) {
        super(view);
        adapter = adp;
        
		// The root view must itself be a LinearLayout, or this cast fails.
		this.container = (LinearLayout) view;
		this.modeText = (TextView) view
				.findViewById(R.id.menu_restaurant_text_mode);
		this.modeIcon = (ImageView) view
				.findViewById(R.id.menu_restaurant_icon_mode);
		this.searchToolbar = (Toolbar) view
				.findViewById(R.id.menu_search_toolbar);
        this.modeText.setOnClickListener(new ModeTextClickListener(this, this.adapter));
        this.modeIcon.setOnClickListener(new ModeIconClickListener(this, this.adapter));
        this.searchToolbar.setOnClickListener(new SearchToolbarClickListener(this, this.adapter));
	}
}
