/*
 * Reads the AF mode used during live view as a single byte and maps it through the AF mode codec
 * into an AfModeAtLiveView value. Support needs the single-value query operations, and the
 * live-view AF property must not be flagged unsupported. createCommand and handleSuccess plug the
 * byte read and its decoding into the simple-action flow.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AfModeAtLiveView;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.AfModeCodec;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ReadByteResponseAction;
import solreza.ptpclient.PtpTransaction;

public class GetAfModeAtLiveViewAction extends SyncSimpleAction {
    private static final String TAG = GetAfModeAtLiveViewAction.class.getSimpleName();

    /**
     * UNKNOWN stays in place until a byte reply has been decoded.
     */
    private AfModeAtLiveView afModeAtLiveView = AfModeAtLiveView.UNKNOWN;

    public GetAfModeAtLiveViewAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Needs both the operation support check of the single-value query and the AF-mode-at-live-view
     * property not being flagged as unsupported.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet<Short> supportCodes = new HashSet<>();

        // -12191: property code of the AF mode at live view
        supportCodes.addAll(SingleValueQuery.supportedCodes());
        // The same code set feeds both checks; the property test is negated, so a camera that
        // flags the property unsupported makes the action unsupported even when the operations
        // pass.
        return cameraController.isSupportOperation(supportCodes)
                && !cameraController.isUnSupportPropertyCode(supportCodes, (short) -12191);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        return new ReadByteResponseAction(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction action) {
        if (action instanceof ReadByteResponseAction) {
            // The reply is a single byte, so no width check is needed before the codec maps it.
            byte value = ((ReadByteResponseAction) action).getValue();
            afModeAtLiveView = AfModeCodec.fromByte(value);
        }
        return super.handleSuccess(action);
    }

    public AfModeAtLiveView getAfModeAtLiveView() {
        return afModeAtLiveView;
    }
}
