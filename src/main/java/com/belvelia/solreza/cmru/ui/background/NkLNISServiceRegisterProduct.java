/*
 * Carries the outcome of a product registration request. The success flag and account duration are
 * fixed by the constructor. The error code is filled in afterward through its setter.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

/**
 * 接続要求→NIS（ approve)
 */
public class NkLNISServiceRegisterProduct implements Serializable {
    private boolean isOk;
    /**
     * The constructor does not set this field, so it reads 0 until setErrorCode is called.
     */
    private int errorCode;
    private int accountDuration;

    //--------------------------------------------------------------------------------------
    // コンストラクタ
    //--------------------------------------------------------------------------------------
    public NkLNISServiceRegisterProduct(boolean isOk, int accountDuration) {
        this.isOk = isOk;
        this.accountDuration = accountDuration;
    }

    //--------------------------------------------------------------------------------------
    // getter/setter
    //--------------------------------------------------------------------------------------
    public int getAccountDuration() {
        return accountDuration;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
