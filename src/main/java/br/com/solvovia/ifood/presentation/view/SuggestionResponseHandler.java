package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

/**
 * Class which handles response of list of restaurants.
 */
class SuggestionResponseHandler extends ResponseHandler
{
    /**
     * Parent reference.
     */
    final CardSuggestion owner;

    /**
     * Constructor
     *
     * @param owner Parent reference
     */
    SuggestionResponseHandler(CardSuggestion owner)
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
        // Passes the response on unchanged.
        owner.onResponse(response);
    }
}
