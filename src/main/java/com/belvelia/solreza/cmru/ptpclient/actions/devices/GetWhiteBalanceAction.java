/*
 * Reads the camera's white balance: createCommand builds a GetWhiteBalanceCommand, and
 * handleSuccess converts its short value through toWhiteBalance into the value getWhiteBalance
 * returns. The action is offered only when the controller supports the single-value query
 * operations and also reports the standard white balance property code as supported.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.GetWhiteBalanceCommand;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.WhiteBalanceConverter;

public class GetWhiteBalanceAction extends SyncSimpleAction {
    private static final String logTag = GetWhiteBalanceAction.class.getSimpleName();
    /**
     * UNKNOWN until a GetWhiteBalanceCommand succeeds.
     */
    private WhiteBalance whiteBalance = WhiteBalance.UNKNOWN;

    /**
     * Delegates to WhiteBalanceConverter.fromShort, and handleSuccess is its only caller in this
     * class.
     */
    private WhiteBalance toWhiteBalance(short result) {
        return WhiteBalanceConverter.fromShort(result);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new GetWhiteBalanceCommand(session);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    public GetWhiteBalanceAction(CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(CameraController controller) {
        Set<Short> supported = new HashSet<>();
        supported.addAll(SingleValueQuery.supportedCodes());
        HashSet<Short> supportAsPTPWhiteBalance = new HashSet<>();
        // 20485 is the PTP white balance property code (0x5005)
        supportAsPTPWhiteBalance.add((short) 20485);

        // Unlike the negated unsupported-code checks in the other single-value actions, this
        // requires a positive isSupportPropertyCode answer for the one-code set, and both
        // conditions must hold.
        return controller.isSupportOperation(supported)
            && controller.isSupportPropertyCode(supportAsPTPWhiteBalance);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // Only a GetWhiteBalanceCommand updates the value; other commands go to the parent unchanged.
        if (command instanceof GetWhiteBalanceCommand) {
            short shortResult = ((GetWhiteBalanceCommand) command).getValue();
            whiteBalance = toWhiteBalance(shortResult);
        }
        return super.handleSuccess(command);
    }

    public WhiteBalance getWhiteBalance() {
        return whiteBalance;
    }
}
