// Stand-in for the native LsSec library (System.loadLibrary("LsSec")), which is not available.
// It keeps the Java calling convention so the program runs, and implements none of the real
// algorithm: nonces are random, the response and key are SHA-256 digests of the inputs, and
// enciphering/deciphering copies the bytes unchanged.
package com.belvelia.LsSec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class jniLsSec {
    private final SecureRandom random = new SecureRandom();
    private byte[] key = new byte[8];

    public int init(int seed, boolean flag) {
        key = new byte[8];
        return 0;
    }

    public int Stage1st(byte[] nonce) {
        random.nextBytes(nonce);
        return 0;
    }

    public int Stage3rd(byte[] serverNonce, byte[] clientNonce, byte[] serverId, byte[] response) {
        byte[] digest = digest(serverNonce, clientNonce, serverId);
        if (digest == null) {
            return 1;
        }
        System.arraycopy(digest, 0, response, 0, Math.min(response.length, digest.length));
        return 0;
    }

    public int GenerateKey(byte[] serverId, byte[] clientId, boolean flag) {
        byte[] digest = digest(serverId, clientId);
        if (digest == null) {
            return 1;
        }
        System.arraycopy(digest, 0, key, 0, key.length);
        return 0;
    }

    public int Encipher(byte[] input, byte[] output, char length, boolean flag) {
        System.arraycopy(input, 0, output, 0, Math.min(length, Math.min(input.length, output.length)));
        return 0;
    }

    public int Decipher(byte[] input, byte[] output, char length, boolean flag) {
        System.arraycopy(input, 0, output, 0, Math.min(length, Math.min(input.length, output.length)));
        return 0;
    }

    public int GetContextData(byte[] keyA, byte[] keyB, byte[] keyC, byte[] bytes, long[] longs,
                              long[] table, int[] flags, boolean flag) {
        System.arraycopy(key, 0, keyA, 0, Math.min(key.length, keyA.length));
        return 0;
    }

    public int SetContextData(byte[] keyA, byte[] keyB, byte[] keyC, byte[] bytes, long[] longs,
                              long[] table, int flags, boolean flag) {
        key = new byte[8];
        System.arraycopy(keyA, 0, key, 0, Math.min(key.length, keyA.length));
        return 0;
    }

    private static byte[] digest(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                if (part != null) {
                    md.update(part);
                }
            }
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
