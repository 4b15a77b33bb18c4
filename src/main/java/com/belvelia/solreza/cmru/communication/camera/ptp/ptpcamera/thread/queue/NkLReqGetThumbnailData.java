/*
 * Carries an object handle and a thumbnail type for a thumbnail request; the handle is kept by
 * reference and may be null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;

public class NkLReqGetThumbnailData {
    private NkLObjectHandle objectHandle;
    private int thumbType;

    public NkLReqGetThumbnailData(NkLObjectHandle objectHandle, int thumbType) {
        this.objectHandle = objectHandle;
        this.thumbType = thumbType;
    }

    public NkLObjectHandle getObjectHandle() {
        return this.objectHandle;
    }

    public int getThumbType() {
        return this.thumbType;
    }

    public void setObjectHandle(NkLObjectHandle objectHandle) {
        this.objectHandle = objectHandle;
    }

    public void setThumbType(int thumbType) {
        this.thumbType = thumbType;
    }
}
