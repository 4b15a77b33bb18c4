package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * class Name: NkLArea<br>
 * description: Area information
 * <p/>
 */
public class NkLArea {
    /**
     * Width
     */
    public short Width;
    /**
     * Height
     */
    public short Height;
}
