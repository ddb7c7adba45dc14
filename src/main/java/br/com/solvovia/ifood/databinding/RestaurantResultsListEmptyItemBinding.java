/*
 * Binds the row shown when a result list is empty: a LinearLayout root holding one message
 * TextView. mapBindings returns two slots, with the root in slot 0 and the message in slot 1 from
 * the id map. The root stays private and the message is public. As in the other bindings, no
 * variables are declared, so the dirty flag is set on construction and cleared by executeBindings
 * without touching any view.
 */
package br.com.solvovia.ifood.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alakarte.movel.R;

public class RestaurantResultsListEmptyItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Holds a single entry, placing the message view in slot 1 next to the root in slot 0.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.message, 1);
    }


    public final TextView message;
    private final LinearLayout root;

    /**
     * Any nonzero value means a pending pass. The constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public RestaurantResultsListEmptyItemBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);
        // Two slots: index 0 for the root and index 1 for the message.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, includes, viewIdMap);

        this.root = (LinearLayout) bindings[0];
        // The root's tag is cleared after it matched in bind.
        this.root.setTag(null);
        this.message = (TextView) bindings[1];
        
        // The binding is attached to the root before invalidateAll schedules the first pass.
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
            // Reports pending work from construction until executeBindings has run.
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
            // Only resets the flag, because the layout binds no values.
            this.dirtyFlags = 0;
        }
    }
    public static RestaurantResultsListEmptyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one without the tag, makes this throw instead
        // of binding.
        if (!"layout/restaurant_new_search_results_list_empty_item_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
         return new RestaurantResultsListEmptyItemBinding(bindingComponent, view);
    }
}
