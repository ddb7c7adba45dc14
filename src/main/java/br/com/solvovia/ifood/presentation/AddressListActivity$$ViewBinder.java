/*
 * Fills AddressListActivity's bound view fields: bind looks up the recycler and progress views by
 * id and casts them into mAddressRecyclerView and mLoading, passing a field description for
 * failure messages.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.address_list, "field 'mAddressRecyclerView'");
        target.mAddressRecyclerView = finder.castView(view, R.id.address_list, "field 'mAddressRecyclerView'");
        view = finder.findRequiredView(source, R.id.address_list_progress, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.address_list_progress, "field 'mLoading'");
    }

    /**
     * After unbind both fields are null.
     */
    @Override public void unbind(final T target) {
        target.mAddressRecyclerView = null;
        target.mLoading = null;
    }
}
