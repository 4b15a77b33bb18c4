/*
 * Serializable holder for an email string and a password string. Both stay null until their
 * setters run, and the getters return the stored strings as they are.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

public class NkLNISParameterSignInClmUser implements Serializable {
    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
