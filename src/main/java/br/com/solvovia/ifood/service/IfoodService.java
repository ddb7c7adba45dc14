package br.com.solvovia.ifood.service;

import android.content.Context;

import br.com.solvovia.ifood.agent.SessionManager;

import com.miretec.webservice.model.order.OrderFilter;
import com.miretec.webservice.model.restaurant.PromoFilter;
import com.miretec.webservice.request.BaseRequest;

/**
 * The web service as the fragments see it; SessionManager is the one implementation.
 */
public interface IfoodService {

    static IfoodService getInstance(Context context) {
        return SessionManager.getInstance(context);
    }

    BaseRequest getPromoList(PromoFilter filter);

    BaseRequest listOrders(OrderFilter filter);

    BaseRequest listFavoriteOrders(OrderFilter filter);
}
