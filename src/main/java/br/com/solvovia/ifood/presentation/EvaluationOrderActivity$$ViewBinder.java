/*
 * Connects the views of EvaluationOrderActivity to its @Bind fields and later releases them. bind
 * looks up each id in the given source, casts the view to the field's type and assigns it directly
 * to the target's field, which is why those fields cannot be private. unbind sets every one of
 * them back to null. bind has to run after the activity's layout is set, since every lookup is
 * required.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class EvaluationOrderActivity$$ViewBinder<T extends EvaluationOrderActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when an id is not found, so each of
   * these ids must be present in the layout the activity has set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluation_order_details, "field 'orderDetails'");
    target.orderDetails = finder.castView(view, R.id.evaluation_order_details, "field 'orderDetails'");
    view = finder.findRequiredView(source, R.id.discount, "field 'discount'");
    target.discount = finder.castView(view, R.id.discount, "field 'discount'");
    view = finder.findRequiredView(source, R.id.discount_value, "field 'discountValue'");
    target.discountValue = finder.castView(view, R.id.discount_value, "field 'discountValue'");
    view = finder.findRequiredView(source, R.id.delivery, "field 'delivery'");
    target.delivery = finder.castView(view, R.id.delivery, "field 'delivery'");
    view = finder.findRequiredView(source, R.id.delivery_fee, "field 'deliveryFee'");
    target.deliveryFee = finder.castView(view, R.id.delivery_fee, "field 'deliveryFee'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.comment_field, "field 'commentField'");
    target.commentField = finder.castView(view, R.id.comment_field, "field 'commentField'");
    view = finder.findRequiredView(source, R.id.is_public, "field 'isPublicField'");
    // The is_public view is cast to TextView to match the field, while the comment editor's own
    // layout uses the same id for a CheckBox.
    target.isPublicField = finder.castView(view, R.id.is_public, "field 'isPublicField'");
    view = finder.findRequiredView(source, R.id.img_user_small, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.img_user_small, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.edit, "field 'editComment'");
    target.editComment = finder.castView(view, R.id.edit, "field 'editComment'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.grade_ifo, "field 'gradeIfo'");
    target.gradeIfo = finder.castView(view, R.id.grade_ifo, "field 'gradeIfo'");
    view = finder.findRequiredView(source, R.id.tooltip, "field 'tooltip'");
    target.tooltip = finder.castView(view, R.id.tooltip, "field 'tooltip'");
  }

  /**
   * After unbind, dereferencing any of these fields throws NullPointerException until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.orderDetails = null;
    target.discount = null;
    target.discountValue = null;
    target.delivery = null;
    target.deliveryFee = null;
    target.total = null;
    target.commentField = null;
    target.isPublicField = null;
    target.userImg = null;
    target.editComment = null;
    target.send = null;
    target.scrollView = null;
    target.gradeIfo = null;
    target.tooltip = null;
  }
}
