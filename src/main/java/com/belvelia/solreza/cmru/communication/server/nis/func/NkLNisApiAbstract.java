package com.belvelia.solreza.cmru.communication.server.nis.func;

public class NkLNisApiAbstract {
    static {
        // The native library is loaded when the class is first initialised; if it is missing,
        // class loading fails.
        System.loadLibrary("Nis");
    }

    /**
     * Fills the caller's buffer, which should be sized from getKeyLength.
     */
    public native void getKey(byte[] key);

    public native int getKeyLength();

    public native void getIv(byte[] iv);

    public native int getIvLength();

    public native void getEncryptedData(byte[] in);

    public native int getEncryptedDataLength();

    public native void getEncryptedLensName(short lensId, byte[] pLensName);

    public native int getEncryptedLensNameLength(short lensId);

    public native byte[] getEncryptedAppMemberTokenSecretKey();

    public native byte[] getEncryptedGetAdminAccessTokenPassword();
}
