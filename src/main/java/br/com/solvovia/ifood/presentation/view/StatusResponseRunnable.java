package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.order.Order;

/**
 * Runnable for the status response handler.
 */
class StatusResponseRunnable implements Runnable
{
    /**
     * Reference to parent handler
     */
    final StatusResponseHandler handler;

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
    StatusResponseRunnable(StatusResponseHandler handler, JSONResponse response)
    {
        this.handler = handler;
        this.response = response;
    }

    /**
     * Runnable method.
     */
    @Override
    public void run()
    {
        // Parse data
        if (response != null && response.getCode().equals("00"))
        {

            Order order = JsonParser.parseObject("status", Order.class, response.getData());
            // A null parse keeps the previous order, but the UI update below is still posted.
            if (order != null)
            {
                handler.owner.order = order;
            }

            // Trigger UI method in the UI Thread
            handler.owner.mainHandler.post(new StatusPostRunnable(this));
        }
    }
}
