/*
 * Encrypts strings to Base64 text and decrypts them back using AES in CBC mode with PKCS5 padding,
 * with the key and IV byte arrays set by init.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.util.Base64;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NkLCipher {
    public byte[] mIvBytes;
    public byte[] mKeyBytes;

    NkLCipher() {
        init();
    }

    /**
     * Both arrays are public and are reset on every call. encrypt and decrypt read them at call
     * time, so changing them between calls changes the result.
     */
    public void init() {
        this.mKeyBytes = "0123456789ABCDEF".getBytes();
        this.mIvBytes = "0000000000000000".getBytes();
    }

    /**
     * Returns null if any cipher step fails. With Base64.DEFAULT the output carries line breaks,
     * which decrypt's Base64.decode accepts.
     */
    public String encrypt(String plainText) {
        byte[] bytes = plainText.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.mKeyBytes, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(this.mIvBytes));
            return Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT);
        } catch (Exception e) {
            NkLExceptionUtil.log("NkLCipher", e);
            return null;
        }
    }

    /**
     * Returns null when decryption fails, for example on bad padding or a mismatched key or IV,
     * and also when the bytes cannot be read as UTF-8.
     */
    public String decrypt(String encrypted) {
        byte[] decode = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.mKeyBytes, "AES");
        byte[] decrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(this.mIvBytes));
            decrypted = cipher.doFinal(decode);
        } catch (Exception e) {
            NkLExceptionUtil.log("NkLCipher", e);
            return null;
        }
        try {
            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("NkLCipher", e);
            return null;
        }
    }
}
