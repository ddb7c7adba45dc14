/*
 * Looks up the two halves of a ListView grid row, each a container, a caption and an image, so
 * CategoryMenuAdapter can keep it as the row's tag and refill the row without searching again.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;

public class CategoryGridViewHolder {
	public ViewGroup leftContainer;
	public ViewGroup rightContainer;
	public TextView rightText;
	public TextView leftText;
	public ImageView leftImage;
	public ImageView rightImage;

	/**
	 * The view must come from a layout holding all six ids; an id it lacks leaves its field null.
	 */
	public CategoryGridViewHolder(View view) {
		this.leftContainer = (ViewGroup) view
				.findViewById(R.id.category_thumbnails_container_left);
		this.rightContainer = (ViewGroup) view
				.findViewById(R.id.category_thumbnails_container_right);
		this.rightText = (TextView) view
				.findViewById(R.id.category_thumbnails_text_right);
		this.leftText = (TextView) view
				.findViewById(R.id.category_thumbnails_text_left);
		this.leftImage = (ImageView) view.findViewById(R.id.category_thumbnails_image_left);
		this.rightImage  = (ImageView) view.findViewById(R.id.category_thumbnails_image_right);
	}
}
