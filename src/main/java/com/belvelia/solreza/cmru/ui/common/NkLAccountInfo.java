/*
 * Holds an account ID, password, language and country as a serializable bean, and saves or loads
 * only the account ID through a caller-supplied key-value archive. The ID is passed through
 * NkLCipher.encrypt on save and NkLCipher.decrypt on load. The other three values are never
 * written by save.
 */
package com.belvelia.solreza.cmru.ui.common;

import java.io.Serializable;

public class NkLAccountInfo implements Serializable {
    private String nikonID = null;
    private String password = null;
    private String language = null;
    private String country = null;

    /**
     * Storage supplied by the caller; load and save use it only under the key
     * "key_user_account_id".
     */
    public interface NkLAccountArchive {
        public String loadString(String key);

        public void saveString(String key, String value);
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getNikonID() {
        return nikonID;
    }

    public String getPassword() {
        return password;
    }

    public void load(NkLAccountArchive archive) {
        NkLCipher cipher = new NkLCipher();

        // Account ID
        {
            String value = archive.loadString("key_user_account_id");
            // A missing entry leaves the current ID unchanged rather than clearing it.
            if (value != null) {
                value = cipher.decrypt(value);
                setNikonID(value);
            }
        }
    }

    public void save(NkLAccountArchive archive) {
        NkLCipher cipher = new NkLCipher();

        // Account ID
        {
            String value = getNikonID();
            // A null ID writes nothing, so any value already stored under the key stays in place.
            if (value != null) {
                value = cipher.encrypt(value);
                archive.saveString("key_user_account_id", value);
            }
        }
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNikonID(String nikonID) {
        this.nikonID = nikonID;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
