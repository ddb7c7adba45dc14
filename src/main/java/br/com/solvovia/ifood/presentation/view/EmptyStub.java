/*
 * Declares an empty package-private class with no members or behavior.
 */
package br.com.solvovia.ifood.presentation.view;

class EmptyStub {
}
