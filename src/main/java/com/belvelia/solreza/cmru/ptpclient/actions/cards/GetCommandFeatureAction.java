/*
 * Requests a feature dataset from the camera through a ThumbInfoCommand whose request is a
 * TripleCode of an operation value, a JPEG size and 0. The constructor maps the OperationCode enum
 * to one of two numeric operation constants, and isParamValid checks that the stored code is one
 * of them. handleSuccess stores the returned GetCommandFeatureDataset so getDataset can read it
 * after the call.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetCommandFeatureDataset;

import solreza.ptpclient.ThumbInfoCommand;
import solreza.ptpclient.TripleCode;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;

public class GetCommandFeatureAction extends SyncSimpleAction {

    private static final String TAG = GetCommandFeatureAction.class.getSimpleName();

    /**
     * Stays null until a successful call returns a ThumbInfoCommand.
     */
    GetCommandFeatureDataset dataset = null;
    /**
     * Built once in the constructor; its first value is the mapped operation and its second the
     * jpegSize passed in.
     */
    TripleCode request;
    public static final int OperationGetSpecificSizePartialObject = 0x9522;
    public static final int OperationGetPartialSpecificThumb = 0x9530;

    public enum OperationCode {
        OPERATION_GET_SPECIFIC_SIZE_PARTIAL_OBJECT,
        OPERATION_GET_PARTIAL_SPECIFIC_THUMB,
    }

    public GetCommandFeatureAction(CameraController cameraController, OperationCode operationCode, int jpegSize) {
        super(cameraController);
        // toOperationValue reads no instance state, so calling it during construction does not
        // depend on field order.
        this.request = new TripleCode(toOperationValue(operationCode), jpegSize, 0);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // Reports support unconditionally, without checking the camera's operation list.
        return true;
    }

    public int toOperationValue(OperationCode operationCode) {
        // Stays 0 only for an enum value not handled below, which isParamValid would then reject.
        int operation = 0;
        switch (operationCode) {
            case OPERATION_GET_SPECIFIC_SIZE_PARTIAL_OBJECT:
                operation = OperationGetSpecificSizePartialObject;
                break;
            case OPERATION_GET_PARTIAL_SPECIFIC_THUMB:
                operation = OperationGetPartialSpecificThumb;
                break;
        }
        return operation;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpsession) {
        return new ThumbInfoCommand(ptpsession, this.request);
    }

    @Override
    public boolean isParamValid() {
        // Example: OPERATION_GET_PARTIAL_SPECIFIC_THUMB maps to 0x9530 and passes; any other code
        // returns false.
        if ((request.getOperationCode() != OperationGetSpecificSizePartialObject) &&
                (request.getOperationCode() != OperationGetPartialSpecificThumb)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof ThumbInfoCommand) {
            // Other transaction types leave dataset unchanged, and the base handleSuccess still
            // decides the return value.
            dataset = ((ThumbInfoCommand) command).getFeature();
        }

        return super.handleSuccess(command);
    }

    public GetCommandFeatureDataset getDataset() {
        return dataset;
    }
}
