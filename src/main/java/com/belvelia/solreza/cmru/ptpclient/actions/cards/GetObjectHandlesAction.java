/*
 * Lists the object handles a camera reports for a query that subclasses supply, wrapping each raw
 * integer in an ObjectHandle with the subclass's formats. call runs the list command on the
 * controller's executor and passes the result through the overridable filterHandles hook. It then
 * fetches object info for the first and last handles to decide whether to reverse the list. The
 * outcome is stored through setResult2 and also returned as a boolean, and
 * getResponseObjectHandles exposes the list, which is only meaningful after call has run.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.BaseObjectInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectFormats;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectHandle;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import solreza.ptpclient.DataTransferAction;
import solreza.ptpclient.IntArrayCommand;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.ObjectInfoFactory;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ValueTriple;

abstract class GetObjectHandlesAction extends SyncAction {
    private static final String TAG = GetObjectHandlesAction.class.getSimpleName();
    /**
     * Replaced by the filterHandles result on each success, and cleared at the start of every call
     * that has a connection; a call that finds no connection leaves the previous list in place.
     */
    private List objectHandles = new LinkedList();

    /**
     * Hook for subclasses; the default keeps every handle. Whatever list it returns becomes the
     * stored list and is the one the ordering step may reverse.
     */
    public List filterHandles(List list) {
        return list;
    }

    /**
     * The answer comes from the controller for the combined set of codes of both command types,
     * since call issues the list command and, when ordering, the info command too.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet operationCodes = new HashSet();
        operationCodes.addAll(IntArrayCommand.getSupportedCodes());
        operationCodes.addAll(DataTransferAction.getSupportedCodes());
        return cameraController.isSupportOperation(operationCodes);
    }

    public GetObjectHandlesAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Three parameters sent with the list command; they are also logged in hex before sending.
     */
    public abstract ValueTriple getCommandParams();

    /**
     * Called once per returned handle while the list is built, so each ObjectHandle of one call
     * gets the formats returned at that moment.
     */
    public abstract ObjectFormats getObjectFormats();

    @Override
    public boolean call() {
        ActionResult errorResponseActionResult;
        PtpLogger.info(TAG, "Execute GetObjectHandlesAction -> call");
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.info(TAG, "uninitialized connection error");
            errorResponseActionResult = DisconnectedActionResult.beforeDisconnect;
        } else {
            this.objectHandles.clear();
            ValueTriple commandParams = getCommandParams();
            PtpLogger.info(TAG, String.format("Execute GetObjectHandlesAction -> Parameter[0x%08X, 0x%08X, 0x%08X]", commandParams.getFirst(), commandParams.getSecond(), commandParams.getThird()));
            IntArrayCommand intArrayCommand = new IntArrayCommand(connection, commandParams);
            // Only SUCCESS and FAILED are handled explicitly; any other executor outcome is
            // treated as an exception result.
            switch (getController().getExecutor().execute(intArrayCommand)) {
                case SUCCESS:
                    PtpLogger.info(TAG, "Execute GetObjectHandlesAction -> success!!");
                    for (int objectHandle : intArrayCommand.getValues()) {
                        this.objectHandles.add(new ObjectHandle(objectHandle, getObjectFormats()));
                    }
                    this.objectHandles = filterHandles(this.objectHandles);
                    // Ordering needs two distinct ends; with zero or one handle no object info is
                    // fetched at all.
                    if (this.objectHandles.size() > 1) {
                        ObjectHandle objectHandle2 = (ObjectHandle) this.objectHandles.get(0);
                        List list = this.objectHandles;
                        // Only the first and last handles are compared, and entries between them
                        // are not inspected. Example: handles [A, B, C] with A created before C
                        // become [C, B, A], while A created after C leaves the order unchanged.
                        if (isEarlierThan(connection, objectHandle2, (ObjectHandle) list.get(list.size() - 1))) {
                            Collections.reverse(this.objectHandles);
                        }
                    }
                    setResult2(SuccessActionResult.obtain());
                    return true;
                case FAILED:
                    // The device's response code is recorded before the result is mapped from it.
                    setResponseCode(intArrayCommand.getResponseCode());
                    PtpLogger.info(TAG, String.format("failed GetObjectHandles command (ResponseCode = 0x%04X)", intArrayCommand.getResponseCode()));
                    errorResponseActionResult = ErrorResponseActionResult.generateActionResult(intArrayCommand.getResponseCode());
                    break;
                default:
                    PtpLogger.info(TAG, "thread error GetObjectHandles command");
                    errorResponseActionResult = ExceptionActionResult.obtain();
                    break;
            }
        }
        setResult2(errorResponseActionResult);
        return false;
    }

    public List<ObjectHandle> getResponseObjectHandles() {
        return this.objectHandles;
    }

    /**
     * True when the first object was created before the second. If either info fetch fails the
     * answer is false, so the order is kept. With missing dates, a null second date gives true
     * whatever the first is, and a null first date with a known second gives false.
     */
    private boolean isEarlierThan(PtpSession ptpSession, ObjectHandle objectHandle, ObjectHandle objectHandle2) {
        BaseObjectInfo fetchObjectInfo = fetchObjectInfo(ptpSession, objectHandle);
        BaseObjectInfo fetchObjectInfo2 = fetchObjectInfo(ptpSession, objectHandle2);
        if (fetchObjectInfo == null || fetchObjectInfo2 == null) {
            return false;
        }
        Date createDate = fetchObjectInfo.getCreateDate();
        Date createDate2 = fetchObjectInfo2.getCreateDate();
        if (createDate == null || createDate2 == null) {
            if (createDate2 == null) {
                return true;
            }
            return false;
        } else if (createDate.compareTo(createDate2) < 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null on a failed or errored transfer without touching the action result, so a failed
     * info fetch during ordering never turns a successful listing into a failure.
     */
    private BaseObjectInfo fetchObjectInfo(PtpSession ptpSession, ObjectHandle objectHandle) {
        DataTransferAction dataTransferAction = new DataTransferAction(ptpSession, objectHandle.getHandle());
        switch (getController().getExecutor().execute(dataTransferAction)) {
            case SUCCESS:
                return ObjectInfoFactory.createObjectInfo(dataTransferAction.getData(), objectHandle.getHandle());
            case FAILED:
                PtpLogger.info(TAG, String.format("failed GetObjectInfo command (ResponseCode = 0x%04X)", dataTransferAction.getResponseCode()));
                return null;
            default:
                PtpLogger.info(TAG, "thread error GetObjectInfo command");
                return null;
        }
    }
}
