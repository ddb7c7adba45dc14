package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Response handler for the status of an order.
 */
class StatusResponseHandler extends ResponseHandler
{
    /**
     * Parent reference
     */
    final CardOrderStatus owner;

    /**
     * Constructor
     *
     * @param owner Parent reference
     */
    StatusResponseHandler(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    /**
     * Received when a response is passed
     *
     * @param response Response received
     */
    @Override
    public void onResponse(final JSONResponse response)
    {
        // start() is called, so parsing happens on a background thread.
        new Thread(new StatusResponseRunnable(this, response)).start();
    }
}
