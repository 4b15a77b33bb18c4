/*
 * Serializable holder for a success flag, an error code and three string arrays: countries,
 * timezones and languages. All fields are false, 0 or null until set.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

public class NkLNISServiceCountryMaster implements Serializable {
    private boolean isOk;
    private int errorCode;
    private String[] countries;
    private String[] timezones;
    private String[] languages;

    public boolean getIsOk() {
        return isOk;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String[] getCountries() {
        return countries;
    }

    public String[] getTimezones() {
        return timezones;
    }

    public String[] getLanguages() {
        return languages;
    }

    public void setIsOk(boolean ok) {
        isOk = ok;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Each array is stored and returned by reference without copying. Nothing checks that the
     * three arrays share a length or line up by index, so a position in one need not match the
     * same position in another.
     */
    public void setCountries(String[] countries) {
        this.countries = countries;
    }

    public void setTimezones(String[] timezones) {
        this.timezones = timezones;
    }

    public void setLanguages(String[] languages) {
        this.languages = languages;
    }
}
