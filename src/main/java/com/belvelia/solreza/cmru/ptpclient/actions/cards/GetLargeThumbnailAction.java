/*
 * Fetches a thumbnail for one object with a DataTransferCommand built from the object handle, and
 * keeps the returned bytes for getImageData. The handle must be set before the call, since 0 fails
 * isParamValid.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.DataTransferCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * Calls GetLargeThumbnail command.
 */
public class GetLargeThumbnailAction extends SyncSimpleAction {

    private static final String TAG = GetLargeThumbnailAction.class.getSimpleName();

    private int objectHandle = 0;
    /**
     * An empty array rather than null, so getImageData returns a zero-length array before any
     * successful call.
     */
    private byte[] imageData = new byte[0];

    public GetLargeThumbnailAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // Offered regardless of which operations the camera reports.
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpsession) {
        return new DataTransferCommand(ptpsession, objectHandle);
    }

    @Override
    public boolean isParamValid() {
        if(objectHandle == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof DataTransferCommand) {
            // Replaced only when the successful transaction is a DataTransferCommand; the base
            // handleSuccess decides the return value.
            imageData = ((DataTransferCommand) command).getData();
        }

        return super.handleSuccess(command);
    }

    public byte[] getImageData() {
        return imageData;
    }

    // アクション呼び出し前に実行すること
    public void setObjectHandle(int objectHandle) {
        this.objectHandle = objectHandle;
    }
}
