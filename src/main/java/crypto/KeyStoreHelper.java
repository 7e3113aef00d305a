/*
 * Keeps named AES secret keys in the AndroidKeyStore when it loads; otherwise it uses a PKCS12
 * file in the app's files directory, read once at construction and rewritten after each generated
 * key. On API 23 and later, generateKey creates the key inside the Android provider; in every
 * other case it creates the key in software and stores it. getKey and hasKey read whichever store
 * was chosen and return null or false instead of throwing.
 */
package crypto;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Holds the AES keys that protect the values the app stores. The keys live in the Android
 * KeyStore; where that provider is absent (a JVM host), in a PKCS12 file of the app's own.
 */
public class KeyStoreHelper {
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final char[] FILE_PASSWORD = new char[0];
    private final File file;
    private KeyStore keyStore;
    private boolean android;

    /**
     * The backend is chosen once: any failure getting or loading AndroidKeyStore switches to the
     * file, and a failure there throws IllegalStateException.
     */
    public KeyStoreHelper(Context context) {
        this.file = new File(context.getFilesDir(), "keys.p12");
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            // The android flag is set only after a successful load, so it records which store is
            // in use.
            keyStore.load(null);
            android = true;
        } catch (Exception e) {
            try {
                keyStore = KeyStore.getInstance("PKCS12");
                if (file.exists()) {
                    try (FileInputStream in = new FileInputStream(file)) {
                        keyStore.load(in, FILE_PASSWORD);
                    }
                } else {
                    // With no file yet, an empty store is started, and the file is first written
                    // by generateKey.
                    keyStore.load(null, FILE_PASSWORD);
                }
            } catch (Exception fileError) {
                throw new IllegalStateException(fileError);
            }
        }
    }

    /** Whether any key is held, whatever its alias. */
    public boolean hasKey() {
        try {
            return keyStore.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public SecretKey generateKey(String alias) {
        try {
            // A key generated by the Android provider is kept by that provider under the alias, so
            // this branch writes nothing to the file.
            if (android && Build.VERSION.SDK_INT >= 23) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);
                generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                return generator.generateKey();
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(CryptoConstants.KEY_SIZE);
            SecretKey key = generator.generateKey();
            // Setting an alias that already exists replaces its key; the whole store is then
            // written out so the key is still there after a restart.
            keyStore.setEntry(alias, new KeyStore.SecretKeyEntry(key), new KeyStore.PasswordProtection(FILE_PASSWORD));
            try (FileOutputStream out = new FileOutputStream(file)) {
                keyStore.store(out, FILE_PASSWORD);
            }
            return key;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public SecretKey getKey(String alias) {
        try {
            // A missing alias gives null from KeyStore.getKey, and any exception also becomes
            // null.
            return (SecretKey) keyStore.getKey(alias, FILE_PASSWORD);
        } catch (Exception e) {
            return null;
        }
    }
}
