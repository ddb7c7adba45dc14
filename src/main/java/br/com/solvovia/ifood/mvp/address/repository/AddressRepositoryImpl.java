/*
 * Implements the address repository by delegating to an injected AddressDataSource and converting
 * its network failures into the repository's ValidationException, so callers handle one exception
 * type.
 */
package br.com.solvovia.ifood.mvp.address.repository;

import android.support.annotation.NonNull;

import com.miretec.webservice.model.account.Address;

import java.util.List;

import br.com.solvovia.ifood.mvp.address.source.AddressDataSource;
import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;
import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

public class AddressRepositoryImpl implements AddressRepository {

    private final AddressDataSource dataSource;

    public AddressRepositoryImpl(final AddressDataSource ds) {
        dataSource = ds;
    }

    @Override
    @NonNull
    public List<Address> getAddresses() throws ValidationException {
        try {
            // The data source's list is returned as is; only NetworkException is translated, and
            // its message is kept.
            return dataSource.fetchAddresses();

        } catch (NetworkException e) {
            /**
             * Wrap network exception in a validation exception.
             */
            throw new ValidationException(e.getMessage());
        }
    }
}
