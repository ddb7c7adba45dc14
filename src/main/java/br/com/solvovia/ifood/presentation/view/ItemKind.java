package br.com.solvovia.ifood.presentation.view;

/**
 * Kind of item.
 */
public enum ItemKind {
    /**
     * Values are RESTAURANT and PROMOTION.
     */
    RESTAURANT,
    PROMOTION
}
