/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package br.com.solvovia.ifood.presentation.view;

class Placeholder {
    Placeholder() {
    }
}
