/*
 * Fills in SyncSetDevicePropAction's hooks for the common case: the description command is built
 * from the property code and getDatasetClass, and the raw default value is narrowed to
 * DatasetTypeT and converted by the subclass.
 */
package com.belvelia.solreza.cmru.ptpclient.actions;

import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;

public abstract class SyncSimpleSetDevicePropAction<ResultTypeT, DatasetTypeT> extends SyncSetDevicePropAction<ResultTypeT> {
    private static final String logTag = SyncSimpleSetDevicePropAction.class.getSimpleName();

    abstract public Class getDatasetClass();

    abstract public ResultTypeT convertCurrentValue(DatasetTypeT value);

    @Override
    public GenericDataCommand generateGetDevicePropDescCommand(PtpSession connection, short propCode) {
        GenericDataCommand result = null;

        try {
            // Any exception here is logged and null is returned, which updateLatestState reports
            // as an ExceptionActionResult.
            result = new GenericDataCommand(connection, propCode, getDatasetClass());
        } catch (Exception e) {
            PtpLogger.error(logTag, "program error", e);
        }

        return result;
    }

    @Override
    public Object convertValue(Object value) {
        try {
            // The cast is erased, so a value of the wrong type fails inside the subclass's bridge
            // method and getOutlier is returned instead.
            return convertCurrentValue((DatasetTypeT) value);
        } catch (ClassCastException e) {
            PtpLogger.error(logTag, "dataset cast error", e);
        }
        return getOutlier();
    }

    public SyncSimpleSetDevicePropAction(CameraController controller) {
        super(controller);
    }
}
