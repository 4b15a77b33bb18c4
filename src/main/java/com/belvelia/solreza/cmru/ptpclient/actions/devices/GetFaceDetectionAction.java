/*
 * Reads the face detection state as a status byte and converts it into a FaceDetection value. The
 * action takes no parameters. handleSuccess caches the converted value for getFaceDetection.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FaceDetection;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteStatusCommandE;
import solreza.ptpclient.FaceDetectionConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetFaceDetectionAction extends SyncSimpleAction {
    private static final String TAG = GetFaceDetectionAction.class.getSimpleName();
    /**
     * UNKNOWN stays in place until a status byte has been converted.
     */
    private FaceDetection faceDetection = FaceDetection.UNKNOWN;

    public GetFaceDetectionAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * No operation or property codes are checked here, so support does not depend on the
     * controller.
     */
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
        return new ByteStatusCommandE(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction valueCommand) {
        if (valueCommand instanceof ByteStatusCommandE) {
            // Only a reply of the expected type supplies a status byte; any other transaction
            // leaves the field unchanged.
            byte value = ((ByteStatusCommandE) valueCommand).getStatus();
            faceDetection = FaceDetectionConverter.toFaceDetection(value);
        }
        return super.handleSuccess(valueCommand);
    }

    public FaceDetection getFaceDetection() {
        return faceDetection;
    }
}
