/*
 * Binds a layout whose only view is a TextView root, used as a list header and exposed as
 * headerText. With no child ids, the id map is null and mapBindings returns one slot holding that
 * root. The constructor tags the root with this binding and invalidates it. executeBindings then
 * only clears the flag, since the layout has no variables or expressions.
 */
package br.com.solvovia.ifood.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class RestaurantResultsListHeaderClosedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because the root is the only view and it always lands in slot 0.
     */
    private static final SparseIntArray viewIdMap = null;

    public final TextView headerText;

    private long dirtyFlags = -1;

    public RestaurantResultsListHeaderClosedBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);
        // One slot is enough: it holds the root TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, includes, viewIdMap);

        this.headerText = (TextView) bindings[0];
        // The header is the root, so clearing its tag clears the layout tag checked by bind.
        this.headerText.setTag(null);
        
        // Stores this binding on the view before the first rebind request.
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
            // True until executeBindings clears the flag set by the constructor.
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
    public static RestaurantResultsListHeaderClosedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the exact tag of this layout; a mismatch throws with the tag found.
        if (!"layout/restaurant_new_search_results_list_header_closed_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
         return new RestaurantResultsListHeaderClosedBinding(bindingComponent, view);
    }
}
