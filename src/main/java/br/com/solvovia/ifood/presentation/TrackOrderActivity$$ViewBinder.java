/*
 * Binds TrackOrderActivity's two annotated fields to their views by id. findRequiredView fails
 * when a view is missing and quotes the field description in its message, and castView checks the
 * type.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class TrackOrderActivity$$ViewBinder<T extends br.com.solvovia.ifood.presentation.TrackOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_head, "field 'infoHead'");
    target.infoHead = finder.castView(view, R.id.info_head, "field 'infoHead'");
    view = finder.findRequiredView(source, R.id.readjust_map_button, "field 'mAdjustCameraButton'");
    target.mAdjustCameraButton = finder.castView(view, R.id.readjust_map_button, "field 'mAdjustCameraButton'");
  }

  /**
   * Nulls both fields so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.infoHead = null;
    target.mAdjustCameraButton = null;
  }
}
