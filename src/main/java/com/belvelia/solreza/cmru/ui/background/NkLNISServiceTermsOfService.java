/*
 * Holds a terms-of-service response: a success flag, an error code, the text body, and two
 * separate sets of major and minor version strings. Each field is filled through its setter after
 * construction and read back through the matching getter. Until a field is set, strings are null,
 * the flag is false and the code is 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

/**
 * 利用規約
 */
public class NkLNISServiceTermsOfService implements Serializable {
    private boolean isOk;
    private int errorCode;
    /**
     * Versions are split into major and minor parts and held as strings, so no numeric ordering is
     * applied here. Any comparison is left to the code that reads them.
     */
    private String tosClmMajorVersion;
    private String tosClmMinorVersion;
    private String tosNisMajorVersion;
    private String tosNisMinorVersion;
    /**
     * The body is stored as given, with no trimming or length handling, and stays null until
     * setBody runs.
     */
    private String body;

    //--------------------------------------------------------------------------------------
    // getter/setter
    //--------------------------------------------------------------------------------------
    public String getBody() {
        return body;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public String getTosClmMajorVersion() {
        return tosClmMajorVersion;
    }

    public String getTosClmMinorVersion() {
        return tosClmMinorVersion;
    }

    public String getTosNisMajorVersion() {
        return tosNisMajorVersion;
    }

    public String getTosNisMinorVersion() {
        return tosNisMinorVersion;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public void setTosClmMajorVersion(String tosClmMajorVersion) {
        this.tosClmMajorVersion = tosClmMajorVersion;
    }

    public void setTosClmMinorVersion(String tosClmMinorVersion) {
        this.tosClmMinorVersion = tosClmMinorVersion;
    }

    public void setTosNisMajorVersion(String tosNisMajorVersion) {
        this.tosNisMajorVersion = tosNisMajorVersion;
    }

    public void setTosNisMinorVersion(String tosNisMinorVersion) {
        this.tosNisMinorVersion = tosNisMinorVersion;
    }
}
