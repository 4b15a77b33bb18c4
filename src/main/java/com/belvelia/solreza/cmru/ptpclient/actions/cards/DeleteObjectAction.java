/*
 * Runs a single DeleteObjectCommand as a synchronous action against a CameraController. A caller
 * sets the object handle first; createCommand then builds either a delete for that handle or, when
 * the handle is ALL_DELETE_HANDLE, the command built from the session alone, and isParamValid
 * rejects the unset default of 0.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.DeleteObjectCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class DeleteObjectAction extends SyncSimpleAction {

    private static final String TAG = DeleteObjectAction.class.getSimpleName();
    /**
     * Sentinel for objectHandle; when it is set, createCommand uses the DeleteObjectCommand
     * constructor that takes no handle.
     */
    public static final int ALL_DELETE_HANDLE = -1;

    /**
     * 0 means not yet set, and isParamValid returns false for it.
     */
    private int objectHandle = 0;

    public DeleteObjectAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // Raw set filled with the operation codes DeleteObjectCommand reports; the camera must
        // support them all for the action to be offered.
        Set requestTransaction = new HashSet<>();
        requestTransaction.addAll(DeleteObjectCommand.getSupportedCodes());
        return cameraController.isSupportOperation(requestTransaction);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpsession) {
        // -1 routes to the handle-less constructor; any other value, e.g. 0x12, is passed through
        // as the target handle.
        if(objectHandle == ALL_DELETE_HANDLE) {
            return new DeleteObjectCommand(ptpsession);
        } else {
            return new DeleteObjectCommand(ptpsession, objectHandle);
        }
    }

    @Override
    public boolean isParamValid() {
        if(objectHandle == 0) {
            return false;
        }
        return true;
    }

    public void setObjectHandle(int objectHandle) {
        this.objectHandle = objectHandle;
    }
}
