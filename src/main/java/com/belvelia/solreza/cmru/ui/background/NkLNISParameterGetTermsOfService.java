/*
 * Serializable holder for a country code and a language, both null until set. The country is
 * stored through setCountryl and read back through getCountry.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

public class NkLNISParameterGetTermsOfService implements Serializable{

    //国コード
    private String country;
    //言語
    private String language;

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public void setCountryl(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
