/*
 * Checks the text lines AddressFormatter builds from an Address and its Location. The fixture is
 * all lower case, so the expected strings show each word of street, district and city capitalised.
 */
package br.com.solvovia.ifood.utils;

import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AddressFormatterTest {

    private static Address address(String compl, Long number) {
        Location location = new Location();
        location.setAddress("rua das flores");
        location.setDistrict("boa viagem");
        location.setCity("recife");
        location.setState("PE");
        Address address = new Address();
        address.setLocation(location);
        address.setCompl(compl);
        address.setStreetNumber(number);
        return address;
    }

    @Test
    public void streetAndDetailsLines() {
        Address address = address("Apto 12", 120L);
        assertEquals("Rua Das Flores", AddressFormatter.formatStreet(address));
        assertEquals("Rua Das Flores, 120", AddressFormatter.formatAddress(address));
        assertEquals("Recife - PE", AddressFormatter.formatCity(address));
        // Complement, district and the city line are joined, each separated by a period and a
        // space.
        assertEquals("Apto 12. Boa Viagem. Recife - PE", AddressFormatter.formatDetails(address));
    }

    @Test
    public void emptyPartsAreLeftOut() {
        Address address = address(null, null);
        // With no complement, no number and an empty district, those parts vanish along with their
        // separators, and the dependent address follows the street as "#3" in place of a number.
        address.getLocation().setDistrict("");
        address.getLocation().setDependentAddress("3");
        assertEquals("Rua Das Flores #3", AddressFormatter.formatAddress(address));
        assertEquals("Recife - PE", AddressFormatter.formatDetails(address));
    }
}
