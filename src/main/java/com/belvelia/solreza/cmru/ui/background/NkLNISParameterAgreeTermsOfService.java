/*
 * Plain holder for a country string and a version string. Unlike most of the parameter classes
 * here it is not Serializable, and both fields stay null until set.
 */
package com.belvelia.solreza.cmru.ui.background;

public class NkLNISParameterAgreeTermsOfService {
    private String country;
    private String version;

    public String getCountry() {
        return country;
    }

    public String getVersion() {
        return version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
