/*
 * Serializable holder for a success flag, an error code and two flags, existedNis and
 * notActivatedNis, all starting false or 0. The two flags are read through IsExistedNis and
 * IsNotActivatedNis, while the success flag is read through getIsOk. Nothing ties the fields
 * together, so any combination can be stored, such as existedNis false with notActivatedNis true.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

public class NkLNISServiceConfirmExistingNis implements Serializable {
    private boolean isOk;
    private int errorCode;

    private boolean existedNis;
    private boolean notActivatedNis;

    public boolean IsExistedNis() {
        return existedNis;
    }

    public boolean IsNotActivatedNis() {
        return notActivatedNis;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setExistedNis(boolean existedNis) {
        this.existedNis = existedNis;
    }

    public void setNotActivatedNis(boolean notActivatedNis) {
        this.notActivatedNis = notActivatedNis;
    }

    public void setIsOk(boolean ok) {
        isOk = ok;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
