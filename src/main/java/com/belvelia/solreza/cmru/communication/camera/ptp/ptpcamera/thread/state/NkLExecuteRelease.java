/*
 * Holds a long time value and an int focus mode for a release, on top of the common process-table
 * state, both changed only by their setters.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

public class NkLExecuteRelease extends NkLProcState {

    /**
     * No initializer, so it reads as Java's default 0L until set.
     */
    private long startDeviceReadyTime;
    /**
     * Stored as a raw int; the setter does not check it against any set of allowed modes.
     */
    private int focusMode = 0;


    public NkLExecuteRelease(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        super(ptpCameraIFID, eventCode, tableID);
    }

    public int getFocusMode() {
        return focusMode;
    }

    public long getStartDeviceReadyTime() {
        return startDeviceReadyTime;
    }

    public void setFocusMode(int mode) {
        focusMode = mode;
    }

    public void setStartDeviceReadyTime(long time) {
        startDeviceReadyTime = time;
    }
}
