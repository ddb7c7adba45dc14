package br.com.solvovia.ifood.presentation;

import com.miretec.webservice.model.location.State;

import java.util.Comparator;

class StateNameComparator implements Comparator<State> {
    final AddressStatesCallback callback;

    StateNameComparator(AddressStatesCallback callback) {
        this.callback = callback;
    }

    // Orders states by the first letter of their name only
    @Override
    public int compare(State state, State other) {
        return state.getName().charAt(0) - other.getName().charAt(0);
    }
}
