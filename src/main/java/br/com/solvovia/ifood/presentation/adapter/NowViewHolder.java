/*
 * Holds the views of the single now row at the top of the restaurant list, each looked up by id
 * once when the holder is built, so bindNowHolder in RestaurantListAdapter only fills them in.
 * container is the click target and is made visible again on every bind.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;

public class NowViewHolder extends RecyclerView.ViewHolder {
	
	final RestaurantListAdapter adapter; 
	ViewGroup container;
	ImageView logo;
	TextView title;
	TextView description;
	TextView cost;
	/**
	 * Shows the dollar signs left over above the price tier, next to cost.
	 */
	TextView costOff;
	TextView wait;
	TextView rating;
	ImageView ratingImage;
	
	public NowViewHolder(
			RestaurantListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter; 
		container = (ViewGroup)view.findViewById(R.id.restaurant_container);
        logo = (ImageView)view.findViewById(R.id.restaurant_logo);
        title = (TextView)view.findViewById(R.id.restaurant_title);
        description = (TextView)view.findViewById(R.id.restaurant_description);
        cost = (TextView)view.findViewById(R.id.restaurant_cost);
        costOff = (TextView)view.findViewById(R.id.restaurant_cost_off);
        wait = (TextView)view.findViewById(R.id.restaurant_wait);
        rating = (TextView)view.findViewById(R.id.restaurant_item_rating);
        ratingImage = (ImageView)view.findViewById(R.id.restaurant_item_rating_image);
	}

}
