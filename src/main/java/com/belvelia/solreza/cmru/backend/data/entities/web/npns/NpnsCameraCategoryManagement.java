/*
 * Mutable record of a category-management entry with an id, a float version, a language string and
 * an enabled flag, exposed through public fields and plain accessors.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

public class NpnsCameraCategoryManagement {
    public long id;
    public float version;
    public String language;
    public boolean enable;

    public NpnsCameraCategoryManagement(long id, float version, String language, boolean enable) {
        this.id = id;
        this.version = version;
        this.language = language;
        this.enable = enable;
    }

    public NpnsCameraCategoryManagement(float version, String language, boolean enable) {
        // This shorter constructor is for a record created without an id. It delegates with -1L as
        // the id, which setId can overwrite later.
        this(-1L, version, language, enable);
    }

    public long getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public float getVersion() {
        return version;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
