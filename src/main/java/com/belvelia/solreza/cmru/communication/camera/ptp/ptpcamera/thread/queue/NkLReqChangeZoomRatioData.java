/*
 * Carries a zoom type and a step count for a zoom change request; neither value is range-checked.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

public class NkLReqChangeZoomRatioData {
    private int zoomType;
    private int stepNum;

    public NkLReqChangeZoomRatioData(int zoomType, int stepNum) {
        this.zoomType = zoomType;
        this.stepNum = stepNum;
    }

    public int getStepNum() {
        return this.stepNum;
    }

    public int getZoomType() {
        return this.zoomType;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setZoomType(int zoomType) {
        this.zoomType = zoomType;
    }
}
