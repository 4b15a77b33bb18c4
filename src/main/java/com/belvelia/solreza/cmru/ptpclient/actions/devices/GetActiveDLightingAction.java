/*
 * Reads the camera's Active D-Lighting setting with one command and decodes the reply into an
 * ActiveDLighting value. The reply may be byte-sized or short-sized, and handleSuccess picks the
 * matching converter. The decoded value is cached for getActiveDLighting before the base success
 * handling runs.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActiveDLighting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ActiveDLightingConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.GetActiveDLightingCommand;
import solreza.ptpclient.PtpTransaction;

public class GetActiveDLightingAction extends SyncSimpleAction {
    private static final String TAG = GetActiveDLightingAction.class.getSimpleName();
    /**
     * AUTO is reported until a reply of the expected command type has been decoded.
     */
    private ActiveDLighting activeDLighting = ActiveDLighting.AUTO;

    public GetActiveDLightingAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        return true;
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
        return new GetActiveDLightingCommand(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction valueCommand) {
        if (valueCommand instanceof GetActiveDLightingCommand) {
            GetActiveDLightingCommand shortValueCommand4 = (GetActiveDLightingCommand) valueCommand;
            boolean isByteSize = shortValueCommand4.isByteSized();
            short value = shortValueCommand4.getValue();
            // Byte-sized replies keep only the low 8 bits; for example, a short of 0x0103 becomes
            // byte 0x03 before fromByte, while wider replies pass the whole short to fromShort.
            if (isByteSize) {
                activeDLighting = ActiveDLightingConverter.fromByte((byte) (value & 0xFF));
            } else {
                activeDLighting = ActiveDLightingConverter.fromShort(value);
            }
        }
        return super.handleSuccess(valueCommand);
    }

    public ActiveDLighting getActiveDLighting() {
        return activeDLighting;
    }
}
