/*
 * Holder for a success flag, an error code and an account duration, which start as false, 0 and 0
 * and change only through the setters. Unlike the other result holders here, it is not
 * Serializable.
 */
package com.belvelia.solreza.cmru.ui.background;

public class NkLNISServiceAgreeTermsOfService {
    private boolean isOk;
    private int errorCode;
    private int accountDuration;

    public boolean getIsOk() {
        return isOk;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getAccountDuration() {
        return accountDuration;
    }

    public void setIsOk(boolean ok) {
        isOk = ok;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setAccountDuration(int gracePeriod) {
        this.accountDuration = gracePeriod;
    }
}
