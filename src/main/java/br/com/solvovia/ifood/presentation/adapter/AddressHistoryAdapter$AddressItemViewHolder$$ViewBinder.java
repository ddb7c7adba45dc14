/*
 * Connects the four view fields of AddressHistoryAdapter.AddressItemViewHolder to the views with
 * the same ids in an address row, matching the holder's @Bind annotations. bind finds each
 * required view in the source and casts it to the field's type; a view that is not found raises an
 * error naming the field. unbind nulls the same four fields so the holder no longer refers to the
 * row's views.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class AddressHistoryAdapter$AddressItemViewHolder$$ViewBinder<T extends AddressHistoryAdapter.AddressItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_item_container, "field 'addressItemContainer'");
    target.addressItemContainer = finder.castView(view, R.id.address_item_container, "field 'addressItemContainer'");
    view = finder.findRequiredView(source, R.id.address_item_street, "field 'addressStreet'");
    target.addressStreet = finder.castView(view, R.id.address_item_street, "field 'addressStreet'");
    view = finder.findRequiredView(source, R.id.address_item_neighborhood, "field 'addressDistrict'");
    target.addressDistrict = finder.castView(view, R.id.address_item_neighborhood, "field 'addressDistrict'");
    view = finder.findRequiredView(source, R.id.address_item_pin, "field 'addressIcon'");
    target.addressIcon = finder.castView(view, R.id.address_item_pin, "field 'addressIcon'");
  }

  @Override public void unbind(T target) {
    target.addressItemContainer = null;
    target.addressStreet = null;
    target.addressDistrict = null;
    target.addressIcon = null;
  }
}
