package br.com.solvovia.ifood.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /***
     *
     * Realiza uma encriptação no stream de bytes recebido usando o algoritmo AES.
     *
     * @param pKeyString Chave a ser utilizada para encriptar.
     * @param pPlainText Texto simples a ser encriptado.
     * @return Array de bytes encriptados.
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static byte[] encrypt (String pKeyString, String pPlainText) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        byte[] finalKey = pKeyString.getBytes(Charset.forName("UTF8"));
        finalKey = ByteUtils.resize(finalKey, 16);
        SecretKeySpec key = new SecretKeySpec(finalKey, "AES");
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.ENCRYPT_MODE, key);
        byte[] b = aes.doFinal(pPlainText.getBytes("UTF8"));
        return b;
    }


    /***
     * Realiza o decrypt do stream de bytes recebido, utilizando a chave informada, usando o algoritmo AES.
     *
     * @param pKeyString Chave para encriptar.
     * @param pCipherBytes dados do resultado da chamada Cypher.getInstance("AES")
     * @return Array de bytes desencriptados.
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static byte[] decrypt (String pKeyString, byte[] pCipherBytes ) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,  NoSuchPaddingException {
        byte[] finalKey = pKeyString.getBytes(Charset.forName("UTF8"));
        finalKey = ByteUtils.resize(finalKey, 16);
        SecretKeySpec key = new SecretKeySpec(finalKey, "AES");
        Cipher aesd = Cipher.getInstance("AES");
        aesd.init(Cipher.DECRYPT_MODE, key);
        byte[] addByteBytes = aesd.doFinal (pCipherBytes);
        return addByteBytes;
    }

}
