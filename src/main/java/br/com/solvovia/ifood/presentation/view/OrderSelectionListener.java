/*
 * Callback invoked with the order a user picks.
 */
package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.order.Order;

/**
 * Listener for orders selection
 * 
 */
public interface OrderSelectionListener {

	void onOrderSelected(Order order);
}
