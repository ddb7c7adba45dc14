package br.com.solvovia.ifood.presentation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Name field of the suggestion form: the suggestions already made are searched by the typed name
 * (from three characters on), so the user can vote instead of suggesting a restaurant twice.
 * Clearing the field lists all suggestions again.
 */
class RestaurantNameWatcher implements TextWatcher {
    final SuggestRestaurantActivity activity;

    RestaurantNameWatcher(SuggestRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s != null ? s.toString().trim() : "";
        if (name.length() >= 3 || name.isEmpty()) {
            // A new search starts again from its first page.
            this.activity.suggestions.clear();
            this.activity.currentPage = 1;
            this.activity.loadSuggestions(name.isEmpty() ? null : name);
        }
    }
}
