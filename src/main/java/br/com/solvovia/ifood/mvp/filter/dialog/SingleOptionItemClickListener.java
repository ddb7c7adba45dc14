/*
 * Handles a tap on a row of the multiple options popup.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.view.View;

import br.com.solvovia.ifood.mvp.filter.data.FilterOption;

class SingleOptionItemClickListener implements View.OnClickListener {

    final MultipleOptionsAdapter adapter;
    final FilterOption.Single option;

    SingleOptionItemClickListener(MultipleOptionsAdapter adapter, FilterOption.Single option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the popup before reporting the pick, passing the adapter's owning multiple
        // option and the chosen single option.
        this.adapter.popup.dismiss();
        this.adapter.listener.onOptionSelected(adapter.multiple, option);
    }
}
