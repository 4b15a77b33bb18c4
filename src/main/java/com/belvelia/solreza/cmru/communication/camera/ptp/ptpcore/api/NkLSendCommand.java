/*
 * Builds the outgoing command for the in-flight request by passing its transaction ID, opcode and
 * three parameters, together with core.packet, to mState.generateCommand.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

public class NkLSendCommand implements NkLPTPCoreState.Function {

    @Override
    public void doIt(NkLPTPCore core)
    {
        core.mState.generateCommand(core.currentCommand.transactionId,
                core.currentCommand.opCode,
                core.currentCommand.param1,
                core.currentCommand.param2,
                core.currentCommand.param3,
                core.packet
        );
    }

}
