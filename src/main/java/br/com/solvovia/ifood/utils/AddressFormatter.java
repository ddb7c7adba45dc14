package br.com.solvovia.ifood.utils;

import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.Location;

/**
 * Builds the address lines shown in lists and dialogs: the street line ("Street, number") and
 * the details line ("Complement. District. City - ST").
 */
public class AddressFormatter {

    /** Street name (with "#dependent" when the location has one), without the number. */
    public static String formatStreet(Address address) {
        Location location = address.getLocation();
        if (location == null || location.getAddress() == null) {
            return "";
        }
        String street = FormatUtils.capitalizeWords(location.getAddress().trim());
        if (location.getDependentAddress() != null && !location.getDependentAddress().trim().isEmpty()) {
            street += " #" + location.getDependentAddress().trim();
        }
        return street;
    }

    /** Street and number, e.g. "Rua Das Flores, 120". */
    public static String formatAddress(Address address) {
        String street = formatStreet(address);
        if (address.getStreetNumber() != null) {
            street += (street.isEmpty() ? "" : ", ") + address.getStreetNumber();
        }
        return street;
    }

    /** "City - ST", or the part that is known. */
    public static String formatCity(Address address) {
        Location location = address.getLocation();
        if (location == null) {
            return "";
        }
        return join(" - ", FormatUtils.capitalizeWords(location.getCity()), location.getState());
    }

    /** "Complement. District. City - ST", skipping empty parts. */
    public static String formatDetails(Address address) {
        Location location = address.getLocation();
        String district = location == null ? null : FormatUtils.capitalizeWords(location.getDistrict());
        return join(". ", address.getCompl(), district, formatCity(address));
    }

    public static String formatTitle(Address address) {
        return formatStreet(address);
    }

    public static String formatMessage(Address address) {
        return formatDetails(address);
    }

    public static String getTitle(Address address) {
        return formatAddress(address);
    }

    public static String getMessage(Address address) {
        return formatDetails(address);
    }

    private static String join(String separator, String... parts) {
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                if (result.length() > 0) {
                    result.append(separator);
                }
                result.append(part.trim());
            }
        }
        return result.toString();
    }
}
