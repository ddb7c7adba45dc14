/*
 * Declares the one call that returns the address list, reporting any failure as a
 * ValidationException.
 */
package br.com.solvovia.ifood.mvp.address.repository;

import com.miretec.webservice.model.account.Address;

import java.util.List;

import br.com.solvovia.ifood.mvp.core.exceptions.ValidationException;

public interface AddressRepository {

    List<Address> getAddresses() throws ValidationException;
}
