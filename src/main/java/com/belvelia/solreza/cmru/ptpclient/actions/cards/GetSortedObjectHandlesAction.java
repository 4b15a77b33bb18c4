/*
 * Asks the camera, with one list query, for object handles and keeps them as plain integers. call
 * builds a fixed five-value parameter set, runs the query through the controller's executor, and
 * on success stores the query's list as it comes. getResponseObjectHandles returns that list, and
 * the outcome of each run is held through setResult2.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.List;

import solreza.ptpclient.ItemSink;
import solreza.ptpclient.ListQuery;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;

public class GetSortedObjectHandlesAction extends SyncAction {
    private static final String TAG = GetSortedObjectHandlesAction.class.getSimpleName();
    /**
     * Cleared before each query, so a failed query leaves it empty; a call without a connection
     * returns before the clear and keeps the previous contents.
     */
    private List objectHandles = new ArrayList();

    /**
     * Reports support unconditionally, and unlike the other card actions it checks no operation
     * codes against the controller.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    public GetSortedObjectHandlesAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Builds the same five fixed values on every call; they are logged in hex before the query is
     * sent.
     */
    private ItemSink buildParameters() {
        return new ItemSink(-1, 0, 56327, 1, -1);
    }

    @Override
    public boolean call() {
        ActionResult errorResponseActionResult;
        PtpLogger.info(TAG, "Execute GetSortedObjectHandlesAction -> call");
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.info(TAG, "uninitialized connection error");
            errorResponseActionResult = DisconnectedActionResult.beforeDisconnect;
        } else {
            this.objectHandles.clear();
            ItemSink buildParameters = buildParameters();
            PtpLogger.info(TAG, String.format("Execute GetSortedObjectHandlesAction -> Parameter[0x%08X, 0x%08X, 0x%08X, 0x%08X, 0x%08X]", buildParameters.getFirst(), buildParameters.getSecond(), buildParameters.getThird(), buildParameters.getFourth(), buildParameters.getFifth()));
            ListQuery listQuery = new ListQuery(connection, buildParameters);
            switch (getController().getExecutor().execute(listQuery)) {
                case SUCCESS:
                    PtpLogger.info(TAG, "Execute GetSortedObjectHandlesAction -> success!!");
                    // The field is replaced by the query's list rather than filled from it, so no
                    // sorting or filtering happens on this side.
                    this.objectHandles = listQuery.getList();
                    setResult2(SuccessActionResult.obtain());
                    return true;
                case FAILED:
                    setResponseCode(listQuery.getResponseCode());
                    PtpLogger.info(TAG, String.format("failed GetObjectPropList command (ResponseCode = 0x%04X)", listQuery.getResponseCode()));
                    errorResponseActionResult = ErrorResponseActionResult.generateActionResult(listQuery.getResponseCode());
                    break;
                // Any executor outcome other than SUCCESS or FAILED maps to an exception result.
                default:
                    PtpLogger.info(TAG, "thread error GetObjectPropList command");
                    errorResponseActionResult = ExceptionActionResult.obtain();
                    break;
            }
        }
        setResult2(errorResponseActionResult);
        return false;
    }

    public List<Integer> getResponseObjectHandles() {
        return this.objectHandles;
    }
}
