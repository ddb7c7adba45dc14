/*
 * Connects UserAreaFragment's fourteen view fields to views in the given source: bind looks up
 * each id, casts the view to the field's declared type and assigns it, and unbind sets every field
 * back to null. The fields are protected and this class sits in the same package, which lets it
 * write them directly. The quoted field names only label error messages; they do not select which
 * field is set.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.view.View;

import com.alakarte.movel.R;

/**
 * T is bounded by UserAreaFragment, so the same binder serves the fragment and any subclass of it.
 */
public class UserAreaFragment$$ViewBinder<T extends br.com.solvovia.ifood.presentation.fragment.UserAreaFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_area_refresh_layout, "field 'mSwipeRefreshLayout'");
        // castView casts to the target field's type; a layout view of another class fails with an
        // exception naming the field.
        target.mSwipeRefreshLayout = finder.castView(view, R.id.user_area_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.user_area_card_list, "field 'mCardsList'");
        target.mCardsList = finder.castView(view, R.id.user_area_card_list, "field 'mCardsList'");
        view = finder.findRequiredView(source, R.id.user_area_progressBar, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.user_area_progressBar, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.user_area_card_order_status, "field 'mCardOrderStatus'");
        target.mCardOrderStatus = finder.castView(view, R.id.user_area_card_order_status, "field 'mCardOrderStatus'");
        // The web view container and the web view inside it are separate fields, bound from two
        // ids.
        view = finder.findRequiredView(source, R.id.webview_card, "field 'mWebViewContainer'");
        target.mWebViewContainer = finder.castView(view, R.id.webview_card, "field 'mWebViewContainer'");
        view = finder.findRequiredView(source, R.id.user_area_webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.user_area_webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.user_area_card_favorite_restaurants, "field 'mCardFavoriteRestaurants'");
        target.mCardFavoriteRestaurants = finder.castView(view, R.id.user_area_card_favorite_restaurants, "field 'mCardFavoriteRestaurants'");
        view = finder.findRequiredView(source, R.id.user_area_card_evaluations, "field 'mCardEvaluations'");
        target.mCardEvaluations = finder.castView(view, R.id.user_area_card_evaluations, "field 'mCardEvaluations'");
        view = finder.findRequiredView(source, R.id.user_area_card_app_invite, "field 'mCardAppInvite'");
        target.mCardAppInvite = finder.castView(view, R.id.user_area_card_app_invite, "field 'mCardAppInvite'");
        view = finder.findRequiredView(source, R.id.user_area_card_previous_orders, "field 'mCardPreviousOrders'");
        target.mCardPreviousOrders = finder.castView(view, R.id.user_area_card_previous_orders, "field 'mCardPreviousOrders'");
        view = finder.findRequiredView(source, R.id.user_area_card_suggestion, "field 'mCardSuggestion'");
        target.mCardSuggestion = finder.castView(view, R.id.user_area_card_suggestion, "field 'mCardSuggestion'");
        // The last three bindings belong to the empty-state and no-orders views.
        view = finder.findRequiredView(source, R.id.empty_state_container, "field 'mEmptyStateLayout'");
        target.mEmptyStateLayout = finder.castView(view, R.id.empty_state_container, "field 'mEmptyStateLayout'");
        // Only the view is bound here; showEmptyState attaches its click listener later.
        view = finder.findRequiredView(source, R.id.empty_state_no_connection_try_again_button, "field 'mTryAgainButton'");
        target.mTryAgainButton = finder.castView(view, R.id.empty_state_no_connection_try_again_button, "field 'mTryAgainButton'");
        view = finder.findRequiredView(source, R.id.empty_state_no_order, "field 'mNoOrdersLayout'");
        target.mNoOrdersLayout = finder.castView(view, R.id.empty_state_no_order, "field 'mNoOrdersLayout'");
    }

    @Override 
    public void unbind(T target) {
        // Nulls every field bound above, in the same order, so the fragment holds no references to
        // the released views.
        target.mSwipeRefreshLayout = null;
        target.mCardsList = null;
        target.mProgress = null;
        target.mCardOrderStatus = null;
        target.mWebViewContainer = null;
        target.mWebView = null;
        target.mCardFavoriteRestaurants = null;
        target.mCardEvaluations = null;
        target.mCardAppInvite = null;
        target.mCardPreviousOrders = null;
        target.mCardSuggestion = null;
        target.mEmptyStateLayout = null;
        target.mTryAgainButton = null;
        target.mNoOrdersLayout = null;
    }
}
