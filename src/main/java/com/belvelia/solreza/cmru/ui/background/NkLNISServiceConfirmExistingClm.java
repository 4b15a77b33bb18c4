/*
 * Serializable holder for a success flag, an error code and two flags, existedClm and
 * notActivatedClm, all starting false or 0. The two flags are read through IsExistedClm and
 * IsNotActivatedClm, while the success flag is read through getIsOk. Nothing ties the fields
 * together, so any combination can be stored, such as existedClm false with notActivatedClm true.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

public class NkLNISServiceConfirmExistingClm implements Serializable {
    private boolean isOk;
    private int errorCode;

    private boolean existedClm;
    private boolean notActivatedClm;

    public boolean IsExistedClm() {
        return existedClm;
    }

    public boolean IsNotActivatedClm() {
        return notActivatedClm;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setExistedClm(boolean existedClm) {
        this.existedClm = existedClm;
    }

    public void setNotActivatedClm(boolean notActivatedClm) {
        this.notActivatedClm = notActivatedClm;
    }

    public void setIsOk(boolean ok) {
        isOk = ok;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
