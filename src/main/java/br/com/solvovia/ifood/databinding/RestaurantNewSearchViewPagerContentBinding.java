/*
 * Binds a layout whose root is itself a RecyclerView, so the binding keeps a single field and uses
 * a single slot. The id map is null because no child ids need resolving, and mapBindings returns a
 * one-slot array holding the root. Otherwise it follows the same flag cycle as the other bindings:
 * the constructor invalidates, executeBindings clears the flag, and no view is written.
 */
package br.com.solvovia.ifood.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RestaurantNewSearchViewPagerContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because the only view kept is the root, and mapBindings always places the root in slot
     * 0.
     */
    private static final SparseIntArray viewIdMap = null;

    public final RecyclerView recyclerView;

    private long dirtyFlags = -1;

    public RestaurantNewSearchViewPagerContentBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);
        // A count of 1 is enough because only the root is mapped.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, includes, viewIdMap);

        this.recyclerView = (RecyclerView) bindings[0];
        // Clearing the root tag removes the layout tag that bind checks.
        this.recyclerView.setTag(null);
        
        // The binding is attached to the root before the initial invalidation, so the view can
        // later resolve back to it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until executeBindings runs once.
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
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static RestaurantNewSearchViewPagerContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root tag names this exact layout, so a view inflated from another
        // layout is never cast here.
        if (!"layout/restaurant_new_search_view_pager_content_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
         return new RestaurantNewSearchViewPagerContentBinding(bindingComponent, view);
    }
}
