package br.com.solvovia.ifood.utils;

import java.util.Arrays;

public class ByteUtils {

    /**
     * Returns a copy of the bytes with the given length: longer input is cut, shorter input is
     * padded with zeros (AesCipher makes a 16-byte AES key from any passphrase this way).
     */
    public static byte[] resize(byte[] bytes, int length) {
        return Arrays.copyOf(bytes, length);
    }
}
