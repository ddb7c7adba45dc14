package br.com.solvovia.ifood.mvp.address.source;

import android.support.annotation.NonNull;

import com.miretec.webservice.model.account.Address;

import java.util.List;

import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;

/**
 * AddressDataSource is responsible for fetching the address list.
 */
public interface AddressDataSource {

    /**
     * Implementations must return a list or throw, never return null.
     */
    @NonNull
    List<Address> fetchAddresses() throws NetworkException;
}
