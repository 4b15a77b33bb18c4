/*
 * Mutable result holder for a photo upload, pairing a success flag with an error code of the
 * server connector's upload error code type. Both are set after construction and read back through
 * the getters.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.server.NkLServerConnector;

/**
 * アップロード
 */
public class NkLNISServiceUploadPhotoToNis {
    private boolean isOk;
    /**
     * This field is null until setErrorCode runs, whereas the int error codes in the sibling
     * holders default to 0.
     */
    private NkLServerConnector.NklUploadErrorCode errorCode;

    //--------------------------------------------------------------------------------------
    // getter/setter
    //--------------------------------------------------------------------------------------
    public NkLServerConnector.NklUploadErrorCode getErrorCode() {
        return errorCode;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public void setErrorCode(NkLServerConnector.NklUploadErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }
}
