/*
 * Crypto settings shared by the helpers: the AES key length in bits and the cipher transformation.
 */
package crypto;

public final class CryptoConstants {
    public static final int KEY_SIZE = 256;
    public static final int MODE = 1;
    public static final String TRANSFORMATION = "AES/GCM/NoPadding";
}
