package crypto;

public final class CryptoConstants {
    public static final int KEY_SIZE = 256;
    public static final String MODE = "AES/GCM/NoPadding";
}
