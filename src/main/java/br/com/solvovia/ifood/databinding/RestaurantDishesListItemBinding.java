/*
 * Wraps an inflated dish list item view and exposes its child views as final fields, which are
 * looked up once in the constructor. The static map pairs each child's resource id with a slot
 * index. mapBindings fills an array of ten slots, with slot 0 holding the root, and the
 * constructor casts each slot to its field type. The layout declares no variables, so the cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears a flag and writes to
 * no view. bind is the entry point for an existing view and rejects a view whose tag names a
 * different layout.
 */
package br.com.solvovia.ifood.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.joooonho.SelectableRoundedImageView;

public class RestaurantDishesListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot indices start at 1 because mapBindings keeps slot 0 for the root view. The largest
     * index, 9, is why the constructor asks for 10 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.logo, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.subtitle, 3);
        viewIdMap.put(R.id.price_prefix, 4);
        viewIdMap.put(R.id.price, 5);
        viewIdMap.put(R.id.delivery_time, 6);
        viewIdMap.put(R.id.distance, 7);
        viewIdMap.put(R.id.divider, 8);
        viewIdMap.put(R.id.closed_mask, 9);
    }


    public final View closedMask;
    public final TextView deliveryTime;
    public final TextView distance;
    public final View divider;
    public final SelectableRoundedImageView logo;
    public final TextView price;
    public final TextView pricePrefix;
    public final FrameLayout root;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Starts with every bit set (-1) and is overwritten with 1 by the invalidateAll call in the
     * constructor. Any nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1;

    public RestaurantDishesListItemBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);
        // The count must be one more than the largest index in viewIdMap. Otherwise slot 9, which
        // holds closedMask, would fall outside the returned array.
        final Object[] bindings = mapBindings(bindingComponent, view, 10, includes, viewIdMap);

        this.closedMask = (View) bindings[9];
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.deliveryTime = (TextView) bindings[6];
        this.distance = (TextView) bindings[7];
        this.divider = (View) bindings[8];
        this.logo = (SelectableRoundedImageView) bindings[1];
        this.price = (TextView) bindings[5];
        this.pricePrefix = (TextView) bindings[4];
        this.subtitle = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        
        // Stores this binding on the root view before invalidateAll schedules the first binding
        // pass, which has nothing to write.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Taking the lock on this lets hasPendingBindings and executeBindings see the flag
                // change consistently.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so none is set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is taken and the field cleared under one lock, so a concurrent
            // invalidateAll is either included in this pass or left pending for the next one.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static RestaurantDishesListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout's tag string exactly. A null or different tag throws, and
        // the message includes the tag that was actually found.
        if (!"layout/restaurant_new_search_dishes_list_item_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
         return new RestaurantDishesListItemBinding(bindingComponent, view);
    }
}
