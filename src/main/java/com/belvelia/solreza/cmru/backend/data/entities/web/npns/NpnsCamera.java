/*
 * Mutable record for one camera entry: three ids, a model number, two image strings, a float
 * version, a display order, an enabled flag and an update time. All fields are public and also
 * reachable through matching getters and setters. The class neither validates nor links any of
 * them. toMasterCamera reduces the record to a MasterCamera built from the model number and the
 * two image strings.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCamera;

import java.util.Date;

public class NpnsCamera {
    public long id;
    public long cameraDataManagementId;
    public long cameraId;
    public String modelNumber;
    public float version;
    public String nameImage;
    public String bodyImage;
    /**
     * order is stored as given; nothing in this class sorts by it.
     */
    public int order;
    public boolean enable;
    public Date updatedAt;

    /**
     * Every argument is stored as given, with no null check on the String and Date values and no
     * constraint between the three id values.
     */
    public NpnsCamera(long id, long cameraDataManagementId, long cameraId, String modelNumber, float version, String nameImage, String bodyImage, int order, boolean enable, Date updatedAt) {
        this.id = id;
        this.cameraDataManagementId = cameraDataManagementId;
        this.cameraId = cameraId;
        this.modelNumber = modelNumber;
        this.version = version;
        this.nameImage = nameImage;
        this.bodyImage = bodyImage;
        this.order = order;
        this.enable = enable;
        this.updatedAt = updatedAt;
    }

    public String getBodyImage() {
        return bodyImage;
    }

    public long getCameraDataManagementId() {
        return cameraDataManagementId;
    }

    public long getCameraId() {
        return cameraId;
    }

    public long getId() {
        return id;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getNameImage() {
        return nameImage;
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

    public void setBodyImage(String bodyImage) {
        this.bodyImage = bodyImage;
    }

    public void setCameraDataManagementId(long cameraDataManagementId) {
        this.cameraDataManagementId = cameraDataManagementId;
    }

    public void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setNameImage(String nameImage) {
        this.nameImage = nameImage;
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

    /**
     * Only modelNumber, nameImage and bodyImage are passed, in that order. The ids, version,
     * order, enable and updatedAt do not reach the MasterCamera.
     */
    public MasterCamera toMasterCamera() {
        return new MasterCamera(modelNumber, nameImage, bodyImage);
    }
}
