package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

/**
 * class Name: NkLSendCommandData<br>
 * description: This class implement Send Command and Data process
 * <p/>
 */
public class NkLSendCommandData implements NkLPTPCoreState.Function {

    /**
     * Generate Send Command from NkLPTPCore params and set packet to NkLPTPCore object
     *
     * @param mp NkLPTPCore object ( with parameters)
     */
    @Override
    public void doIt(final NkLPTPCore mp) {
        // Generate Send Command packet
        mp.mState.generateCommand(mp.currentCommand.transactionId, mp.currentCommand.operationCode, mp.currentCommand.param1,
                mp.currentCommand.param2, mp.currentCommand.param3, mp.packet);
        // Generate Send Data packet
        mp.mState.generateData(mp.currentCommand.transactionId, mp.currentCommand.operationCode, mp.currentCommand.dataSize,
                mp.currentCommand.data, mp.packet);
    }
}
