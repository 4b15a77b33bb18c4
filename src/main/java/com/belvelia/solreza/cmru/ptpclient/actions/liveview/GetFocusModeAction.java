package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.GetFocusModeCommand;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

/**
 * <p>
 * Provides the function to get a focus mode for live view.
 * </p>
 */
public class GetFocusModeAction extends SyncSimpleAction {

    private static final String logTag = GetFocusModeAction.class.getSimpleName();

    /**
     * Currently set focus mode.
     */
    private FocusMode focusMode = FocusMode.UNKNOWN;

    /**
     * An enumeration of focus mode.
     */
    public enum FocusMode {
        /**
         * Unknown mode divisions.
         */
        UNKNOWN,
        /**
         * Manual mode. MF
         */
        MANUAL,
        /**
         * Single servo AF mode. AF-S
         */
        SINGLE_AF_SERVO,
        /**
         * Continuous servo AF mode. AF-C
         */
        CONTINUOUS_AF_SERVO,
        /**
         * Full time servo AF mode.
         */
        FULL_TIME_AF_SERVO,
        /**
         * Full time AF mode.
         */
        FULL_TIME_AF,
        /**
         * Single AF mode.
         */
        SINGLE_AF,
        /**
         * Pre AF mode.
         */
        PRE_AF,
    }

    /**
     * convert a code of focus mode to FocusMode enumeration.
     *
     * @param value the number value of a focus mode
     * @return the converted FocusMode
     * @see FocusMode
     */
    private FocusMode toFocusMode(final short value) {
        // Codes are signed shorts, so vendor values at or above 0x8000 show up as negatives, for
        // example -32752 is 0x8010.
        FocusMode focusMode;
        switch (value) {
            case 1:
                focusMode = FocusMode.MANUAL;
                break;

            case -32730:
                focusMode = FocusMode.PRE_AF;
                break;

            case -32752:
                focusMode = FocusMode.SINGLE_AF_SERVO;
                break;

            case -32751:
                focusMode = FocusMode.CONTINUOUS_AF_SERVO;
                break;

            case -32749:
                focusMode = FocusMode.FULL_TIME_AF_SERVO;
                break;

            case -32748:
                focusMode = FocusMode.FULL_TIME_AF;
                break;

            case -32747:
                focusMode = FocusMode.SINGLE_AF;
                break;

            // Any code not listed, including a new one from a newer camera, maps to UNKNOWN rather
            // than throwing.
            default:
                focusMode = FocusMode.UNKNOWN;
        }
        return focusMode;
    }

    /**
     * constructor.
     *
     * @param controller the controller which controls a based camera
     */
    public GetFocusModeAction(final CameraController controller) {
        super(controller);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession conn) {
        return (new GetFocusModeCommand(conn));
    }

    /**
     * Checks whether the camera supports this action.
     *
     * @param controller The controller which manages a camera
     * @return true if supported opcodes includes all required commands.
     */
    public static boolean isSupportAction(final CameraController controller) {
        // Supported Opcode
        Set<Short> opcodes = new HashSet<>();
        opcodes.addAll(SingleValueQuery.supportedCodes());

        // Supported PropertyCode
        Set<Short> propCodes = new HashSet<>();
        // The focus mode property code must be reported by the camera in addition to the query
        // opcodes.
        propCodes.add((short) 20490);

        return controller.isSupportOperation(opcodes) && controller.isSupportPropertyCode(propCodes);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction cmd) {

        // The value is read only from a GetFocusModeCommand, so focusMode stays UNKNOWN unless a
        // success of that type arrives.
        if (cmd instanceof GetFocusModeCommand) {
            // The field is overwritten on each success and is never reset, so a reused instance
            // keeps the last value read.
            focusMode = toFocusMode(((GetFocusModeCommand) cmd).getValue());
        }
        return super.handleSuccess(cmd);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    /**
     * Gets the currently set focus mode.
     *
     * @return focus mode
     */
    public FocusMode getFocusMode() {
        // Returns UNKNOWN until a query succeeds or when the camera reports an unlisted code.
        return focusMode;
    }
}
