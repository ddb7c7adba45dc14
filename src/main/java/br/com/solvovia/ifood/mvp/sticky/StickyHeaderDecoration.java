/*
 * Shows section headers for a RecyclerView by placing real header views into a separate
 * FrameLayout overlay rather than painting them on the canvas. A HeaderProvider supplies header
 * ids, holders and binding. A position whose id differs from the previous one starts a new header,
 * and that item gets a top inset equal to the header's height. Each frame the overlay is rebuilt
 * from the visible children, and the first visible child's header stays pinned at the top until
 * the next header pushes it up.
 */
package br.com.solvovia.ifood.mvp.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Decoration to render sticky headers on RecyclerView.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header holders keyed by header id. Once created and bound, a holder is reused for every
     * later lookup of that id without being bound again.
     */
    private final Map<Long, RecyclerView.ViewHolder> holderCache;
    private final HeaderProvider provider;
    private final FrameLayout container;

    public StickyHeaderDecoration(HeaderProvider provider, FrameLayout container) {
        this.provider = provider;
        this.holderCache = new HashMap<>();
        this.container = container;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        // Children whose adapter position is unknown (negative) get no inset.
        final boolean sticky = itemPosition >= 0 && isHeaderStart(itemPosition);

        outRect.set(0, sticky ? getHeaderHolder(parent, itemPosition, provider).itemView.getHeight() : 0, 0, 0);
    }

    private boolean isHeaderStart(int itemPosition) {
        return itemPosition == 0 || provider.getHeaderId(itemPosition) !=
                                    provider.getHeaderId(itemPosition - 1);
    }

    private <VH extends RecyclerView.ViewHolder> RecyclerView.ViewHolder getHeaderHolder(RecyclerView parent, int itemPosition, HeaderProvider<VH> provider) {
        final long headerId = this.provider.getHeaderId(itemPosition);
        final RecyclerView.ViewHolder holder;
        if (holderCache.containsKey(headerId)) {
            holder = holderCache.get(headerId);
        } else {
            holder = provider.createStickyHeaderHolder(parent);
            ((HeaderProvider) provider).bindStickyHeader(holder, itemPosition);

            // Measures the new header outside any layout pass, at the full parent width minus
            // horizontal padding and with a height set by its own layout params. It is then laid
            // out at the origin, so getHeight is valid before the header is ever attached.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

            final View headerView = holder.itemView;
            final ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), layoutParams.width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), layoutParams.height);

            headerView.measure(childWidth, childHeight);
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());

            holderCache.put(headerId, holder);
        }
        return holder;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Cached header views are reused every frame, so they must be detached before addView adds
        // them again.
        container.removeAllViews();
        final int childCount = parent.getChildCount();
        for (int layoutPosition = 0; layoutPosition < childCount; layoutPosition++) {
            final View child = parent.getChildAt(layoutPosition);
            final int adapterPosition = parent.getChildAdapterPosition(child);
            // The && binds before the ||, so the first visible child always gets a header even in
            // the middle of a section, which keeps the current section's header pinned.
            if (adapterPosition >= 0 && isHeaderStart(adapterPosition) || layoutPosition == 0) {
                final View headerView = getHeaderHolder(parent, adapterPosition, provider).itemView;
                final int left = child.getLeft();
                final int top = calculateHeaderOffset(parent, child, headerView, adapterPosition, layoutPosition);

                headerView.setTranslationX(left);
                headerView.setTranslationY(top);
                container.addView(headerView);
            }
        }
    }

    private int calculateHeaderOffset(RecyclerView parent, View child, View headerView, int adapterPosition, int layoutPosition) {
        // A header normally sits in the inset just above its item, measured from the top padding,
        // and the result is clamped at 0.
        int top = (int)child.getY() - headerView.getHeight() - parent.getPaddingTop();
        if (layoutPosition == 0) {
            final int count = parent.getChildCount();
            final long currentId = provider.getHeaderId(adapterPosition);
            // find next view with header and compute the offscreen push if needed
            for (int i = 1; i < count; i++) {
                int adapterPos = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPos != RecyclerView.NO_POSITION) {
                    long nextId = provider.getHeaderId(adapterPos);
                    if (nextId != currentId) {
                        final View next = parent.getChildAt(i);
                        final int headerHeight = getHeaderHolder(parent, adapterPos, provider).itemView.getHeight();
                        // The next item's own header ends at next.getY(), since it fills the inset
                        // above that item, so the pinned header moves up once its bottom would
                        // overlap that header. For example, next at y 80, both headers 50 high and
                        // no padding give -20.
                        final int pushedTop = (int) next.getY() - headerView.getHeight() - headerHeight - parent.getPaddingTop();
                        if (pushedTop < 0) {
                            return pushedTop;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        top = Math.max(0, top);
        return top;
    }

}
