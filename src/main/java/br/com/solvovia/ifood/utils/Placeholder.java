/*
 * Declares an empty class with no fields, constructors or methods beyond the defaults.
 */
package br.com.solvovia.ifood.utils;

public class Placeholder {
}
