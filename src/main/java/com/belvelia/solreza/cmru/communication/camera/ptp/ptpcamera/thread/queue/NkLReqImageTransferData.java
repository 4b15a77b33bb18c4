/*
 * Carries a list of object handles and an image type for a transfer request. The list is stored
 * and returned by reference, so later changes made by any holder are seen by every other holder.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;

import java.util.List;

public class NkLReqImageTransferData {
    private List<NkLObjectHandle> handleList;
    private int imageType;

    public NkLReqImageTransferData(List<NkLObjectHandle> handleList, int imageType) {
        this.handleList = handleList;
        this.imageType = imageType;
    }

    /**
     * Returns the same list instance passed to the constructor or setter, not a copy.
     */
    public List<NkLObjectHandle> getHandleList() {
        return this.handleList;
    }

    public int getImageType() {
        return this.imageType;
    }

    public void setHandleList(List<NkLObjectHandle> handleList) {
        this.handleList = handleList;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }
}
