package br.com.solvovia.ifood.presentation.adapter;

/**
 * Item mode to deal with item controls.
 *
 */
public enum ItemMode {
    /**
     * ITEM_SELECT is default and hides delete button showing radio buttons.
     */
    ITEM_SELECT,

    /**
     * ITEM_REMOVE toggles visible state showing delete button and hiding radio.
     */
    ITEM_REMOVE
}
