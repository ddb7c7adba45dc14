/*
 * Gives direct access to the views of a restaurant list row: logo, title, rating group, new badge,
 * subtitle, free-delivery group, delivery time, distance, two price-rating texts, divider and a
 * closed overlay. mapBindings resolves all of them in one pass using the id map and returns
 * fifteen slots, with the root FrameLayout in slot 0. The constructor casts each slot into a
 * public final field, tags the root with this binding, and calls invalidateAll. Because no
 * variables exist, executeBindings only clears the dirty flag. bind checks the root tag before any
 * of this happens.
 */
package br.com.solvovia.ifood.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.joooonho.SelectableRoundedImageView;

public class RestaurantRestaurantsListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Child ids map to slots 1 through 14. Nested views such as the rating icon inside the rating
     * container each get their own slot, so they are reachable without extra lookups.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.logo, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.rating_container, 3);
        viewIdMap.put(R.id.rating_icon, 4);
        viewIdMap.put(R.id.rating, 5);
        viewIdMap.put(R.id.new_badge, 6);
        viewIdMap.put(R.id.subtitle, 7);
        viewIdMap.put(R.id.free_delivery, 8);
        viewIdMap.put(R.id.delivery_time, 9);
        viewIdMap.put(R.id.distance, 10);
        viewIdMap.put(R.id.price_rating_left, 11);
        viewIdMap.put(R.id.price_rating_right, 12);
        viewIdMap.put(R.id.divider, 13);
        viewIdMap.put(R.id.closed_mask, 14);
    }


    public final View closedMask;
    public final TextView deliveryTime;
    public final TextView distance;
    public final View divider;
    public final LinearLayout freeDelivery;
    public final SelectableRoundedImageView logo;
    public final ImageView newBadge;
    public final TextView priceRatingLeft;
    public final TextView priceRatingRight;
    public final TextView rating;
    public final LinearLayout ratingContainer;
    public final ImageView ratingIcon;
    public final FrameLayout root;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Starts with every bit set and becomes 1 after the constructor's invalidateAll. It returns to
     * 0 only in executeBindings.
     */
    private long dirtyFlags = -1;

    public RestaurantRestaurantsListItemBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);
        // The count must be 15 because the largest mapped index is 14 (closedMask) and slot 0
        // holds the root.
        final Object[] bindings = mapBindings(bindingComponent, view, 15, includes, viewIdMap);

        // The slot indices here follow the viewIdMap entries. For example, R.id.closed_mask was
        // given 14, so closedMask reads bindings[14].
        this.closedMask = (View) bindings[14];
        this.root = (FrameLayout) bindings[0];
        // Clears the root's tag once bindings are resolved, since bind used it only for the
        // check.
        this.root.setTag(null);
        this.deliveryTime = (TextView) bindings[9];
        this.distance = (TextView) bindings[10];
        this.divider = (View) bindings[13];
        this.freeDelivery = (LinearLayout) bindings[8];
        this.logo = (SelectableRoundedImageView) bindings[1];
        this.newBadge = (ImageView) bindings[6];
        this.priceRatingLeft = (TextView) bindings[11];
        this.priceRatingRight = (TextView) bindings[12];
        this.rating = (TextView) bindings[5];
        this.ratingContainer = (LinearLayout) bindings[3];
        this.ratingIcon = (ImageView) bindings[4];
        this.subtitle = (TextView) bindings[7];
        this.title = (TextView) bindings[2];
        
        // Makes the binding reachable from the root view before the first rebind is requested.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Writing under the lock pairs with the locked read in hasPendingBindings and the
                // locked clear in executeBindings.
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
        // Always returns false: no variable id is recognised, whatever value is passed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is tracked, so no change can mark the binding
        // dirty.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clears pending work; there are no expressions, so no view is touched.
            this.dirtyFlags = 0;
        }
    }
    public static RestaurantRestaurantsListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout's tag string. Anything else,
        // including a null tag, raises a RuntimeException.
        if (!"layout/restaurant_new_search_restaurants_list_item_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
         return new RestaurantRestaurantsListItemBinding(bindingComponent, view);
    }
}
