/*
 * Mutable record for one camera category: three ids, a name, a float version, a camerasText
 * string, an image string, a display order, an enabled flag and an update time. Fields are public
 * and mirrored by plain getters and setters with no validation. Unlike NpnsCamera, the class
 * offers no conversion to another type.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import java.util.Date;

public class NpnsCameraCategories {
    public long id;
    public long cameraCategoryManagementId;
    public long categoryId;
    public String name;
    public float version;
    /**
     * camerasText is held as one String; this class does not split or parse it.
     */
    public String camerasText;
    public String image;
    public int order;
    public boolean enable;
    /**
     * updatedAt keeps the caller's Date object itself, not a copy. A later change to that Date
     * through another reference shows up here.
     */
    public Date updatedAt;

    /**
     * The ten arguments map one-to-one onto the fields in declaration order. version is a float,
     * so a value such as 1.1 is stored as the nearest float, not exactly 1.1.
     */
    public NpnsCameraCategories(long id, long cameraCategoryManagementId, long categoryId, String name, float version,
                                String camerasText, String image, int order, boolean enable, Date updatedAt) {
        this.id = id;
        this.cameraCategoryManagementId = cameraCategoryManagementId;
        this.categoryId = categoryId;
        this.name = name;
        this.version = version;
        this.camerasText = camerasText;
        this.image = image;
        this.order = order;
        this.enable = enable;
        this.updatedAt = updatedAt;
    }

    public long getCameraCategoryManagementId() {
        return cameraCategoryManagementId;
    }

    public String getCamerasText() {
        return camerasText;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public float getVersion() {
        return version;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCameraCategoryManagementId(long cameraCategoryManagementId) {
        this.cameraCategoryManagementId = cameraCategoryManagementId;
    }

    public void setCamerasText(String camerasText) {
        this.camerasText = camerasText;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVersion(float version) {
        this.version = version;
    }
}
