package br.com.solvovia.ifood.mvp.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Supplies headers to the decoration; getHeaderId returns a header id, and a change of id
 * between neighbours starts a new header.
 */
public interface HeaderProvider<VH extends RecyclerView.ViewHolder> {
    VH createStickyHeaderHolder(ViewGroup parent);
    void bindStickyHeader(VH headerViewHolder, int pos);
    long getHeaderId(int pos);
}
