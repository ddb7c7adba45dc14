/*
 * Declares an empty holder type with no fields or behavior.
 */
package br.com.solvovia.ifood.presentation.adapter;

class PlaceholderHolder {
}
