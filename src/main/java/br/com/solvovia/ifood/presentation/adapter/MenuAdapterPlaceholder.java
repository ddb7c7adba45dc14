/*
 * Declares an empty public class with no fields or methods.
 */
package br.com.solvovia.ifood.presentation.adapter;

public class MenuAdapterPlaceholder {}
