/*
 * Mutable holder for a list of entries, some header values and an int response code. The header
 * values are a resume flag, two int date and time values and a model string. Unlike the other
 * structures here, it has no Parcel support.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import java.util.ArrayList;

public class NkLLssList {

    private boolean resume = false;

    private int createDate = 0;

    private int createTime = 0;

    private String model = null;

    private ArrayList<NkLEntryData> entryData = null;

    private int response = 0;

    public int getResponse() {
        return this.response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    /**
     * Returns the stored list itself, or null until setEntryData is called. A caller that changes
     * the list changes this object's contents.
     */
    public ArrayList<NkLEntryData> getEntryData() {
        return this.entryData;
    }

    public void setEntryData(ArrayList<NkLEntryData> entryData) {
        this.entryData = entryData;
    }

    public int getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    public int getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean getResume() {
        return this.resume;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }

}
