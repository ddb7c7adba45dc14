/*
 * Common holder type, letting one adapter return header, list and grid holders.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MenuViewHolder extends RecyclerView.ViewHolder {
    public MenuViewHolder(View v) {
        super(v);
    }
}
