/*
 * Handles the two actions on an order in the user area. A selection with a map location opens the
 * tracking screen with the coordinates, and a plain selection opens the order details.
 */
package br.com.solvovia.ifood.presentation.fragment;

import android.content.Intent;

import br.com.solvovia.ifood.presentation.OrderDetailsActivity;
import br.com.solvovia.ifood.presentation.TrackOrderActivity;
import br.com.solvovia.ifood.presentation.view.OrderSelectionCallback;

import com.google.android.gms.maps.model.LatLng;
import com.miretec.webservice.model.order.Order;

class OrderActionListener implements OrderSelectionCallback {
    final UserAreaFragment fragment;

    OrderActionListener(UserAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderSelectedAt(Order order, LatLng location) {
        Intent intent = new Intent(this.fragment.getContext(), TrackOrderActivity.class);
        // location must be non-null. Its latitude and longitude travel as two separate double
        // extras.
        intent.putExtra("latitude", location.latitude);
        intent.putExtra("longitude", location.longitude);
        intent.putExtra("order", order);
        // This starts from the activity with request code 20, so the result is delivered to the
        // activity's onActivityResult.
        this.fragment.getActivity().startActivityForResult(intent, 20);
    }

    @Override
    public void onOrderSelected(Order order) {
        Intent intent = new Intent(this.fragment.getContext(), OrderDetailsActivity.class);
        intent.putExtra("order", order);
        this.fragment.getActivity().startActivity(intent);
    }
}
