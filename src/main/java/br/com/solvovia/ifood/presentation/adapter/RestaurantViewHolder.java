/*
 * Holds every view of one restaurant row, each looked up by id once when the holder is built, so
 * bindRestaurantHolder only sets text, images and visibility. The row carries a progress bar for
 * the loading entry, headers for the open and closed sections, a mask for closed restaurants and a
 * divider. distanceText and motoIconAlt are looked up with the same ids as distance and motoIcon,
 * so each pair points at the same view.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alakarte.movel.R;

public class RestaurantViewHolder extends RecyclerView.ViewHolder {
	
	final RestaurantListAdapter adapter; 
	ViewGroup container;
	ImageView logo;
	TextView title;
	TextView category;
	TextView distance;
	ImageView motoIcon;
	/**
	 * Shown instead of container for the loading entry whose id is 0.
	 */
	ProgressBar progress;
	LinearLayout freeDelivery;
	ImageView clockIcon;
    TextView wait;
    TextView cost;
    /**
     * Shows the dollar signs left over above the price tier, next to cost.
     */
    TextView costOff;
    TextView distanceText;
    ImageView motoIconAlt;
    TextView rating;
    ImageView ratingImage;
    TextView openHeader;
    TextView closedHeader;
    /**
     * Made visible over rows whose restaurant is not marked open.
     */
    View closedMask;
    View divider;
	
	public RestaurantViewHolder(
			RestaurantListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter; 
		container = (ViewGroup)view.findViewById(R.id.restaurant_container);
        logo = (ImageView)view.findViewById(R.id.restaurant_logo);
        title = (TextView)view.findViewById(R.id.restaurant_title);
        category = (TextView)view.findViewById(R.id.restaurant_category);
        distance = (TextView)view.findViewById(R.id.restaurant_distance);
        motoIcon = (ImageView)view.findViewById(R.id.ic_moto);
        progress = (ProgressBar)view.findViewById(R.id.progressBar);
        freeDelivery = (LinearLayout)view.findViewById(R.id.free_delivery);
        clockIcon = (ImageView)view.findViewById(R.id.ic_clock);
        wait = (TextView)view.findViewById(R.id.restaurant_wait);
        cost = (TextView)view.findViewById(R.id.restaurant_cost);
        costOff = (TextView)view.findViewById(R.id.restaurant_cost_off);
        distanceText = (TextView)view.findViewById(R.id.restaurant_distance);
        motoIconAlt = (ImageView)view.findViewById(R.id.ic_moto);
        rating = (TextView)view.findViewById(R.id.restaurant_item_rating);
        ratingImage = (ImageView)view.findViewById(R.id.restaurant_item_rating_image);
        openHeader = (TextView)view.findViewById(R.id.restautant_item_open_header);
        closedHeader = (TextView)view.findViewById(R.id.restautant_item_closed_header);
        closedMask = view.findViewById(R.id.restautant_item_closed_mask);
        divider = view.findViewById(R.id.view_divider);
	}

}
