/*
 * Reports a selected order, either alone or together with a map position.
 */
package br.com.solvovia.ifood.presentation.view;

import com.google.android.gms.maps.model.LatLng;
import com.miretec.webservice.model.order.Order;

public interface OrderSelectionCallback
{
    void onOrderSelected(Order order);
    void onOrderSelectedAt(Order order, LatLng pos);
}
