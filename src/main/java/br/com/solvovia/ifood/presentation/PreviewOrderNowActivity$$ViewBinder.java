/*
 * Fills the eleven view fields of PreviewOrderNowActivity from views found by id under the bound
 * source, and sets them back to null on unbind. Each step in bind looks the view up with
 * Finder.findRequiredView, which throws if the id is missing and names the field in the message.
 * It then casts the view to the field's declared type. unbind clears exactly the same fields that
 * bind sets.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

// Generated code from Butter Knife. Do not modify!
public class PreviewOrderNowActivity$$ViewBinder<T extends PreviewOrderNowActivity> implements ViewBinder<T> {
  /**
   * The single view local is reused for every lookup. It only carries the found view from
   * findRequiredView to castView for the next field.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preview_order_now_header_img, "field 'mItemImage'");
    target.mItemImage = finder.castView(view, R.id.preview_order_now_header_img, "field 'mItemImage'");
    view = finder.findRequiredView(source, R.id.preview_order_now_item_description, "field 'mItemDescription'");
    target.mItemDescription = finder.castView(view, R.id.preview_order_now_item_description, "field 'mItemDescription'");
    view = finder.findRequiredView(source, R.id.preview_order_now_item_details, "field 'mItemDetails'");
    target.mItemDetails = finder.castView(view, R.id.preview_order_now_item_details, "field 'mItemDetails'");
    view = finder.findRequiredView(source, R.id.preview_order_now_restaurant_label, "field 'mRestaurantLabel'");
    target.mRestaurantLabel = finder.castView(view, R.id.preview_order_now_restaurant_label, "field 'mRestaurantLabel'");
    view = finder.findRequiredView(source, R.id.btn_item_sub, "field 'mButtonSubItem'");
    target.mButtonSubItem = finder.castView(view, R.id.btn_item_sub, "field 'mButtonSubItem'");
    view = finder.findRequiredView(source, R.id.btn_item_add, "field 'mButtonAddItem'");
    target.mButtonAddItem = finder.castView(view, R.id.btn_item_add, "field 'mButtonAddItem'");
    view = finder.findRequiredView(source, R.id.qty_items_field, "field 'mItemQnty'");
    target.mItemQnty = finder.castView(view, R.id.qty_items_field, "field 'mItemQnty'");
    view = finder.findRequiredView(source, R.id.preview_order_now_total_amount, "field 'mOrderTotal'");
    target.mOrderTotal = finder.castView(view, R.id.preview_order_now_total_amount, "field 'mOrderTotal'");
    view = finder.findRequiredView(source, R.id.preview_order_now_estimate_time, "field 'mRestaurantDeliveryTime'");
    target.mRestaurantDeliveryTime = finder.castView(view, R.id.preview_order_now_estimate_time, "field 'mRestaurantDeliveryTime'");
    view = finder.findRequiredView(source, R.id.preview_order_now_button_next, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.preview_order_now_button_next, "field 'mNextButton'");
    // mInfoButton is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.preview_order_now_info_button, "field 'mInfoButton'");
    target.mInfoButton = view;
  }

  /**
   * Any field added to bind needs a matching line here, or the activity keeps a reference to that
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mItemImage = null;
    target.mItemDescription = null;
    target.mItemDetails = null;
    target.mRestaurantLabel = null;
    target.mButtonSubItem = null;
    target.mButtonAddItem = null;
    target.mItemQnty = null;
    target.mOrderTotal = null;
    target.mRestaurantDeliveryTime = null;
    target.mNextButton = null;
    target.mInfoButton = null;
  }
}
