/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package br.com.solvovia.ifood.presentation.adapter;

class AdapterMarker {}
