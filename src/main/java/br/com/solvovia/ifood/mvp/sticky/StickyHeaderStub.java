/*
 * Declares an empty package-private class with no members.
 */
package br.com.solvovia.ifood.mvp.sticky;

class StickyHeaderStub {}
