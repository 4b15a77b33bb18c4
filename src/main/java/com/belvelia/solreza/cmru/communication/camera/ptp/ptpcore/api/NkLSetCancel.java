package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

/**
 * class Name: NkLSetCancel<br>
 * description: This class Cancel command transaction ID
 * <p/>
 */
public class NkLSetCancel implements NkLPTPCoreState.Function {

    /**
     * Cancel command by the first parameter of the current command
     *
     * @param mp NkLPTPCore object (with parameters)
     */
    @Override
    public void doIt(final NkLPTPCore mp) {
        // Cancels the transaction whose ID is carried in param1 of the current command, not the
        // current command's own transactionId.
        mp.cancelCommand(mp.currentCommand.param1);
    }
}
