package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * class Name: NkLAfFrame<br>
 * description: AF frame
 * <p/>
 */
public class NkLAfFrame {
    /**
     * Frame Size
     */
    public NkLArea frameSize;
    /**
     * Center Position of Frame
     */
    public NkLArea CenterPos;

    /**
     * Constructor
     */
    public NkLAfFrame() {
        // Both areas are created here, so neither field is null after construction.
        frameSize = new NkLArea();
        CenterPos = new NkLArea();
    }
}
