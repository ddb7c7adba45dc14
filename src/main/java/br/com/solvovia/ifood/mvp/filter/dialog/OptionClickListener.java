/*
 * Callbacks for taps on filter options in the list; the multiple option call also carries the
 * tapped view.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import android.view.View;

import br.com.solvovia.ifood.mvp.filter.data.FilterCategory;
import br.com.solvovia.ifood.mvp.filter.data.FilterOption;

interface OptionClickListener {

    void onSingleOptionClick(FilterCategory category, FilterOption.Single option);

    void onMultipleOptionClick(View clicked, FilterCategory category, FilterOption.Multiple option);
}
