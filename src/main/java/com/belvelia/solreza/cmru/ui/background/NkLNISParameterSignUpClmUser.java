/*
 * A mutable, Serializable bag of sign-up fields: email and password, country, language, timezone,
 * product model and serial, and two mail-news choices. Only the implicit no-argument constructor
 * exists, so every field starts as null and must be filled through the setters. Nothing checks the
 * values or whether they are complete.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

/**
 * No serialVersionUID is declared and no field is transient, so every field, whether set or null,
 * goes into the serialized form.
 */
public class NkLNISParameterSignUpClmUser implements Serializable {
    private String email;
    private String password;
    private String country;
    private String language;
    private String timezone;
    private String modelNumber;
    private String serialNumber;
    /**
     * The two mail-news values are Strings rather than booleans and are kept separately for CLM
     * and for NIS.
     */
    private String mailNewsCLM;
    private String mailNewsNIS;

    /**
     * Each getter returns null until its matching setter has been called.
     */
    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMailNewsCLM() {
        return mailNewsCLM;
    }

    public String getMailNewsNIS() {
        return mailNewsNIS;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setMailNewsCLM(String mailNewsCLM) {
        this.mailNewsCLM = mailNewsCLM;
    }

    public void setMailNewsNIS(String mailNewsNIS) {
        this.mailNewsNIS = mailNewsNIS;
    }
}
