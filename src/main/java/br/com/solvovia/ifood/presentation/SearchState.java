package br.com.solvovia.ifood.presentation;

/**
 * What the home screen is doing: locating the user, loading restaurants, or waiting for the user
 * to pick an address. Kept in the saved state bundle.
 */
public enum SearchState {
    SEARCHING_LOCATION,
    SEARCHING_RESTAURANTS,
    WAITING_FOR_USER
}
