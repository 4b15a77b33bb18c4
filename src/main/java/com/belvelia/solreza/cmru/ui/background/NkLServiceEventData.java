package com.belvelia.solreza.cmru.ui.background;

/**
 * This class carries one event code together with an untyped payload; the receiver is expected to
 * know the payload's type from the code.
 */
public class NkLServiceEventData {
    private int eventCode;          // Event Code
    private Object data;            // data

    /**
     * Returns data.
     * @return data
     */
    public Object getData() {
        return data;
    }

    /**
     * Returns eventCode.
     * @return eventCode
     */
    public int getEventCode() {
        return eventCode;
    }

    /**
     * Sets data.
     * @param data data
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Sets eventCode.
     * @param eventCode eventCode
     */
    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }
}
