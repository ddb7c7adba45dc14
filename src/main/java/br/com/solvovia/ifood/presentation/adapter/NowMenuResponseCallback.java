/*
 * Handles the menu response when reordering from a restaurant in the NOW group. On success it
 * parses the menu categories and opens PreviewOrderNowActivity with three extras: the order's
 * first restaurant, the first category and that category's first item.
 * OrderHistoryAdapter.reorderNow sets this handler on the request, and ReorderRequestListener
 * handles the loading UI for the same request.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Intent;

import br.com.solvovia.ifood.presentation.PreviewOrderNowActivity;
import br.com.solvovia.ifood.session.OrderStore;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.request.ResponseHandler;

import java.io.Serializable;
import java.util.List;

class NowMenuResponseCallback extends ResponseHandler {

    final OrderHistoryAdapter adapter;
    final Order order;

    NowMenuResponseCallback(OrderHistoryAdapter orderHistoryAdapter, Order order) {
        adapter = orderHistoryAdapter;
        this.order = order;
    }

    @Override
    public void onResponse(JSONResponse jsonresponse) {
        // The response is acted on only when its code equals "00", ignoring case. A null response
        // or any other code leaves the screen as it is.
        if(jsonresponse != null && jsonresponse.getCode().equalsIgnoreCase("00"))
        {
            List list = JsonParser.parseList("menu", CategoryMenu.class, jsonresponse.getData());
            // An empty or unparsed menu opens nothing either.
            if(list != null && !list.isEmpty())
            {
                // The order may be the stored one, so its restaurant is read before OrderStore's
                // restaurant is cleared for the preview.
                Restaurant restaurant = order.getRestaurantOrder().get(0).getRestaurant();
                OrderStore.getInstance().clearRestaurant();
                Intent intent = new Intent(adapter.getContext(), PreviewOrderNowActivity.class);

                intent.putExtra("restaurant", restaurant);
                // Item 0 of category 0 is sent as the preselected menu item.
                intent.putExtra("item_menu", (Serializable)((CategoryMenu)list.get(0)).getItens().get(0));
                intent.putExtra("category-menu", (Serializable) list.get(0));
                adapter.getContext().startActivity(intent);
            }
        }
    }

}
