package br.com.solvovia.ifood.presentation.view;

import android.content.Intent;
import android.support.annotation.NonNull;

import br.com.solvovia.ifood.presentation.EvaluationOrderActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Buttons of the "evaluate your order" dialog: now opens the evaluation of the card's order,
 * later only closes the dialog.
 */
class EvaluationDialogListener implements MaterialDialog.SingleButtonCallback
{
    /**
     * Parent reference
     */
    final CardOrderStatus owner;

    EvaluationDialogListener(CardOrderStatus owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
    {
        if (which == DialogAction.POSITIVE && owner.order != null)
        {
            Intent intent = new Intent(owner.getContext(), EvaluationOrderActivity.class);
            intent.putExtra("order", owner.order);
            owner.getContext().startActivity(intent);
        }
    }
}
