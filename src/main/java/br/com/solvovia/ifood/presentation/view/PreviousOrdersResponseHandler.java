package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Class which handles message returned by a previous orders request.
 */
class PreviousOrdersResponseHandler extends ResponseHandler
{
    /**
     * Parent reference
     */
    final CardPreviousOrders owner;

    /**
     * Constructor
     *
     * @param owner Parent reference
     */
    PreviousOrdersResponseHandler(CardPreviousOrders owner)
    {
        this.owner = owner;
    }

    /**
     * Received when a response is passed to this callback.
     *
     * @param response Response
     */
    @Override
    public void onResponse(JSONResponse response)
    {
        // Hands the raw response to the card, which checks it.
        owner.onOrderDetailsLoaded(response);
    }
}
