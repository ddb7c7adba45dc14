/*
 * Connects RestaurantListFragment's eight view fields to its inflated layout and later releases
 * them. bind looks up each id under the source with findRequiredView, which throws when the id is
 * absent. castView then converts the found view to the field's declared type, and the quoted field
 * name in each call only labels those error messages. unbind sets the same eight fields to null,
 * so the fragment stops referencing views once its layout is released.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

/**
 * T is bounded by RestaurantListFragment so this binder can assign the fragment's protected fields
 * directly, which works only because both classes sit in the same package.
 */
public class RestaurantListFragment$$ViewBinder<T extends RestaurantListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.restaurant_list_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.restaurant_list_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.restaurant_list, "field 'mRestaurantListRecyclerView'");
    target.mRestaurantListRecyclerView = finder.castView(view, R.id.restaurant_list, "field 'mRestaurantListRecyclerView'");
    view = finder.findRequiredView(source, R.id.restaurant_list_empty_refresh, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.restaurant_list_empty_refresh, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.restaurant_list_no_restaurant_refresh, "field 'mNoRestaurantsView'");
    target.mNoRestaurantsView = finder.castView(view, R.id.restaurant_list_no_restaurant_refresh, "field 'mNoRestaurantsView'");
    view = finder.findRequiredView(source, R.id.restaurant_list_empty_search_refresh, "field 'mEmptySearchView'");
    target.mEmptySearchView = finder.castView(view, R.id.restaurant_list_empty_search_refresh, "field 'mEmptySearchView'");
    view = finder.findRequiredView(source, R.id.restaurant_list_empty_search_text, "field 'mEmptySearchText'");
    target.mEmptySearchText = finder.castView(view, R.id.restaurant_list_empty_search_text, "field 'mEmptySearchText'");
    view = finder.findRequiredView(source, R.id.empty_state_container, "field 'mNoConnectionLayout'");
    target.mNoConnectionLayout = finder.castView(view, R.id.empty_state_container, "field 'mNoConnectionLayout'");
    view = finder.findRequiredView(source, R.id.empty_state_no_connection_try_again_button, "field 'mTryAgainButton'");
    target.mTryAgainButton = finder.castView(view, R.id.empty_state_no_connection_try_again_button, "field 'mTryAgainButton'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list in step with bind: a field added there but not here keeps its view after
    // unbind.
    target.mRefreshLayout = null;
    target.mRestaurantListRecyclerView = null;
    target.mEmptyView = null;
    target.mNoRestaurantsView = null;
    target.mEmptySearchView = null;
    target.mEmptySearchText = null;
    target.mNoConnectionLayout = null;
    target.mTryAgainButton = null;
  }
}
