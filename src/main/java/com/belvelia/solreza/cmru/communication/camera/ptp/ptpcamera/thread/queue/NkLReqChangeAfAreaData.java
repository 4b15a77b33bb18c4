/*
 * Carries the X and Y point for an AF area change request; the values are stored unchecked.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

public class NkLReqChangeAfAreaData {
    private int pointX;
    private int pointY;

    public NkLReqChangeAfAreaData(int pointX, int pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    public int getPointX() {
        return this.pointX;
    }

    public int getPointY() {
        return this.pointY;
    }

    public void setPointX(int pointX) {
        this.pointX = pointX;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }
}
