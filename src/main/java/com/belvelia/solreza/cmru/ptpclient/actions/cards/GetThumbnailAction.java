/*
 * Downloads the data of one object as a byte array by filling the hooks of SyncSimpleAction. A
 * nonzero handle makes the parameters valid, createCommand builds an ObjectDataCommand for that
 * handle, and handleSuccess keeps the bytes before deferring to the base.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.ObjectDataCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetThumbnailAction extends SyncSimpleAction {
    private static final String TAG = GetThumbnailAction.class.getSimpleName();
    /**
     * Starts empty, so before a successful transfer getImageData returns zero bytes instead of
     * null.
     */
    private byte[] imageData = new byte[0];
    /**
     * Zero counts as unset, and isParamValid returns false for it.
     */
    private int objectHandle = 0;

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * The answer comes from the controller for the operation codes of ObjectDataCommand alone.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet operationCodes = new HashSet();
        operationCodes.addAll(ObjectDataCommand.getOperationCodes());
        return cameraController.isSupportOperation(operationCodes);
    }

    public GetThumbnailAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public boolean isParamValid() {
        return this.objectHandle != 0;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new ObjectDataCommand(ptpSession, this.objectHandle);
    }

    @Override
    public boolean handleSuccess(PtpTransaction ptpTransaction) {
        // The instanceof check guards the cast, because the base passes a general PtpTransaction.
        if (ptpTransaction instanceof ObjectDataCommand) {
            this.imageData = ((ObjectDataCommand) ptpTransaction).getData();
        }
        return super.handleSuccess(ptpTransaction);
    }

    public byte[] getImageData() {
        return this.imageData;
    }

    public void setObjectHandle(int objectHandle) {
        this.objectHandle = objectHandle;
    }
}
