/*
 * Dialog telling the user how many orders still await evaluation. newInstance stores each order in
 * the arguments bundle under numbered keys and keeps the listener in a plain field. onCreateDialog
 * inflates the layout, binds the views, wires the two buttons and reads the orders back to fill
 * the message.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.Order;

import java.util.ArrayList;
import java.util.List;

public class ContinuousEvaluationDialog extends BaseDialogFragment {

    @Bind(R.id.dialog_continuous_evaluation_title)
    protected TextView mTitle;
    @Bind(R.id.dialog_continuous_evaluation_content)
    protected TextView mContent;
    @Bind(R.id.dialog_continuous_evaluation_close_button)
    protected TextView mCloseButton;
    @Bind(R.id.dialog_continuous_evaluation_evaluate_button)
    protected TextView mEvaluateButton;

    EvaluationListener listener;
    private List<Order> orders;

    public static ContinuousEvaluationDialog newInstance(List<Order> pendingEvaluations, EvaluationListener listener) {
        ContinuousEvaluationDialog dialog = new ContinuousEvaluationDialog();

        Bundle bundle = new Bundle();
        // Keys run "evaluation0", "evaluation1" and so on; readOrders depends on this unbroken
        // numbering.
        for (int i = 0; i < pendingEvaluations.size(); i++) {
            bundle.putSerializable("evaluation" + i, pendingEvaluations.get(i));
        }

        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mux;
        mux = new Dialog(getActivity(), R.style.AppTheme_Dialog);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_continuous_evaluation, null);
        // Binding must come before the listener and text calls below, which use the bound fields.
        ButterKnife.bind(this, view);
        mux.setContentView(view);

        mCloseButton.setOnClickListener(new EvaluationConfirmListener(this));
        mEvaluateButton.setOnClickListener(new EvaluationCancelListener(this));

        orders = readOrders(getArguments());
        // With no orders, the content and evaluate button are hidden, leaving the title and close
        // button.
        if (!orders.isEmpty()) {
            int count = orders.size();
            // For example, three orders pass count 3 into the formatted message.
            mContent.setText(getString(R.string.pending_evaluation_message, count));
        } else { // hide complete views
            mContent.setVisibility(View.GONE);
            mEvaluateButton.setVisibility(View.GONE);
        }

        return mux;
    }


    private void setListener(EvaluationListener listener) {
        this.listener = listener;
    }

    private List<Order> readOrders(Bundle bundle) {
        List<Order> orders = new ArrayList<>();
        int i = 0;
        // Stops at the first missing index; for example, keys 0, 1 and 2 yield three orders.
        while (bundle.containsKey("evaluation" + i)) {
            orders.add((Order) bundle.getSerializable("evaluation" + i));
            i++;
        }

        return orders;
    }

}
