package br.com.solvovia.ifood.presentation.view;

import br.com.solvovia.ifood.presentation.BaseActivity;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.request.RequestCallback;

/**
 * Class which handles message returned by a delivery tax calculation.
 */
class TaxCalculationCallback extends RequestCallback
{
    /**
     * Parent reference
     */
    final CardPreviousOrders owner;

    /**
     * Request instance that triggered the callback
     */
    final BaseRequest request;

    /**
     * Constructor
     *
     * @param owner Parent reference
     * @param request Request that triggered the callback
     */
    TaxCalculationCallback(CardPreviousOrders owner, BaseRequest request)
    {
        this.owner = owner;
        this.request = request;
    }

    /**
     * Received when a request is started
     */
    @Override
    public void onStart()
    {
        ((BaseActivity) owner.getContext()).showLoadingDialog(owner.getContext().getString(R.string.preview_order_calculating_delivery_tax));
    }

    /**
     * Received when a request is in progress
     *
     * @param messages Messages
     */
    @Override
    public void onProgress(String... messages)
    {
        ((BaseActivity) owner.getContext()).showLoadingMessage(messages);
    }

    /**
     * Received when a request is successful
     *
     * @param response Response
     */
    @Override
    public void onResponse(JSONResponse response)
    {
        ((BaseActivity) owner.getContext()).dismissLoading();
    }

    /**
     * Received when a request has an error
     *
     * @param code    Status code received.
     * @param message Error message received.
     */
    @Override
    public void onError(String code, String message)
    {
        ((BaseActivity) owner.getContext()).showErrorDialog(code, message, request);
    }
}
