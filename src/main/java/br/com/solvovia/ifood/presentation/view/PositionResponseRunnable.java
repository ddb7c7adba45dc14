/*
 * Turns a driver-tracking response into driver-marker updates on the owning order-status card.
 * Only a response with code "00" is handled; a null response or any other code does nothing. If
 * the first tracking entry has both coordinates, it sets the driver location, places the marker
 * and requests a route, in that order. Otherwise it places the marker without a new location and
 * logs the invalid position.
 */
package br.com.solvovia.ifood.presentation.view;

import android.util.Log;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.OrderTracking;

import java.util.List;

/**
 * The position response runnable
 */
class PositionResponseRunnable implements Runnable
{
    /**
     * Reference to parent handler
     */
    final PositionResponseHandler handler;

    /**
     * Response from the server.
     */
    final JSONResponse response;

    /**
     * Constructor
     *
     * @param handler Parent handler
     * @param response Response from the server
     */
    PositionResponseRunnable(PositionResponseHandler handler, JSONResponse response)
    {
        this.handler = handler;
        this.response = response;
    }

    /**
     * Runnable code
     */
    @Override
    public void run()
    {
        // Parse data
        if (response != null && response.getCode().equals("00"))
        {
            // Only entry 0 is read. A null or empty list goes to the else branch.
            List<OrderTracking> tracking = JsonParser.parseList("tracking", OrderTracking.class, response.getData());
            if (tracking != null && !tracking.isEmpty() && tracking.get(0).getLatitude() != null && tracking.get(0).getLongitude() != null)
            {
                // Each coordinate goes through toString and Double.valueOf, so its text must parse
                // as a number.
                handler.owner.setDriverLocation(Double.valueOf(tracking.get(0).getLatitude().toString()),
                        Double.valueOf(tracking.get(0).getLongitude().toString()));
                handler.owner.placeDriverMarker();
                handler.owner.requestRoute();
            }
            else
            {
                handler.owner.placeDriverMarker();
                Log.d(CardOrderStatus.TAG, "Invalid driver position");
            }
        }
    }
}
