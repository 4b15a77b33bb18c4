/*
 * Mutable queue entry that pairs an event code with a camera interface ID, a processing table ID
 * and an untyped payload. Values are stored as given, with no checks.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

public class NkLEventData {
    private int ptpCameraIFID;
    private int eventCode;
    private NkLProcTableID tableID;
    /**
     * Untyped payload; its expected class is not checked against eventCode here, so readers must
     * cast it and allow for null.
     */
    private Object data;

    public NkLEventData(int ptpCameraIFID, int eventCode, NkLProcTableID tableID, Object data) {
        this.ptpCameraIFID = ptpCameraIFID;
        this.eventCode = eventCode;
        this.tableID = tableID;
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }

    public int getEventCode() {
        return this.eventCode;
    }

    public int getPtpCameraIFID() {
        return this.ptpCameraIFID;
    }

    public NkLProcTableID getTableID() {
        return this.tableID;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setPtpCameraIFID(int ptpCameraIFID) {
        this.ptpCameraIFID = ptpCameraIFID;
    }

    public void setTableID(NkLProcTableID tableID) {
        this.tableID = tableID;
    }
}
