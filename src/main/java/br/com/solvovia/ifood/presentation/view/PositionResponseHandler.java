package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Response handler for the position of the driver.
 */
class PositionResponseHandler extends ResponseHandler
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
    PositionResponseHandler(CardOrderStatus owner)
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
        // Calls run() directly, so this work stays on the caller's thread.
        new Thread(new PositionResponseRunnable(this, response)).run();
    }
}
