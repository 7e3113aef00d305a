/*
 * Hashes UTF-8 text with MD5 and writes the digest as an unsigned hex number, so a digest whose
 * first byte is 0x0f yields 31 digits instead of 32; null text throws.
 */
package crypto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 digest of a text as hex, leading zeros dropped (as BigInteger writes it). */
public final class Md5Helper {
    public static String hash(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return new BigInteger(1, md.digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
