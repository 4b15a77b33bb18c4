/*
 * Mutable record holding an id, a cameraCategoryId, a float version, a language string and an
 * enabled flag. Unlike NpnsCameraCategoryManagement it has a single constructor, so every caller
 * must supply the id.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

public class NpnsCameraManagement {
    public long id;
    public long cameraCategoryId;
    public float version;
    public String language;
    public boolean enable;

    /**
     * Arguments are stored without checks, and version keeps float precision. setVersion takes a
     * float as well, matching this constructor.
     */
    public NpnsCameraManagement(long id, long cameraCategoryId, float version, String language, boolean enable) {
        this.id = id;
        this.cameraCategoryId = cameraCategoryId;
        this.version = version;
        this.language = language;
        this.enable = enable;
    }

    public long getCameraCategoryId() {
        return cameraCategoryId;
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

    public void setCameraCategoryId(long cameraCategoryId) {
        this.cameraCategoryId = cameraCategoryId;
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

    public void setVersion(float version) {
        this.version = version;
    }
}
