/*
 * RecyclerView holder for a grid row with two category cells, each a container, a caption and an
 * image, looked up once from the inflated row. MainMenuRecyclerAdapter fills these fields in
 * onBindViewHolder. The itemView field here holds the same root view that is passed to the
 * superclass.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;

public class MenuGridViewHolder extends MenuViewHolder {
	public ViewGroup leftContainer;
	public ViewGroup rightContainer;
	public TextView rightText;
	public TextView leftText;
	public ImageView leftImage;
	public ImageView rightImage;
    public View itemView;
    /**
     * The adapter that created this holder.
     */
    final MainMenuRecyclerAdapter adapter;

	public MenuGridViewHolder(MainMenuRecyclerAdapter adp, View view) {
        super(view);
        adapter = adp;
        this.itemView = view;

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
