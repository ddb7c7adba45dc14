/*
 * Connects PromoListFragment's six annotated view fields to the views of an inflated layout, and
 * later lets them go. bind looks up each view by resource id in the given source and casts it to
 * the field's type. unbind sets the same six fields back to null so the fragment stops holding the
 * views.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class PromoListFragment$$ViewBinder<T extends PromoListFragment> implements ViewBinder<T> {

    /**
     * Every lookup is required, so a layout missing any of these ids fails here rather than
     * leaving a null field. The quoted field name only labels that failure and the cast message.
     */
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.promo_swipe_empty_container, "field 'mRefreshEmptyLayout'");
        target.mRefreshEmptyLayout = finder.castView(view, R.id.promo_swipe_empty_container, "field 'mRefreshEmptyLayout'");
        view = finder.findRequiredView(source, R.id.promo_swipe_list_container, "field 'mRefreshListLayout'");
        target.mRefreshListLayout = finder.castView(view, R.id.promo_swipe_list_container, "field 'mRefreshListLayout'");
        view = finder.findRequiredView(source, R.id.promotion_list, "field 'mPromoListView'");
        target.mPromoListView = finder.castView(view, R.id.promotion_list, "field 'mPromoListView'");
        view = finder.findRequiredView(source, R.id.promo_progressBar, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.promo_progressBar, "field 'mLoading'");
        view = finder.findRequiredView(source, R.id.empty_state_container, "field 'mNoConnectionLayout'");
        target.mNoConnectionLayout = finder.castView(view, R.id.empty_state_container, "field 'mNoConnectionLayout'");
        view = finder.findRequiredView(source, R.id.empty_state_no_connection_try_again_button, "field 'mTryAgainButton'");
        target.mTryAgainButton = finder.castView(view, R.id.empty_state_no_connection_try_again_button, "field 'mTryAgainButton'");
    }

    /**
     * This must clear exactly the fields that bind sets; a field added to bind but not here would
     * keep referencing its view after unbinding.
     */
    @Override public void unbind(T target) {
        target.mRefreshEmptyLayout = null;
        target.mRefreshListLayout = null;
        target.mPromoListView = null;
        target.mLoading = null;
        target.mNoConnectionLayout = null;
        target.mTryAgainButton = null;
    }
}
