/*
 * Shows the Google Play services error dialog for the error code in its arguments. Once the dialog
 * is dismissed, it lets the hosting location activity try resolving errors again.
 */
package br.com.solvovia.ifood.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;

public class ErrorDialogFragment extends DialogFragment {

    public ErrorDialogFragment() { }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the "dialog_error" int argument that LocationBaseActivity.showErrorDialog sets;
        // the arguments bundle must be present.
        int errorCode = getArguments().getInt("dialog_error");
        // Request code 101 is the one that LocationBaseActivity checks in onActivityResult.
        return GoogleApiAvailability.getInstance().getErrorDialog(this.getActivity(), errorCode, 101);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // The cast assumes the host is a LocationBaseActivity, and the reset is skipped while the
        // activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            ((LocationBaseActivity) activity).resetResolvingError();
        }
    }
}
