/*
 * Plain holder for an object handle with two sizes, dataSize and imageSize. Unlike the other
 * structures here, it does not implement Parcelable, so it cannot be written to a Parcel directly.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

public class NkLEntryData {

    private NkLObjectHandle objectHandle;
    private int             dataSize;
    private int             imageSize;

    /**
     * Starts with no handle and both sizes at zero; callers must fill them through the setters,
     * and getObjectHandle returns null until then.
     */
    public NkLEntryData()
    {
        this.objectHandle = null;
        this.dataSize = 0;
        this.imageSize = 0;
    }

    /**
     * @return objectHandle
     */
    public NkLObjectHandle getObjectHandle() {
        return objectHandle;
    }

    /**
     * @param objectHandle set objectHandle
     */
    public void setObjectHandle(NkLObjectHandle objectHandle) {
        this.objectHandle = objectHandle;
    }

    /**
     * @return dataSize
     */
    public int getDataSize() {
        return dataSize;
    }

    /**
     * @param dataSize set dataSize
     */
    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * @return imageSize
     */
    public int getImageSize() {
        return imageSize;
    }

    /**
     * @param imageSize set imageSize
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

}
