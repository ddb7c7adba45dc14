/*
 * Empty final class that declares no members and cannot be subclassed.
 */
package br.com.solvovia.ifood;

public final class Constants {
}
