/*
 * Key-based encryption of text, with strings in and out.
 */
package nz.co.garlerex.android.movie.abc;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encrypts and decrypts text with a key.
 */
public interface Encryption {

    /**
     * Callers must catch or rethrow the checked encoding, key, cipher and padding exceptions
     * declared here.
     */
    String encrypt(String key, String data) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException;

    /**
     * Declares no checked exceptions, so implementations cannot throw those to callers.
     */
    String decrypt(String key, String data);
}
