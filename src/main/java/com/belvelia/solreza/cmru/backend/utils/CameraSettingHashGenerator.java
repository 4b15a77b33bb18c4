/*
 * Builds a verification hash by prepending a fixed string to the value, hashing the bytes with
 * SHA-256 and returning the 32-byte digest as Base64 without line breaks, 44 characters long.
 */
package com.belvelia.solreza.cmru.backend.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CameraSettingHashGenerator {

    /**
     * ベリファイ用のハッシュを作成する
     * @param verifyValue ベリファイ時の値
     * @return ベリファイ用ハッシュ
     */
    public static String createHash(String verifyValue) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // getBytes uses the platform default charset, UTF-8 on Android; changing the prefix or the
        // charset changes every hash.
        byte[] mixedValue = ("lFOS9g7CviT2hbaBJgR2CZl/hucUGvia/VRI5jZQmRWZZMAsns7GXVNv5CRNZNjaS4w=" + verifyValue).getBytes();
        return android.util.Base64.encodeToString(digest.digest(mixedValue), android.util.Base64.NO_WRAP);
    }
}
