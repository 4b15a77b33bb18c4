/*
 * Mutable result holder for a sign-in exchange, filled field by field through setters and read
 * back through getters. Nothing is set at construction, so each field keeps its Java default
 * (false, 0 or null) until its setter runs.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

/**
 * 接続要求前準備→NIS (join， auth)
 *
 */
public class NkLNISServiceSignInClmUser implements Serializable {
    private boolean isOk;
    private int errorCode;
    private boolean isTokenInTerm;
    private int accountDuration;
    /**
     * The setter stores, and the getter returns, the same array reference without copying it.
     * Changes made through the array by one holder are therefore seen by every other holder.
     */
    private NkLNISParameterRegisterProduct[] usersProducts;

    /**
     * Both version strings are kept as plain text with no parsing or comparison in this class.
     * Each stays null until its setter is called.
     */
    private String agreedTosVersion;
    private String latestTosVersion;

    //--------------------------------------------------------------------------------------
    // getter/setter
    //--------------------------------------------------------------------------------------
    public boolean IsIsTokenInTerm() {
        return isTokenInTerm;
    }

    public int getAccountDuration() {
        return accountDuration;
    }

    public String getAgreedTosVersion() {
        return agreedTosVersion;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public String getLatestTosVersion() {
        return latestTosVersion;
    }

    public NkLNISParameterRegisterProduct[] getUsersProducts() {
        return usersProducts;
    }

    public void setAccountDuration(int accountDuration) {
        this.accountDuration = accountDuration;
    }

    public void setAgreedTosVersion(String agreedTosVersion) {
        this.agreedTosVersion = agreedTosVersion;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public void setIsTokenInTerm(boolean isTokenInTerm) {
        this.isTokenInTerm = isTokenInTerm;
    }

    public void setLatestTosVersion(String latestTosVersion) {
        this.latestTosVersion = latestTosVersion;
    }

    public void setUsersProducts(NkLNISParameterRegisterProduct[] usersProducts) {
        this.usersProducts = usersProducts;
    }
}
