/*
 * Fetches the info dataset of one object from the camera and turns it into a BaseObjectInfo. The
 * caller sets a handle with setObjectHandle, runs call, and then reads getObjectInfo.
 * sendGetObjectInfo performs the transfer and stores the result for every failure itself, so call
 * only has to return false.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.BaseObjectInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.DataTransferAction;
import solreza.ptpclient.ObjectInfoDataset;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.ObjectInfoFactory;
import solreza.ptpclient.PtpSession;

public class GetObjectInfoAction extends SyncAction {
    private static final String TAG = GetObjectInfoAction.class.getSimpleName();
    /**
     * Zero means no handle has been set; sendGetObjectInfo rejects it with a parameter error
     * without contacting the device.
     */
    private int objectHandle = 0;
    /**
     * Starts as an empty instance and is only replaced on success, so after a failed call
     * getObjectInfo still returns the initial or the previously fetched info.
     */
    private BaseObjectInfo objectInfo = new BaseObjectInfo();

    public static boolean isSupportAction(CameraController cameraController) {
        HashSet operationCodes = new HashSet();
        operationCodes.addAll(DataTransferAction.getSupportedCodes());
        return cameraController.isSupportOperation(operationCodes);
    }

    public GetObjectInfoAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public boolean call() {
        PtpLogger.warn(TAG, "call action");
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.info(TAG, "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            return false;
        }
        // A null dataset means the helper has already stored the failure result, so no result is
        // set here.
        ObjectInfoDataset sendGetObjectInfo = sendGetObjectInfo(connection);
        if (sendGetObjectInfo == null) {
            return false;
        }
        // The handle is passed along so the built info is tied to the object it describes.
        this.objectInfo = ObjectInfoFactory.createObjectInfo(sendGetObjectInfo, this.objectHandle);
        setResult2(SuccessActionResult.obtain());
        return true;
    }

    public BaseObjectInfo getObjectInfo() {
        return this.objectInfo;
    }

    public void setObjectHandle(int objectHandle) {
        this.objectHandle = objectHandle;
    }

    /**
     * Returns the raw dataset on success; on every other path it sets the action result and
     * returns null. The response code is recorded only for a device-side failure, not for a
     * missing handle or an executor error.
     */
    private ObjectInfoDataset sendGetObjectInfo(PtpSession ptpSession) {
        ActionResult actionResult;
        if (this.objectHandle == 0) {
            PtpLogger.info(TAG, "Object handle isn't set");
            actionResult = ParamErrorActionResult.obtain();
        } else {
            DataTransferAction dataTransferAction = new DataTransferAction(ptpSession, this.objectHandle);
            switch (getController().getExecutor().execute(dataTransferAction)) {
                case SUCCESS:
                    return dataTransferAction.getData();
                case FAILED:
                    setResponseCode(dataTransferAction.getResponseCode());
                    PtpLogger.info(TAG, String.format("failed command of GetObjectInfoCommand (ResponseCode = 0x%04X)", dataTransferAction.getResponseCode()));
                    actionResult = ErrorResponseActionResult.generateActionResult(dataTransferAction.getResponseCode());
                    break;
                default:
                    PtpLogger.info(TAG, "thread error GetObjectInfoCommand command");
                    actionResult = ExceptionActionResult.obtain();
                    break;
            }
        }
        setResult2(actionResult);
        return null;
    }
}
