/*
 * ButterKnife view binder for LocationNotSupportedDialog, which ButterKnife.bind locates by its
 * $$ViewBinder name suffix. bind looks up each annotated view in the inflated layout, stores it in
 * the dialog's field and attaches the three debouncing click listeners. unbind clears the fields
 * so the dialog stops referencing the views.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class LocationNotSupportedDialog$$ViewBinder<T extends LocationNotSupportedDialog> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description in its message when an id is absent,
        // so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.location_not_supported_address, "field 'mNotSupportedAddress'");
        target.mNotSupportedAddress = finder.castView(view, R.id.location_not_supported_address, "field 'mNotSupportedAddress'");
        view = finder.findRequiredView(source, R.id.location_not_supported_message, "field 'mNotSupportedMessage'");
        target.mNotSupportedMessage = finder.castView(view, R.id.location_not_supported_message, "field 'mNotSupportedMessage'");
        view = finder.findRequiredView(source, R.id.location_not_supported_edit, "field 'mtopButton' and method 'onClickTopButton'");
        target.mtopButton = finder.castView(view, R.id.location_not_supported_edit, "field 'mtopButton'");
        // The top, bottom and middle buttons get listeners that call back into the target's
        // matching onClick methods.
        view.setOnClickListener(new TopButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.old_address, "field 'mOldAddress'");
        target.mOldAddress = finder.castView(view, R.id.old_address, "field 'mOldAddress'");
        view = finder.findRequiredView(source, R.id.location_not_supported_search, "field 'mBottomButton' and method 'onClickBottomButton'");
        target.mBottomButton = finder.castView(view, R.id.location_not_supported_search, "field 'mBottomButton'");
        view.setOnClickListener(new BottomButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.middle_button, "field 'mMiddleButton' and method 'onClickMiddleButton'");
        target.mMiddleButton = finder.castView(view, R.id.middle_button, "field 'mMiddleButton'");
        view.setOnClickListener(new MiddleButtonClickListener(this, target));
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay set on the views.
        target.mNotSupportedAddress = null;
        target.mNotSupportedMessage = null;
        target.mtopButton = null;
        target.mOldAddress = null;
        target.mBottomButton = null;
        target.mMiddleButton = null;
    }
}
