/*
 * Background Runnable started by AddressSelectionHandler; it reads the handler's address and
 * reload flag and forwards them with the response to handleGroupSearch.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;

class AddressSelectionTask implements Runnable {
    final AddressSelectionHandler owner;
    final JSONResponse response;

    AddressSelectionTask(AddressSelectionHandler owner, JSONResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        this.owner.fragment.handleGroupSearch(this.response, this.owner.address, this.owner.reload);
    }
}
