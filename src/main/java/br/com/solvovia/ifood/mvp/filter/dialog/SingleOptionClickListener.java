/*
 * Forwards a tap on a single option to the adapter's OptionClickListener with the holder's current
 * category.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.view.View;

import br.com.solvovia.ifood.mvp.filter.data.FilterOption;

class SingleOptionClickListener implements View.OnClickListener {

    final OptionsListHolder holder;
    final FilterOption.Single option;

    SingleOptionClickListener(OptionsListHolder holder, FilterOption.Single option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // The category is read at tap time, so it matches the holder's latest bind.
        holder.adapter.listener.onSingleOptionClick(holder.category, option);
    }
}
