/*
 * Pins the CPF and CNPJ check-digit rules of DocumentValidator and the card-brand lookup of
 * CreditCardOrder with a few good and bad inputs, with and without punctuation.
 */
package br.com.solvovia.ifood.mechanism;

import com.miretec.webservice.model.order.CreditCardOrder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The checks the payment screens run on the holder's document and the card number.
 */
public class DocumentValidatorTest {

    @Test
    public void cpfCheckDigits() {
        // The first check digit is 2 because 5,2,9,9,8,2,2,4,7 weighted 10 down to 2 sum to 295,
        // 295 mod 11 is 9, and 11 − 9 = 2.
        assertTrue(DocumentValidator.isValidCpf("529.982.247-25"));
        assertTrue(DocumentValidator.isValidCpf("52998224725"));
        assertFalse(DocumentValidator.isValidCpf("529.982.247-24"));
        // All ones satisfies the check-digit arithmetic, so its rejection shows that a repeated
        // digit is refused on its own.
        assertFalse(DocumentValidator.isValidCpf("111.111.111-11"));
        assertFalse(DocumentValidator.isValidCpf("5299822472"));
        assertFalse(DocumentValidator.isValidCpf(null));
    }

    @Test
    public void cnpjCheckDigits() {
        assertTrue(DocumentValidator.isValidCnpj("11.222.333/0001-81"));
        assertFalse(DocumentValidator.isValidCnpj("11.222.333/0001-82"));
        // A valid 11-digit CPF must not pass as a CNPJ.
        assertFalse(DocumentValidator.isValidCnpj("529.982.247-25"));
    }

    @Test
    public void cardNumberBrand() {
        assertEquals(CreditCardOrder.Type.VISA, CreditCardOrder.getCreditCardTypeByNumber("4111 1111 1111 1111"));
        assertEquals(CreditCardOrder.Type.MASTERCARD, CreditCardOrder.getCreditCardTypeByNumber("5555555555554444"));
        // A number that starts with 9 matches no brand and yields null.
        assertNull(CreditCardOrder.getCreditCardTypeByNumber("9999 9999 9999 9999"));
    }
}
