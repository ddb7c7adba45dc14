/*
 * Declares an empty package-private class with no members.
 */
package br.com.solvovia.ifood.mvp.restaurant.view;

class Placeholder {
}
