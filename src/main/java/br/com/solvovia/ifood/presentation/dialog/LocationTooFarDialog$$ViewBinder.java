/*
 * ButterKnife view binder for LocationTooFarDialog. bind stores the street, city and
 * confirm-button views in its fields and fails when an id is missing; unbind sets them back to
 * null. No click listener is attached here, because the dialog sets its own on the confirm button.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class LocationTooFarDialog$$ViewBinder<T extends LocationTooFarDialog> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_too_far_address_street, "field 'mAddressStreet'");
        target.mAddressStreet = finder.castView(view, R.id.dialog_too_far_address_street, "field 'mAddressStreet'");
        view = finder.findRequiredView(source, R.id.dialog_too_far_address_city, "field 'mAddressCity'");
        target.mAddressCity = finder.castView(view, R.id.dialog_too_far_address_city, "field 'mAddressCity'");
        view = finder.findRequiredView(source, R.id.dialog_too_far_confirm_button, "field 'mConfirmButton'");
        target.mConfirmButton = finder.castView(view, R.id.dialog_too_far_confirm_button, "field 'mConfirmButton'");
    }

    @Override public void unbind(T target) {
        target.mAddressStreet = null;
        target.mAddressCity = null;
        target.mConfirmButton = null;
    }
}
