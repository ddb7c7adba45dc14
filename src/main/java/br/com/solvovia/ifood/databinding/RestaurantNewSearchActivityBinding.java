/*
 * Holds references to the search screen's views: toolbar, tabs, view pager, a state message, an
 * empty-state panel with a suggest button, a loading indicator and a transparent overlay. Each is
 * looked up once, when the binding is built. mapBindings walks the inflated tree using the
 * id-to-slot map and returns eleven slots. Slot 0 is the root FrameLayout, which stays private,
 * while the other views become public final fields. No variables are declared, so the rebind cycle
 * only flips a dirty flag. Callers that already hold a view go through bind, which checks the root
 * tag first.
 */
package br.com.solvovia.ifood.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alakarte.movel.R;

public class RestaurantNewSearchActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each child view id to a slot from 1 to 10. The root takes slot 0, which gives 11 slots
     * in total.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.content, 1);
        viewIdMap.put(R.id.tabs, 2);
        viewIdMap.put(R.id.view_pager, 3);
        viewIdMap.put(R.id.state_message, 4);
        viewIdMap.put(R.id.empty_state_container, 5);
        viewIdMap.put(R.id.empty_state_message, 6);
        viewIdMap.put(R.id.empty_state_suggest_button, 7);
        viewIdMap.put(R.id.loading, 8);
        viewIdMap.put(R.id.transparent_background, 9);
        viewIdMap.put(R.id.toolbar, 10);
    }


    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout emptyStateContainer;
    public final TextView emptyStateMessage;
    public final Button emptyStateSuggestButton;
    public final ProgressBar loading;
    private final FrameLayout rootLayout;
    public final TextView stateMessage;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final View transparentBackground;
    public final ViewPager viewPager;

    /**
     * Any nonzero value marks pending work. The initial -1 is replaced with 1 by the invalidateAll
     * call in the constructor.
     */
    private long dirtyFlags = -1;

    public RestaurantNewSearchActivityBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);
        // A count of 11 covers slots 0 through 10. A smaller count would leave the toolbar, at
        // slot 10, out of range.
        final Object[] bindings = mapBindings(bindingComponent, view, 11, includes, viewIdMap);

        // The coordinator layout sits in slot 1 as a child, not as the root. That is why the root
        // is kept separately in rootLayout.
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.emptyStateContainer = (LinearLayout) bindings[5];
        this.emptyStateMessage = (TextView) bindings[6];
        this.emptyStateSuggestButton = (Button) bindings[7];
        this.loading = (ProgressBar) bindings[8];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag, since bind reads it only to pick this binding.
        this.rootLayout.setTag(null);
        this.stateMessage = (TextView) bindings[4];
        this.tabs = (TabLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[10];
        this.transparentBackground = (View) bindings[9];
        this.viewPager = (ViewPager) bindings[3];
        
        // Registers this binding on the root view before the first rebind is requested.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flag.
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
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The flag is cleared and nothing else is done, because the layout has no binding
            // expressions.
            this.dirtyFlags = 0;
        }
    }
    public static RestaurantNewSearchActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's tag string exactly. A null or different tag throws, and
        // the actual tag is shown in the message.
        if (!"layout/restaurant_new_search_activity_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
         return new RestaurantNewSearchActivityBinding(bindingComponent, view);
    }
}
