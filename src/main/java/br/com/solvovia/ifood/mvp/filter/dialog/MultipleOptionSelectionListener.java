/*
 * Receives the single option picked from a multiple option's popup, together with its owner.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

import br.com.solvovia.ifood.mvp.filter.data.FilterOption;

interface MultipleOptionSelectionListener {

    void onOptionSelected(FilterOption.Multiple owner, FilterOption.Single selected);

}
