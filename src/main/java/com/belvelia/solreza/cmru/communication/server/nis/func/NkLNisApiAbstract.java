/*
 * Declares native methods, loaded from the Nis library at class initialization, that fill
 * caller-supplied byte arrays or return lengths and byte arrays. It also declares a result enum
 * and a two-method callback interface that takes such a result, and holds a connection and a
 * weakly held callback.
 */
package com.belvelia.solreza.cmru.communication.server.nis.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;

import java.lang.ref.WeakReference;

public class NkLNisApiAbstract {
    static {
        // If the library cannot be loaded, class initialization fails with UnsatisfiedLinkError
        // and no member is usable.
        System.loadLibrary("Nis");
    }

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

    public enum NklNisApiResults {
        NKL_SUCCESS,
        NKL_ERROR_API,
        NKL_ERROR_API_MDATA,
        NKL_ERROR_API_OUT_OF_SPACE,
        NKL_ERROR_API_ALREADY_EXIST,
        NKL_ERROR_API_EXPIRED_SESSION,
        NKL_ERROR_API_ABORT,
        NKL_ERROR_RESPONSE_PARSE,
        NKL_ERROR_NETWORK_ACCESS
    }

    public interface NklNisApiCallback {
        void onAuthenticationSuccess(NklNisApiResults result, String code, String tokenId);

        void onUploadSuccess(NklNisApiResults result, String code, String itemId, String uploadStatus);
    }

    /** The API key is hidden data: none is held here. */
    String apiKey = "";
    NkLAsyncConnection asyncConnection;
    /**
     * A WeakReference does not keep the callback alive: get() can return null once nothing else
     * references it. The public constructor leaves this field itself null.
     */
    WeakReference<NklNisApiCallback> callbackRef;

    public NkLNisApiAbstract() {
    }

    NkLNisApiAbstract(NklNisApiCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }
}
