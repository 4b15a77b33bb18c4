/*
 * Collects storage descriptions from the camera. It asks for the list of storage IDs, then
 * requests the info of each ID whose lowest bit is set and converts it with StorageInfoFactory.
 * The two helpers signal failure by storing a failed result and returning an empty array or null.
 * call inspects the stored result after the loop to decide its return value, and getInfoList
 * exposes the collected list.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.StorageInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import solreza.ptpclient.DevicePropertyData;
import solreza.ptpclient.IntArrayOperation;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PropertyValueCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.StorageInfoFactory;

public class GetStorageInfoAction extends SyncAction {
    private static final String TAG = GetStorageInfoAction.class.getSimpleName();
    /**
     * Final and cleared at the start of each connected call; getInfoList hands out this same list,
     * so a later call empties and refills what a caller already holds.
     */
    private final List storageInfos = new ArrayList();

    /**
     * Tests only the lowest bit of the ID. Example: 0x00010001 has it set and is queried, while
     * 0x00010000 does not and is skipped without any request.
     */
    private boolean hasAccessFlag(int storageId) {
        return (storageId & 1) != 0;
    }

    /**
     * The answer comes from the controller for the combined codes of the ID list operation and the
     * per-storage info command, as call sends both.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet operationCodes = new HashSet();
        operationCodes.addAll(IntArrayOperation.getSupportedCodes());
        operationCodes.addAll(PropertyValueCommand.getSupportedCodes());
        return cameraController.isSupportOperation(operationCodes);
    }

    public GetStorageInfoAction(CameraController cameraController) {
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
        this.storageInfos.clear();
        setResult2(SuccessActionResult.obtain());
        // If the ID request fails the helper returns an empty array, so the loop body never runs
        // and the stored failure result makes call return false.
        for (int storageId : getStorageIds(connection)) {
            if (hasAccessFlag(storageId)) {
                DevicePropertyData storageInfo = getStorageInfo(connection, storageId);
                // Stops at the first failed info request. Storages added before it stay in the
                // list even though call then returns false, and IDs after it are not queried.
                if (storageInfo == null) {
                    break;
                }
                this.storageInfos.add(StorageInfoFactory.createStorageInfo(storageId, storageInfo));
            }
        }
        // Failure is detected only through the result stored by the helpers, which set a
        // FailedActionResult before returning empty or null. The result is reset above, so a
        // failed result from an earlier run is not seen here.
        if (getResult() instanceof FailedActionResult) {
            return false;
        }
        setResult2(SuccessActionResult.obtain());
        return true;
    }

    public Collection<StorageInfo> getInfoList() {
        return this.storageInfos;
    }

    /**
     * Returns the device's ID array on success. On failure it records the response code (for a
     * device-side failure only), stores a failed result and returns an empty array rather than
     * null, so the caller's loop needs no null check.
     */
    private int[] getStorageIds(PtpSession ptpSession) {
        IntArrayOperation intArrayOperation = new IntArrayOperation(ptpSession);
        FailedActionResult errorResponseActionResult;
        switch (getController().getExecutor().execute(intArrayOperation)) {
            case SUCCESS:
                return intArrayOperation.getValues();
            case FAILED:
                setResponseCode(intArrayOperation.getResponseCode());
                PtpLogger.info(TAG, String.format("failed GetStorageIDs command (ResponseCode = 0x%04X)", intArrayOperation.getResponseCode()));
                errorResponseActionResult = ErrorResponseActionResult.generateActionResult(intArrayOperation.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error GetStorageIDs command");
                errorResponseActionResult = ExceptionActionResult.obtain();
                break;
        }
        setResult2(errorResponseActionResult);
        return new int[0];
    }

    /**
     * Follows the same pattern as getStorageIds but returns null on failure, which call uses to
     * stop the loop.
     */
    private DevicePropertyData getStorageInfo(PtpSession ptpSession, int storageId) {
        PropertyValueCommand propertyValueCommand = new PropertyValueCommand(ptpSession, storageId);
        FailedActionResult errorResponseActionResult;
        switch (getController().getExecutor().execute(propertyValueCommand)) {
            case SUCCESS:
                return propertyValueCommand.getData();
            case FAILED:
                setResponseCode(propertyValueCommand.getResponseCode());
                PtpLogger.info(TAG, String.format("failed GetStorageInfo command (ResponseCode = 0x%04X)", propertyValueCommand.getResponseCode()));
                errorResponseActionResult = ErrorResponseActionResult.generateActionResult(propertyValueCommand.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error GetStorageInfo command");
                errorResponseActionResult = ExceptionActionResult.obtain();
                break;
        }
        setResult2(errorResponseActionResult);
        return null;
    }
}
