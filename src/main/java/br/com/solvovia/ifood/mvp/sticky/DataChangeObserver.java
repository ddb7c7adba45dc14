/*
 * StickyHeaderAdapter attaches an instance to itself in its constructor, so every notify call on
 * that adapter, full or ranged, reaches one of these overrides.
 */
package br.com.solvovia.ifood.mvp.sticky;

import android.support.v7.widget.RecyclerView;

// Drops the adapter's cached section data on any data change.
class DataChangeObserver extends RecyclerView.AdapterDataObserver {
    final StickyHeaderAdapter adapter;

    DataChangeObserver(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        // Each override clears before calling super, so any position, offset or count lookup after
        // a change is recomputed from the subclass's current counts instead of stale memoized
        // values.
        adapter.clearCaches();
        super.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        adapter.clearCaches();
        super.onItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.clearCaches();
        super.onItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        adapter.clearCaches();
        super.onItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        adapter.clearCaches();
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
    }
}
