/*
 * Holds the logo image and description text of the menu list header, found once by id, plus the
 * adapter that created it; the adapter fills these views when it binds position 0.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alakarte.movel.R;

public class NowMenuHeaderViewHolder
        extends RecyclerView.ViewHolder {
    ImageView logo;
    TextView description;

    final NowMenuAdapter adapter;

    public NowMenuHeaderViewHolder(NowMenuAdapter nowMenuAdapter, View view) {
        super(view);
        this.adapter = nowMenuAdapter;
        this.logo = (ImageView) view.findViewById(R.id.restaurant_logo);
        this.description = (TextView) view.findViewById(R.id.description);
    }
}
