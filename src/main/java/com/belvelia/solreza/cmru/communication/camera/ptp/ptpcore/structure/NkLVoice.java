/*
 * Holds two public single-byte fields, R and L, with no behavior.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

public class NkLVoice {

    public byte R;		// UINT8
    public byte L;		// UINT8
}
