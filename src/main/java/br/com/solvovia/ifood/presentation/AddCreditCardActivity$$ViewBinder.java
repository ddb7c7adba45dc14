/*
 * Fills and clears AddCreditCardActivity's @Bind fields by layout id. bind finds each view in the
 * source with findRequiredView and casts it into the matching field. The string argument names
 * that field in the error raised when the view is missing or has the wrong type. unbind sets the
 * same seven fields to null, so the activity keeps no view references afterwards. Adding a @Bind
 * field to the activity needs a matching lookup here and a matching reset in unbind.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

public class AddCreditCardActivity$$ViewBinder<T extends AddCreditCardActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.number, "field 'mCreditCardNumber'");
        target.mCreditCardNumber = finder.castView(view, R.id.number, "field 'mCreditCardNumber'");
        view = finder.findRequiredView(source, R.id.month, "field 'mCreditCardMonth'");
        target.mCreditCardMonth = finder.castView(view, R.id.month, "field 'mCreditCardMonth'");
        view = finder.findRequiredView(source, R.id.year, "field 'mCreditCardYear'");
        target.mCreditCardYear = finder.castView(view, R.id.year, "field 'mCreditCardYear'");
        view = finder.findRequiredView(source, R.id.cvc, "field 'mCreditCardCvc'");
        target.mCreditCardCvc = finder.castView(view, R.id.cvc, "field 'mCreditCardCvc'");
        view = finder.findRequiredView(source, R.id.card_name, "field 'mCreditCardHolderName'");
        target.mCreditCardHolderName = finder.castView(view, R.id.card_name, "field 'mCreditCardHolderName'");
        view = finder.findRequiredView(source, R.id.cpf, "field 'mCreditCardDocument'");
        // The cpf view is cast into the MaterialEditText field, so the layout must declare that
        // widget type under this id.
        target.mCreditCardDocument = finder.castView(view, R.id.cpf, "field 'mCreditCardDocument'");
        view = finder.findRequiredView(source, R.id.add_credit_card, "field 'mAddButton'");
        target.mAddButton = finder.castView(view, R.id.add_credit_card, "field 'mAddButton'");
    }

    /**
     * Resets exactly the fields bind assigned, in the same order.
     */
    @Override public void unbind(T target) {
        target.mCreditCardNumber = null;
        target.mCreditCardMonth = null;
        target.mCreditCardYear = null;
        target.mCreditCardCvc = null;
        target.mCreditCardHolderName = null;
        target.mCreditCardDocument = null;
        target.mAddButton = null;
    }
}
