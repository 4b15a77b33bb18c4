/*
 * Mutable record holding an id, a cameraCategoryManagementId, a language string, an enabled flag
 * and an activatedAt time, with plain getters and setters. Unlike the other management records, it
 * has no version field.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import java.util.Date;

public class NpnsMasterManagement {
    public long id;
    public long cameraCategoryManagementId;
    public String language;
    public boolean enable;
    /**
     * activatedAt holds the Date reference passed in, not a copy, in both the constructor and
     * setActivatedAt.
     */
    public Date activatedAt;

    public NpnsMasterManagement(long id, long cameraCategoryManagementId, String language, boolean enable, Date activatedAt) {
        this.id = id;
        this.cameraCategoryManagementId = cameraCategoryManagementId;
        this.language = language;
        this.enable = enable;
        this.activatedAt = activatedAt;
    }

    public NpnsMasterManagement(long cameraCategoryManagementId, String language, boolean enable, Date activatedAt) {
        // Delegates with -1L as the id when the caller has none; the other four arguments keep
        // their order.
        this(-1L, cameraCategoryManagementId, language, enable, activatedAt);
    }

    public Date getActivatedAt() {
        return activatedAt;
    }

    public long getCameraCategoryManagementId() {
        return cameraCategoryManagementId;
    }

    public long getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setActivatedAt(Date activatedAt) {
        this.activatedAt = activatedAt;
    }

    public void setCameraCategoryManagementId(long cameraCategoryManagementId) {
        this.cameraCategoryManagementId = cameraCategoryManagementId;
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
}
