package br.com.solvovia.ifood.presentation.view;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

/**
 * Request callback that ignores all events.
 */
class SuggestionNoOpCallback extends RequestCallback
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
    SuggestionNoOpCallback(CardSuggestion owner)
    {
        this.owner = owner;
    }

    /**
     * Received when a request is started
     */
    @Override
    public void onStart()
    {
    }

    /**
     * Received when progress is made
     * @param messages Message array
     */
    @Override
    public void onProgress(String... messages)
    {
    }

    /**
     * Received when a request has fetched data.
     * @param response Response
     */
    @Override
    public void onResponse(JSONResponse response)
    {
    }

    /**
     * Received when an error occurs
     * @param code Error code.
     * @param message Error message.
     */
    @Override
    public void onError(String code, String message)
    {
    }
}
