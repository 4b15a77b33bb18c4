package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

/**
 * Builds the outgoing PTP command packet from currentCommand into core.packet.
 */
public class NkLSendCommand implements NkLPTPCoreState.Function {

    @Override
    public void doIt(NkLPTPCore core)
    {
        // The formatted string is built and discarded, so it has no effect.
        new StringBuilder().append("NkLSendCommand ").append(String.format("0x%08X 0x%04X 0x%08X 0x%08X 0x%08X", core.currentCommand.transactionId, core.currentCommand.opCode, core.currentCommand.param1, core.currentCommand.param2, core.currentCommand.param3));
        core.mState.generateCommand(core.currentCommand.transactionId,
                core.currentCommand.opCode,
                core.currentCommand.param1,
                core.currentCommand.param2,
                core.currentCommand.param3,
                core.packet
        );
    }

}
