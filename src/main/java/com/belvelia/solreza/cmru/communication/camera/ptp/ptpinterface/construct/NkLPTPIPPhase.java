/*
 * Holds two phase constants, 1 and 2, and a private constructor that blocks instantiation.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.construct;

/**
 * constant class to show phase.
 */
public class NkLPTPIPPhase {
    public static final int NKL_NO_DATA = 0x00000001;
    public static final int NKL_DATA_OUT = 0x00000002;

    private NkLPTPIPPhase(){
    }	
}
