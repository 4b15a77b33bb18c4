/*
 * Implements NkLPTPCoreState.Function with an empty doIt that ignores the core it receives.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

/**
 * Transition action that does nothing, so the table only moves to the next state.
 */
public class NkLNop implements NkLPTPCoreState.Function {
    @Override
    public void doIt(NkLPTPCore core) {
    }
}
