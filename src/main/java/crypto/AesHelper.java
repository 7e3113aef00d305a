/*
 * Encrypts and decrypts text with AES-GCM under a key supplied by the caller. encrypt lets the
 * cipher choose the IV, puts it in front of the sealed bytes and Base64-encodes the result without
 * line breaks; decrypt splits the first 12 bytes back off as the IV. Both return null for null
 * input and wrap any failure, a tag mismatch included, in IllegalStateException.
 */
package crypto;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/** AES-GCM over text: the stored form is Base64 of the IV followed by the cipher text. */
public class AesHelper {
    private static final int IV_SIZE = 12;
    private static final int TAG_BITS = 128;

    public String encrypt(String value, SecretKey key) {
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CryptoConstants.TRANSFORMATION);
            // No IV is passed, so the provider creates one, which is read back after doFinal.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] iv = cipher.getIV();
            return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String value, SecretKey key) {
        if (value == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(CryptoConstants.TRANSFORMATION);
            // The tag length has to match the 128 bits used when sealing, and the IV is taken from
            // bytes 0 to 11 of the decoded data.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE));
            return new String(cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
