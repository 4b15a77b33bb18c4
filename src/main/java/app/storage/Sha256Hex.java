/*
 * Hashes a string's UTF-8 bytes with SHA-256 and renders the 32-byte digest as a 64-character
 * lowercase hex string. Null or empty input returns null before any hashing, and an unavailable
 * algorithm is logged and also yields null.
 */
package app.storage;

import app.registry.Logger2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Hex
{
    public final static int DEFAULT_VALUE;

    static
    {
        DEFAULT_VALUE = 0;
        "0123456789abcdef".toCharArray();
        "000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F202122232425262728292A2B2C2D2E2F303132333435363738393A3B3C3D3E3F404142434445464748494A4B4C4D4E4F505152535455565758595A5B5C5D5E5F606162636465666768696A6B6C6D6E6F707172737475767778797A7B7C7D7E7F808182838485868788898A8B8C8D8E8F909192939495969798999A9B9C9D9E9FA0A1A2A3A4A5A6A7A8A9AAABACADAEAFB0B1B2B3B4B5B6B7B8B9BABBBCBDBEBFC0C1C2C3C4C5C6C7C8C9CACBCCCDCECFD0D1D2D3D4D5D6D7D8D9DADBDCDDDEDFE0E1E2E3E4E5E6E7E8E9EAEBECEDEEEFF0F1F2F3F4F5F6F7F8F9FAFBFCFDFEFF".toCharArray();
    }

    /**
     * Gets the sha-256 hashed hex string for the provided string
     *
     * @param value the string to hash
     * @return sha-256 hashed hex string, null if the string is null or empty or cannot be hashed
     */
    public static String sha256Hex(String value)
    {
        // An empty string is rejected here, so it never produces the digest of zero bytes.
        if ((value == null) || (value.isEmpty()))
            return null;

        try
        {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(value.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = digest.digest();

            StringBuilder toReturn = new StringBuilder();

            for (byte b : bytes)
            {
                // Masking with 0xff turns the signed byte into 0..255: byte -1 becomes 255 and
                // gives "ff", while byte 10 gives "a".
                StringBuilder hexString = new StringBuilder(Integer.toHexString(0xff & b));
                // Pads single-digit values to two characters, so byte 10 is written as "0a" and
                // every byte adds exactly two characters.
                while (hexString.length() < 2)
                    hexString.insert(0, "0");
                toReturn.append(hexString);
            }

            return toReturn.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // NoSuchAlgorithmException is the only exception caught, so this is the only path
            // besides the input check that returns null.
            Logger2.log("MobileCore", "StringEncoder", "Failed to create sha2 hash " + e);
            return null;
        }
    }
}
