/*
 * Carries an image type and a shoot type for a release request, both plain ints stored unchecked.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

public class NkLReqExecuteReleaseData {
    private int imageType;
    private int shootType;

    public NkLReqExecuteReleaseData(int imageType, int shootType) {
        this.imageType = imageType;
        this.shootType = shootType;
    }

    public int getImageType() {
        return this.imageType;
    }

    public int getShootType() {
        return this.shootType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setShootType(int shootType) {
        this.shootType = shootType;
    }
}
