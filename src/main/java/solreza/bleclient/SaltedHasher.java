/*
 * Hashes a string with SHA-256 after putting a constant salt in front of it, and returns the
 * digest as single-line Base64.
 */
package solreza.bleclient;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SaltedHasher {
    public static String saltedSha256Base64(String data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256"); //$NON-NLS-1$
        // The salt comes before the data, and getBytes uses the platform default charset.
        byte[] dataBytes = (SALT + data).getBytes();
        byte[] fixedBytes = md.digest(dataBytes);

        return Base64.encodeToString(fixedBytes, Base64.NO_WRAP);
    }

    private static final String SALT = "4+QyCHf3evZoO/689CmRJwV0kfMvMXd+LCLdaZ8K5ftdQNuhu3UAjoTbOKm1VbtBlIE=";
}
