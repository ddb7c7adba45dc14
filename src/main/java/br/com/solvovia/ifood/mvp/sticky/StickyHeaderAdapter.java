/*
 * Flattens sections into one RecyclerView list in which each section contributes a header row
 * followed by its items, so a section with n items takes n + 1 positions. Subclasses supply the
 * counts plus view creation and binding, and the final adapter methods translate each position
 * into a section and an offset using memoized counts and per-position maps. Those caches stay
 * valid until DataChangeObserver clears them on a notify call, so subclasses must notify after
 * their data changes or lookups will use old counts.
 */
package br.com.solvovia.ifood.mvp.sticky;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Adapter that presents its data by dividing it into sections, each of which contains a section
 * header followed by zero or more items in that section. We use the term "section index" to refer
 * to one of the sections and the term "section item index" to refer to an item in a particular
 * section, disambiguating it with the term "position" (which is the global adapter position for
 * the whole adapter).
 *
 * Clients are responsible to map section indices and section item indices to positions and viceversa.
 * The {@link #getSectionForPosition(int)}, {@link #getOffsetInSection(int)},
 * and {@link #getPositionForSection(int, int)} methods are the tools for mapping
 * between these different coordinate systems.
 */
public abstract class StickyHeaderAdapter<ViewHolderType extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolderType> {
    protected abstract ViewHolderType createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract ViewHolderType createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindHeader(ViewHolderType headerViewHolder, int section);

    protected abstract void bindItem(ViewHolderType itemViewHolder, int section, int position);

    protected abstract int getItemCountInSection(int section);

    protected abstract int getSectionCount();

    /**
     * Per-position memo tables filled lazily by getSectionForPosition and getOffsetInSection, plus
     * per-section item counts filled by getCachedItemCount. clearCaches empties all three
     * together.
     */
    private final SparseArray<Integer> positionToSection = new SparseArray<>();
    private final SparseArray<Integer> positionToOffset = new SparseArray<>();
    private final SparseArray<Integer> sectionItemCounts = new SparseArray<>();
    /**
     * The value -1 marks a count as not yet computed, since any real count is zero or more.
     */
    private int cachedItemCount = -1;
    private int cachedSectionCount = -1;
    protected StickyHeaderAdapter() {
        registerAdapterDataObserver(new DataChangeObserver(this));
    }

    void clearCaches() {
        positionToSection.clear();
        positionToOffset.clear();
        sectionItemCounts.clear();
        cachedItemCount = -1;
        cachedSectionCount = -1;
    }

    /**
     * Adds sectionItemIndex to the item counts of every earlier section, with no term for header
     * rows. For counts [2, 3], section 1 with index 0 gives 2.
     */
    public final int getPositionForSection(int section, int sectionItemIndex) {
        int n = sectionItemIndex;
        for (int i = 0; i < section; i++) {
            n += getCachedItemCount(i);
        }
        return n;
    }

    public int getSectionForPosition(int position) {
        Integer cachedResult = positionToSection.get(position);
        if (cachedResult == null) {
            int startOfSectionPosition = 0;
            int section;
            // Walks section spans of item count + 1 positions. For counts [2, 3], section 0 spans
            // 0..2 and section 1 spans 3..6, so position 4 maps to section 1. A position past the
            // last span returns 0 and is not cached.
            for (int i = 0; i < getCachedSectionCount(); i++) {
                section = i;
                int sectionItemCount = getCachedItemCount(i);

                if (position >= startOfSectionPosition && position < startOfSectionPosition + sectionItemCount + 1) {
                    positionToSection.put(position, section);
                    return section;
                }
                startOfSectionPosition += (sectionItemCount + 1);
            }
            return 0;
        } else {
            return cachedResult.intValue();
        }
    }

    public int getOffsetInSection(int position) {
        int offset;
        Integer cachedOffset = positionToOffset.get(position);
        if (cachedOffset == null) {
            int startOfSectionPosition = 0;
            for (int i = 0; i < getCachedSectionCount(); i++) {
                int sectionItemCount = getCachedItemCount(i);
                if (position >= startOfSectionPosition && position < startOfSectionPosition + sectionItemCount + 1) {
                    // The header sits at positionInSection 0, so headers get offset -1 and items
                    // start at 0. With counts [2, 3], position 3 gives -1 and position 5 gives 1.
                    int positionInSection = (position - startOfSectionPosition);
                    offset = positionInSection - 1;
                    positionToOffset.put(position, positionInSection - 1);
                    return offset;
                }
                startOfSectionPosition += (sectionItemCount + 1);
            }
            return 0;
        } else {
            offset = cachedOffset.intValue();
        }
        return offset;
    }

    /**
     * True only when position equals the start of some section. The loop stops early once the
     * running start has passed position, and positions beyond the last section's start are never
     * headers.
     */
    private boolean isHeaderPosition(int position) {
        boolean result = false;
        int startOfSectionPosition = 0;
        for (int i = 0; i < getCachedSectionCount(); i++) {
            if (position == startOfSectionPosition) {
                result = true;
                break;
            } else if (position < startOfSectionPosition) {
                break;
            } else {
                startOfSectionPosition += getCachedItemCount(i) + 1;
            }
        }
        return result;
    }

    private long getHeaderId(int section) {
        return getItemId(section);
    }

    private long getSectionItemId(int section, int sectionItemPosition) {
        return getItemId(section);
    }

    /**
     * Header view types are shifted up by getHeaderViewTypeCount before reaching RecyclerView, so
     * a subclass may return small values from both this method and getItemViewTypeAt. Item types
     * must stay below getHeaderViewTypeCount, or isHeaderSlot will treat them as headers.
     */
    protected int getSectionHeaderViewType(int section) {
        return 0;
    }

    protected int getItemViewTypeAt(int sectionIndex, int offset) {
        return 0;
    }

    protected int getHeaderViewTypeCount() {
        return 1;
    }


    /**
     * Decodes a view type produced by getItemViewType. With the default count of 1, header type 0
     * arrives as slot 1 and counts as a header, while item type 0 stays an item.
     */
    private boolean isHeaderSlot(int slot) {
        return slot >= getHeaderViewTypeCount();
    }

    private int getSectionIndex(int slot) {
        return slot - getHeaderViewTypeCount();
    }

    @Override
    public final int getItemCount() {
        // Sums one header plus the item count of each section, so counts [2, 3] give 7. The total
        // is kept until clearCaches resets it.
        int n;
        int i;
        if (this.cachedItemCount >= 0) {
            n = this.cachedItemCount;
        } else {
            n = 0;
            for (i = 0; i < getCachedSectionCount(); i++) {
                n = n + 1 + getCachedItemCount(i);
            }
            this.cachedItemCount = n;
        }
        return n;
    }

    @Override
    public final long getItemId(int position) {
        if (isHeaderPosition(position)) {
            return getHeaderId(getSectionForPosition(position));
        }
        return getSectionItemId(getSectionForPosition(position), getOffsetInSection(position));
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return getHeaderViewTypeCount() + getSectionHeaderViewType(getSectionForPosition(position));
        }
        return getItemViewTypeAt(getSectionForPosition(position), getOffsetInSection(position));
    }

    @Override
    public final ViewHolderType onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers are created with the subclass's own header view type, which getSectionIndex
        // restores; it is not a section index.
        return isHeaderSlot(viewType) ? createHeaderViewHolder(parent, getSectionIndex(viewType)) : createItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(ViewHolderType holder, int position) {
        if (isHeaderPosition(position)) {
            bindHeader(holder, getSectionForPosition(position));
        } else {
            // Items are bound with their offset inside the section, starting at 0, as the third
            // argument.
            bindItem(holder, getSectionForPosition(position), getOffsetInSection(position));
        }
    }

    private int getCachedSectionCount() {
        int n;
        if (this.cachedSectionCount >= 0) {
            n = this.cachedSectionCount;
        } else {
            this.cachedSectionCount = getSectionCount();
            n = this.cachedSectionCount;
        }
        return n;
    }

    /**
     * Calls getItemCountInSection at most once per section between cache clears, and memoizes the
     * answer.
     */
    private int getCachedItemCount(int section) {
        Integer cachedResult = sectionItemCounts.get(section);
        int intValue;
        if (cachedResult != null) {
            intValue = cachedResult.intValue();
        } else {
            intValue = getItemCountInSection(section);
            sectionItemCounts.put(section, intValue);
        }
        return intValue;
    }
}
