/*
 * Holds a long time value, an int start time, an int shutter speed and an int exposure program
 * mode for starting live view, on top of the common process-table state, each changed only by its
 * own setter.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

public class NkLStartLiveView extends NkLProcState {

    /**
     * No initializer, so it reads as Java's default 0L until set.
     */
    private long startDeviceReadyTime;
    /**
     * An int, unlike the long startDeviceReadyTime beside it, so the two time values have
     * different ranges.
     */
    private int startTime = 0;
    private int shutterSpeed = 0;
    /**
     * No initializer, so it reads as 0 until setExposureProgramMode is called.
     */
    private int exposureProgramMode;


    public NkLStartLiveView(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        super(ptpCameraIFID, eventCode, tableID);
    }

    public int getExposureProgramMode() {
        return exposureProgramMode;
    }

    public int getShutterSpeed() {
        return shutterSpeed;
    }

    public long getStartDeviceReadyTime() {
        return startDeviceReadyTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setExposureProgramMode(int program) {
        exposureProgramMode = program;
    }

    /**
     * Stores the raw int as given, with no check against any set of shutter speeds.
     */
    public void setShutterSpeed(int shutter) {
        shutterSpeed = shutter;
    }

    public void setStartDeviceReadyTime(long time) {
        startDeviceReadyTime = time;
    }

    /**
     * Takes an int, so a long time must be narrowed by the caller before it is stored.
     */
    public void setStartTime(int time) {
        startTime = time;
    }

}
