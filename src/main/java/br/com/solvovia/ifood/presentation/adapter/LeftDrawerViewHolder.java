/*
 * Holds a drawer row's views, looked up once by id, so a recycled row can be rebound without
 * searching its view tree again; item records the entry last bound to the row.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import com.alakarte.movel.R;

public class LeftDrawerViewHolder {
    public TextView name;
    public View divider;
    public DrawerItem item;

    public LeftDrawerViewHolder(View view) {
        this.name = (TextView) view.findViewById(R.id.item_name);
        this.divider = view.findViewById(R.id.divider);
    }
}
