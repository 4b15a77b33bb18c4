/*
 * Reads one device property's description from the camera and caches whether it is writable, its
 * current value and its allowed values. updateLatestState builds a command through the subclass,
 * runs it on the controller's executor and routes the outcome to the success, failure or exception
 * handler, each of which stores an ActionResult. On success handleSetPropResult checks the data
 * type and form through abstract hooks. A 0x200A failure response registers the property as
 * unsupported with the controller.
 */
package com.belvelia.solreza.cmru.ptpclient.actions;

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;

public abstract class SyncSetDevicePropAction<ResultTypeT> extends SyncSimpleAction {
    private static final String logTag = SyncSetDevicePropAction.class.getSimpleName();

    /**
     * Set from the last description's writable flag, and left as it was when the data type is
     * unsupported.
     */
    private boolean configurable = false;
    /**
     * Raw list guarded by the instance lock; getConfigurableValues exposes it as ResultTypeT
     * without checking element types.
     */
    private final ArrayList configurableValues = new ArrayList();
    private Object currentValue;

    public enum PropDataType {
        UNDEFINED((short) 0x0000),
        UINT8((short) 0x0002),
        INT16((short) 0x0003),
        UINT16((short) 0x0004),
        UINT32((short) 0x0006);

        private final short code;

        public static PropDataType fromCode(short code) {
            // Unknown codes map to UNDEFINED: for example, 0x0005 matches no constant and yields
            // UNDEFINED.
            PropDataType result = PropDataType.UNDEFINED;

            for (PropDataType type : values()) {
                if (code == type.getCode()) {
                    result = type;
                    break;
                }
            }

            return result;
        }

        PropDataType(short code) {
            this.code = code;
        }

        public short getCode() {
            return code;
        }
    }

    public synchronized void addConfigurableValue(Object result) {
        configurableValues.add(result);
    }

    public boolean handleFailedCommand(GenericDataCommand command) {
        PtpLogger.info(logTag, String.format("failed command (PropCode = 0x%04X, ResponseCode = 0x%04X)",
                command.getOpCode(), command.getResponseCode()));
        setResult2(ErrorResponseActionResult.generateActionResult(command.getResponseCode()));

        // Every failure returns false; only 0x200A also marks the property unsupported.
        switch (command.getResponseCode()) {
            case (short) 0x200A:
                return markUnsupportedPropCode(command);
            default:
        }

        return false;
    }

    public synchronized void clearConfigurableValues() {
        configurableValues.clear();
    }

    private boolean handleSetPropResult(DevicePropDesc result) {
        boolean ret = false;
        String msg = null;

        // The type code is taken from getValue() and must pass the subclass's isDataTypeSupported.
        if (isDataTypeSupported(PropDataType.fromCode(result.getValue()))) {
            configurable = result.isWritable();
            // The writable flag and current value are updated before the form checks, so they
            // change even when this method then returns false.
            currentValue = convertValue(result.getDefaultValue());
            DevicePropDesc.Form form = result.getForm();
            // A form type of NONE is accepted without a form; any other form type needs a non-null
            // form, or the read counts as a mismatch.
            if (result.getFormType().equals(DevicePropDesc.FormType.NONE) || form != null) {
                ret = true;
                // Emptied before isDatasetValid runs, so values from a previous read never remain.
                clearConfigurableValues();
                if (form != null && !isDatasetValid(result.getFormType(), form)) {
                    ret = false;
                }
            } else {
                msg = String.format("miss match data type (PropCode = 0x%04X)", result.getPropCode());
            }
        } else {
            msg = String.format("not support data type (PropCode = 0x%04X)", result.getPropCode());
        }

        if (msg != null) {
            PtpLogger.info(logTag, msg);
        }

        return ret;
    }

    public boolean handleSuccessResponse(GenericDataCommand command) {
        if (handleSetPropResult(command.getPayload())) {
            setResult2(SuccessActionResult.obtain());
            return true;
        } else {
            PtpLogger.info(logTag, String.format("analyze error (PropCode = 0x%04X)", command.getOpCode()));
            setResult2(ExceptionActionResult.obtain());
            return false;
        }
    }

    public boolean handleExceptionCommand(GenericDataCommand command) {
        PtpLogger.info(logTag, String.format("exception command (PropCode = 0x%04X)", command.getOpCode()));
        setResult2(ExceptionActionResult.obtain());
        return false;
    }

    public SyncSetDevicePropAction(CameraController controller) {
        super(controller);
    }

    public abstract GenericDataCommand generateGetDevicePropDescCommand(PtpSession connection, short propCode);

    public abstract boolean isDataTypeSupported(PropDataType type);

    public abstract boolean isDatasetValid(DevicePropDesc.FormType type, DevicePropDesc.Form form);

    public abstract Object convertValue(Object value);

    public boolean markUnsupportedPropCode(GenericDataCommand command) {
        // Passes getResponseCode2() and the op code to the controller, then asks it to rebuild its
        // action map.
        getController().addUnSupportPropertyCode(command.getResponseCode2(), command.getOpCode());
        getController().updateActionMap(null);
        return false;
    }

    public abstract short getPropCode();

    public synchronized List<ResultTypeT> getConfigurableValues() {
        // Returns a new list copied under the lock, so callers can change it freely.
        return new LinkedList<ResultTypeT>(configurableValues);
    }

    public ResultTypeT getCurrentValue() {
        // Before any successful read, or when conversion returned null, the subclass's getOutlier
        // value stands in; the cast is unchecked.
        if (currentValue == null) {
            return (ResultTypeT) getOutlier();
        } else {
            return (ResultTypeT) currentValue;
        }
    }

    public abstract Object getOutlier();

    public boolean isConfigurable() {
        // A writable property with an empty value list still reports false.
        return configurable && (this.configurableValues.size() > 0);
    }

    public boolean updateLatestState() {
        ActionResult result = null;
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.info(logTag, "uninitialized connection error");
            result = DisconnectedActionResult.beforeDisconnect;
        } else {
            GenericDataCommand command = generateGetDevicePropDescCommand(connection, getPropCode());
            if (command != null) {
                // Each handler sets its own result, and its return value is passed straight back;
                // unlike SyncSimpleAction, an INTERRUPTED status falls to the exception handler.
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS:
                        return handleSuccessResponse(command);
                    case FAILED:
                        return handleFailedCommand(command);
                    default:
                        return handleExceptionCommand(command);
                }
            } else {
                PtpLogger.info(logTag, "generateGetDevicePropDescCommand error");
                result = ExceptionActionResult.obtain();
            }
        }
        // Reached only for a missing connection or a null command.
        setResult2(result);
        return false;
    }
}
