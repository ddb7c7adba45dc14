/*
 * Request callback for PreviewPaymentActivity. It updates the loading message on progress and
 * dismisses loading on response. Start does nothing, so this callback never shows the loading view
 * itself. Errors open a dialog titled with the fail string that shows the server message.
 */
package br.com.solvovia.ifood.presentation;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.RequestCallback;

import br.com.solvovia.ifood.utils.SafeDialog;

class PreviewPaymentCallback extends RequestCallback {

    final PreviewPaymentActivity activity;

    PreviewPaymentCallback(final PreviewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // nothing
    }

    @Override
    public void onProgress(String... msg) {
        activity.showLoadingMessage(msg);
    }

    @Override
    public void onResponse(JSONResponse response) {
        activity.dismissLoading();
    }

    @Override
    public void onError(String code, String message) {
        // The dialog has only a negative OK button, and loading is not dismissed on this path.
        new SafeDialog(activity)
                .title(R.string.fail).titleColor(activity.getResources().getColor(R.color.colorPrimary))
                .content(message)
                .contentColor(activity.getResources().getColor(R.color.dialog_content_text_color))
                .negativeText(R.string.ok).negativeColor(activity.getResources().getColor(R.color.button_dialog_negative))
                .show();
    }

}
