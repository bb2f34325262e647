/*
 * Encrypts a string with DES using the class's fixed key and returns the result as one Base64
 * line.
 */
package app.filter.options;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding with the key the server shares, result in Base64 (no line breaks).
 */
public class DesUtils {
    public static final String KEY = "gvx#2019";

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec takes the first 8 bytes of the UTF-8 key as the DES key.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every checked crypto exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException("DES encryption failed", e);
        }
    }
}
