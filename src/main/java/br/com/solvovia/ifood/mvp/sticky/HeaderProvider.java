package br.com.solvovia.ifood.mvp.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Supplies headers to the decoration; isHeaderPosition returns a header id, and a change of id
 * between neighbours starts a new header.
 */
public interface HeaderProvider<VH extends RecyclerView.ViewHolder> {
    VH createViewHolder(ViewGroup parent);
    void bindViewHolder(VH headerViewHolder, int pos);
    long isHeaderPosition(int pos);
}
