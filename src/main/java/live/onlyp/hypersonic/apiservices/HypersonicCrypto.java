/*
 * Hashes a string with a MessageDigest created once in the static block and returns the digest as
 * uppercase hex, two characters per byte. If the digest could not be created, hash returns null.
 */
package live.onlyp.hypersonic.apiservices;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.Checks;

public class HypersonicCrypto {
    public static final String EMPTY = "";
    private static MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance(Checks.decode(new byte[]{}));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static String hash(String input) {
        MessageDigest messageDigest = digest;
        if (messageDigest != null) {
            return new String(hexCodes(messageDigest.digest(input.getBytes())));
        }
        return null;
    }

    private static char[] hexCodes(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            String hex = Checks.decode(new byte[]{}) + Integer.toHexString(bytes[i]);
            // Only the last two characters are kept: for the byte -128, toHexString gives
            // ffffff80, and 80 is written at i*2.
            hex.toUpperCase().getChars(hex.length() - 2, hex.length(), chars, i * 2);
        }
        return chars;
    }
}
