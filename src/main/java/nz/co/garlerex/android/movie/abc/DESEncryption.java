/*
 * Encrypts strings with DES and returns the result as Base64 text, and decrypts such text back.
 * Both directions build the key from the key string's bytes in charsetName and use base64Mode.
 * Those settings must therefore match between the encrypting and decrypting instances. encrypt
 * throws on failure, but decrypt returns null instead.
 */
package nz.co.garlerex.android.movie.abc;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESEncryption implements Encryption {

    public String charsetName = "UTF8";
    public String algorithm = "DES";
    /**
     * The same mode is used to encode and decode, so text encoded under one mode may not decode
     * under another.
     */
    public int base64Mode = Base64.DEFAULT;

    public DESEncryption() {
    }

    public String getCharsetName() {
        return charsetName;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public int getBase64Mode() {
        return base64Mode;
    }

    public void setBase64Mode(int base64Mode) {
        this.base64Mode = base64Mode;
    }

    @Override
    public String encrypt(String key, String data) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // A null key throws, but null data simply returns null.
        if (key == null) {
            throw new IllegalArgumentException("Key is required");
        }
        if (data == null) {
            return null;
        }

        // DESKeySpec uses only the first 8 bytes and throws InvalidKeyException on fewer, so
        // "abcdefghXY" and "abcdefgh" produce the same key.
        DESKeySpec dks = new DESKeySpec(key.getBytes(charsetName));
        SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithm);

        SecretKey secureKey = skf.generateSecret(dks);

        byte[] dataBytes = data.getBytes(charsetName);

        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, secureKey);

        return Base64.encodeToString(cipher.doFinal(dataBytes), base64Mode);
    }

    @Override
    public String decrypt(String key, String data) {
        // Unlike encrypt, a null key here returns null instead of throwing.
        if (key == null || data == null) {
            return null;
        }

        try {
            byte[] dataBytes = Base64.decode(data, base64Mode);

            DESKeySpec dks = new DESKeySpec(key.getBytes(charsetName));

            SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithm);
            SecretKey secureKey = skf.generateSecret(dks);

            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, secureKey);
            byte[] decryptedData = cipher.doFinal(dataBytes);
            return new String(decryptedData);
        } catch (Exception e) {
            return null;
        }
    }
}
