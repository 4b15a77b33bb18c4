/*
 * Carries an object handle, an image type and a resume flag for an image fetch request; every
 * field is replaceable through its setter.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;

public class NkLReqGetImageData {
    private NkLObjectHandle handle;
    private int imageType;
    /**
     * Returned by getResume rather than an is-prefixed getter; false by default only if a caller
     * passes false.
     */
    private boolean resume;

    public NkLReqGetImageData(NkLObjectHandle handle, int imageType, boolean resume) {
        this.handle = handle;
        this.imageType = imageType;
        this.resume = resume;
    }

    public NkLObjectHandle getHandle() {
        return this.handle;
    }

    public int getImageType() {
        return this.imageType;
    }

    public boolean getResume() {
        return this.resume;
    }

    public void setHandle(NkLObjectHandle handle) {
        this.handle = handle;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }
}
