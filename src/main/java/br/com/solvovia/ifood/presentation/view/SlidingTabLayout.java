package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.solvovia.ifood.presentation.BaseActivity;
import br.com.solvovia.ifood.presentation.adapter.MainTabsAdapter;

/**
 * Horizontally scrolling tab bar whose tabs are built from the ViewPager adapter; tabs live in the
 * single SlidingTabStrip child.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private int tabViewLayoutId;

    private int tabViewTextId;

    private boolean distributeEvenly;

    private boolean titleIcon = false;

    ViewPager viewPager;

    ViewPager.OnPageChangeListener pageChangeListener;

    final SlidingTabStrip tabStrip;

    private SparseArray<String> tabDescriptions = new SparseArray<>();

    private int scrollOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        // Left margin kept when scrolling to a tab, in pixels; for example 24dp at density 2.0
        // gives 48px.
        scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);

        // The strip must be the only child, since a HorizontalScrollView accepts a single direct
        // child.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the custom tab colorizer.
     *
     * @param tabColorizer The provided tab colorizer.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the definition of distribution for headers.
     *
     * @param distributeEvenly The distributeEvenly. True if distribute tabs evenly in the width
     *                         of this parent. False if not
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Sets the color of the indicator.
     *
     * @param colors The indicator colors.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * The onPageChange listener for receiving callbacks about page changing.
     *
     * @param listener The listener to be executed.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Sets the ids for the view of the tab custom view.
     *
     * @param layoutId The layout tab id
     * @param layoutTextId The layout tab text id
     */
    public void setTabViewIds(final int layoutId, final int layoutTextId) {
        tabViewLayoutId = layoutId;
        tabViewTextId = layoutTextId;
    }

    /**
     * Set the {@link ViewPager} with the PagerTabStrip
     *
     * @param viewPager the viewpager;
     */
    public void setViewPager(ViewPager viewPager) {
        /*
        * First - Remove all views, replace the viewPager
        * and, if present, add a new listener
        * */
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {

            // Replaces any listener already on the pager, so page changes reach this layout
            // through TabPageChangeListener.
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
            // Tabs are built once here; changing the adapter count later needs another
            // setViewPager call.
            populateTabStrip();
        }
    }

    /**
     * Create a tab, in any case is not found the Custom View
     *
     * @param context The Activity context
     * @return The tab view created
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        // The attribute is resolved on this view's context theme, not the context argument.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);

        // Padding of 16dp converted to pixels; at density 3.0 this is 48px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    /**
     * Populate the tab bar with their list of tabs. This gets called when the
     * viewPager is added to this layout.
     *
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener(this);

        // Assumes the pager already has an adapter; a null adapter throws here.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            View tabTitleView = null;

            // Zero means no custom layout was set, so the default TextView is built below.
            if (tabViewLayoutId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip,
                        false);
                // In icon mode the view with tabViewTextId must be an ImageView, otherwise the
                // cast throws.
                if (!titleIcon) {
                    tabTitleView = (TextView) tabView.findViewById(tabViewTextId);
                } else {
                    tabTitleView = (ImageView) tabView.findViewById(tabViewTextId);
                }
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // Falls back to the tab view itself only when it is a TextView.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (titleIcon) {
                // Icons are set only for MainTabsAdapter; other adapters leave the image empty.
                if (adapter instanceof MainTabsAdapter) {
                    int iconResource = ((MainTabsAdapter) adapter).getTabIcon(i);
                    ((ImageView) tabTitleView).setImageResource(iconResource);
                }
            }

            if (distributeEvenly) {
                // Weight 1 with width 0 gives each tab an equal share of the strip width; this
                // needs LinearLayout params.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            // Titles are set only in text mode, and the title view must then be a TextView.
            if (!titleIcon) {
                ((TextView) tabTitleView).setText(adapter.getPageTitle(i));
                BaseActivity.applyCustomTypeface((TextView) tabTitleView);
            }
            tabView.setOnClickListener(tabClickListener);
            String desc = tabDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Marks the pager's current page as selected when the strip is built.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    public void setTitleIcon(boolean isIcon) {
        this.titleIcon = isIcon;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scroll the tab bar to a selected tab
     *
     * @param tabIndex the tab index
     * @param tabOffset the tab offset of the tabbar
     */
    final void scrollToTab(int tabIndex, int tabOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Out-of-range or empty strips are ignored, so callers may pass any index.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + tabOffset;

            // Only the first tab at rest stays flush left; otherwise scrollOffset keeps the
            // previous tab partly visible.
            if (tabIndex > 0 || tabOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

}
