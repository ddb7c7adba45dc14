/*
 * Connects each view field of a CardOrderStatus to its view in the inflated layout, and clears
 * those fields again. bind looks up every id under the given source through the ButterKnife finder
 * and casts the view to the field's type. unbind sets the same thirteen fields back to null.
 */
package br.com.solvovia.ifood.presentation.view;

import android.view.View;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

/**
 * T is bounded by CardOrderStatus. Its fields written here are protected, so this class can reach
 * them because it is in the same package.
 */
public class CardOrderStatus$$ViewBinder<T extends br.com.solvovia.ifood.presentation.view.CardOrderStatus> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView looks up the id under source and throws
   * if it is absent, with the quoted field name in the message. castView then casts the view to
   * the field's declared type. The lookups are independent of each other, so their order has no
   * effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mMapClickLayer is declared as a plain View, so its found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.map_click_layer, "field 'mMapClickLayer'");
    target.mMapClickLayer = view;
    view = finder.findRequiredView(source, R.id.card_order_status_order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.card_order_status_order_time, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.card_order_status_restaurant_name, "field 'mRestaurantName'");
    target.mRestaurantName = finder.castView(view, R.id.card_order_status_restaurant_name, "field 'mRestaurantName'");
    view = finder.findRequiredView(source, R.id.card_order_status_order_details, "field 'mOrderDetails'");
    target.mOrderDetails = finder.castView(view, R.id.card_order_status_order_details, "field 'mOrderDetails'");
    view = finder.findRequiredView(source, R.id.card_order_status_title, "field 'mCardTitle'");
    target.mCardTitle = finder.castView(view, R.id.card_order_status_title, "field 'mCardTitle'");
    view = finder.findRequiredView(source, R.id.card_order_status_restaurant_logo, "field 'mRestaurantLogo'");
    target.mRestaurantLogo = finder.castView(view, R.id.card_order_status_restaurant_logo, "field 'mRestaurantLogo'");
    view = finder.findRequiredView(source, R.id.card_order_status_map_container, "field 'mMapContainer'");
    target.mMapContainer = finder.castView(view, R.id.card_order_status_map_container, "field 'mMapContainer'");
    view = finder.findRequiredView(source, R.id.card_order_status_requesting_container, "field 'mRequestingContainer'");
    target.mRequestingContainer = finder.castView(view, R.id.card_order_status_requesting_container, "field 'mRequestingContainer'");
    view = finder.findRequiredView(source, R.id.card_order_status_controls_container, "field 'mControlsContainer'");
    target.mControlsContainer = finder.castView(view, R.id.card_order_status_controls_container, "field 'mControlsContainer'");
    view = finder.findRequiredView(source, R.id.card_order_status_info_container, "field 'mOrderInfoContainer'");
    target.mOrderInfoContainer = finder.castView(view, R.id.card_order_status_info_container, "field 'mOrderInfoContainer'");
    view = finder.findRequiredView(source, R.id.card_order_status_details_button, "field 'mBtnOrderDetails'");
    target.mBtnOrderDetails = finder.castView(view, R.id.card_order_status_details_button, "field 'mBtnOrderDetails'");
    view = finder.findRequiredView(source, R.id.card_order_status_track_button, "field 'mBtnOrderTrack'");
    target.mBtnOrderTrack = finder.castView(view, R.id.card_order_status_track_button, "field 'mBtnOrderTrack'");
    view = finder.findRequiredView(source, R.id.card_order_status_image, "field 'mStatusImage'");
    target.mStatusImage = finder.castView(view, R.id.card_order_status_image, "field 'mStatusImage'");
  }

  /**
   * Drops every view reference bound above, so the target no longer holds the layout after
   * unbinding. From then on, any read of these fields from the target finds null until bind runs
   * again.
   */
  @Override public void unbind(final T target) {
    target.mMapClickLayer = null;
    target.mOrderTime = null;
    target.mRestaurantName = null;
    target.mOrderDetails = null;
    target.mCardTitle = null;
    target.mRestaurantLogo = null;
    target.mMapContainer = null;
    target.mRequestingContainer = null;
    target.mControlsContainer = null;
    target.mOrderInfoContainer = null;
    target.mBtnOrderDetails = null;
    target.mBtnOrderTrack = null;
    target.mStatusImage = null;
  }
}
