/*
 * Mutable result holder for an account creation step. The success flag and account duration start
 * as false and 0 and are filled through setters before being read.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * 接続要求前準備→NIS (create)
 *
 */
public class NkLNISServiceSignUpClmUser {
    private boolean isOk;
    private int accountDuration;

    //--------------------------------------------------------------------------------------
    // getter/setter
    //--------------------------------------------------------------------------------------
    public int getAccountDuration() {
        return accountDuration;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public void setAccountDuration(int accountDuration) {
        this.accountDuration = accountDuration;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }
}
