/*
 * Forwards a click on a multiple option to the adapter's OptionClickListener.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.view.View;

import br.com.solvovia.ifood.mvp.filter.data.FilterOption;

class MultipleOptionClickListener implements View.OnClickListener {

    final OptionsListHolder holder;
    final FilterOption.Multiple option;

    MultipleOptionClickListener(OptionsListHolder holder, FilterOption.Multiple option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // holder.category is read at click time, so it is the category from the holder's latest
        // bind.
        this.holder.adapter.listener.onMultipleOptionClick(v, this.holder.category, option);
    }
}
