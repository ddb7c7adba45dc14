/*
 * Implemented by the host activity to hand the dialog its FilterListener.
 */
package br.com.solvovia.ifood.mvp.filter.dialog;

public interface FilterListenerProvider {
    public FilterListener getFilterListener();
}
