/*
 * Routes NIS messages from the background service to handlers with the same two-step lookup.
 * changeMsgIdEvent folds a message id into one of nine event indexes, and getProc picks the
 * handler for that event in one of four sub-states: idle, upload, cancel and command. Image upload
 * requests, responses, completions and cancels each have their own rows. The sign-up, sign-in,
 * terms, product and firmware messages share the generic request, response and completion rows.
 * Cells hold static handlers or null, and the caller supplies the sub-state.
 */
package com.belvelia.solreza.cmru.ui.background;

public class NkLMainNISServiceEventTbl implements NkLMainServiceEventTable {
    public static final String TAG = "MainNISServiceEventTbl";

    /**
     * These index the columns of every row. NKL_STATE_SUB_MAX (4) is both the row length and the
     * bound that getProc checks.
     */
    public static final int NKL_STATE_IDLE = 0;
    public static final int NKL_STATE_SUB_UPLOAD = 1;
    public static final int NKL_STATE_SUB_CANCEL = 2;
    public static final int NKL_STATE_SUB_CMD = 3;
    public static final int NKL_STATE_SUB_MAX = 4;

    /**
     * These are the row indexes of sTable, in this order. NKL_EVENT_MAIN_COMP_CANCEL_NIS sits at
     * index 4 despite its different prefix.
     */
    public static final int NKL_EVENT_SUB_REQ_NIS = 0;
    public static final int NKL_EVENT_SUB_RES_NIS = 1;
    public static final int NKL_EVENT_SUB_COMP_NIS = 2;
    public static final int NKL_EVENT_SUB_REQ_CANCEL_UPLOAD = 3;
    public static final int NKL_EVENT_MAIN_COMP_CANCEL_NIS = 4;
    public static final int NKL_EVENT_SUB_REQ_EVENT = 5;
    public static final int NKL_EVENT_SUB_RES_EVENT = 6;
    public static final int NKL_EVENT_SUB_COMP_EVENT = 7;
    public static final int NKL_EVENT_SUB_COMP_RETRY_REGIST = 8;

    private static final ReqSubNisUploadImage reqNisUploadImage
        = new ReqSubNisUploadImage();
    private static final PutSubNisEventTaskD putNisEventTask
        = new PutSubNisEventTaskD();
    private static final ResSubNisServerConnector resNisServerConnector
        = new ResSubNisServerConnector();
    private static final SubNisCompNisUpload compNisUpload
        = new SubNisCompNisUpload();
    private static final SubNisReqCancelNisUpload reqCancelNisUpload
        = new SubNisReqCancelNisUpload();
    private static final SubNisReqNisCmd reqNisCmd
        = new SubNisReqNisCmd();
    private static final SubNisStopNisUpload stopNisUpload
        = new SubNisStopNisUpload();
    private static final SubNisPutEventNisCmd putEventNisCmd
        = new SubNisPutEventNisCmd();
    private static final SubNisCompNisCmd compNisCmd
        = new SubNisCompNisCmd();
    private static final SubNisCompRetryRegist compRetryRegist
        = new SubNisCompRetryRegist();

    /**
     * An upload request goes to reqNisUploadImage when idle and to putNisEventTask in command
     * state. In upload or cancel state getProc returns null for it.
     */
    public static final NkLMainServiceEventSubProc[] sReqNisUploadImageTable = {
        reqNisUploadImage,
        null,
        null,
        putNisEventTask
    };

    /**
     * Upload responses go to resNisServerConnector in upload and cancel states. The same instance
     * also handles command responses in command state, through sResNisCmdTable.
     */
    public static final NkLMainServiceEventSubProc[] sResNisUploadImageTable = {
        null,
        resNisServerConnector,
        resNisServerConnector,
        null
    };

    /**
     * compNisUpload also completes cancels, in the cancel-completion row, but there only in cancel
     * state.
     */
    public static final NkLMainServiceEventSubProc[] sCompUploadImageTable = {
        null,
        compNisUpload,
        compNisUpload,
        null
    };

    public static final NkLMainServiceEventSubProc[] sReqCancelUploadImageTable = {
        null,
        reqCancelNisUpload,
        reqCancelNisUpload,
        null
    };

    public static final NkLMainServiceEventSubProc[] sCompCancelUploadImageTable = {
        null,
        null,
        compNisUpload,
        null
    };

    /**
     * This is the only row with a handler in every state. Idle goes to reqNisCmd, upload state
     * goes to stopNisUpload, and cancel and command states both go to putEventNisCmd.
     */
    public static final NkLMainServiceEventSubProc[] sReqNisCmdTable = {
        reqNisCmd,
        stopNisUpload,
        putEventNisCmd,
        putEventNisCmd
    };

    public static final NkLMainServiceEventSubProc[] sResNisCmdTable = {
        null,
        null,
        null,
        resNisServerConnector
    };

    public static final NkLMainServiceEventSubProc[] sCompNisCmdTable = {
        null,
        null,
        null,
        compNisCmd
    };

    /**
     * Retry completion has its own row and is handled only in command state.
     */
    public static final NkLMainServiceEventSubProc[] sCompRetryRegist = {
        null,
        null,
        null,
        compRetryRegist
    };

    public static final NkLMainServiceEventSubProc[][] sTable = {
        sReqNisUploadImageTable,
        sResNisUploadImageTable,
        sCompUploadImageTable,
        sReqCancelUploadImageTable,
        sCompCancelUploadImageTable,
        sReqNisCmdTable,
        sResNisCmdTable,
        sCompNisCmdTable,
        sCompRetryRegist
    };

    //**********************************************************
    // changeMsgIdEvent
    //**********************************************************
    @Override
    public int changeMsgIdEvent(final int event) {
        // Any id not listed yields -1. For example, NKL_MESSAGE_NIS_RES_REGISTER_PRODUCT gives 6,
        // and getProc(6, 3) then returns resNisServerConnector.
        int returnEvent = -1;
        switch(event) {
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE:
                returnEvent = NKL_EVENT_SUB_REQ_NIS;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL:
                returnEvent = NKL_EVENT_SUB_REQ_CANCEL_UPLOAD;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNUP_CLM_USER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_COUNTRY_MASTER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_TERMS_OF_SERVICE:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_AGREE_TERMS_OF_SERVICE:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CONFIRM_EXISTING_NIS:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNIN_CLM_USER_USE_ACCESS_TOKEN:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNIN_CLM_USER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_REGISTER_PRODUCT:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_LATEST_FIRMWARE_INFO:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_RETRY_REGISTER_PRODUCT:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CHECK_PASSWORD_NISUSER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CONFIRM_EXISTING_CLM:
                returnEvent = NKL_EVENT_SUB_REQ_EVENT;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_UPLOAD_IMAGE:
                returnEvent = NKL_EVENT_SUB_RES_NIS;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNUP_CLM_USER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_COUNTRY_MASTER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_TERMS_OF_SERVICE:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_AGREE_TERMS_OF_SERVICE:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CONFIRM_EXISTING_NIS:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNIN_CLM_USER_USE_ACCESS_TOKEN:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNIN_CLM_USER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_REGISTER_PRODUCT:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_LATEST_FIRMWARE_INFO:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_RETRY_REGISTER_PRODUCT:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CHECK_PASSWORD_NISUSER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CONFIRM_EXISTING_CLM:
                returnEvent = NKL_EVENT_SUB_RES_EVENT;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_UPLOAD_IMAGE:
                returnEvent = NKL_EVENT_SUB_COMP_NIS;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CANCEL_IMAGE:
                returnEvent = NKL_EVENT_MAIN_COMP_CANCEL_NIS;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNUP_CLM_USER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_COUNTRY_MASTER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_TERMS_OF_SERVICE:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_AGREE_TERMS_OF_SERVICE:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CONFIRM_EXISTING_NIS:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNIN_CLM_USER_USE_ACCESS_TOKEN:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNIN_CLM_USER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_REGISTER_PRODUCT:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_LATEST_FIRMWARE_INFO:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CHECK_PASSWORD_NISUSER:
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CONFIRM_EXISTING_CLM:
                returnEvent = NKL_EVENT_SUB_COMP_EVENT;
                break;
            // Only the completion of a retry gets its own event. Its request and response fall
            // into the generic groups above.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_RETRY_REGISTER_PRODUCT:
                returnEvent = NKL_EVENT_SUB_COMP_RETRY_REGIST;
                break;
            default:
                returnEvent = -1;
                break;
        }

        return returnEvent;
    }

    //**********************************************************
    // getProc
    //**********************************************************
    @Override
    public NkLMainServiceEventSubProc getProc(final int event, final int procSubState) {
        // Returns null for event -1, for procSubState 4 or more, or for a null cell. An event
        // above 8, any other negative event, or a negative procSubState throws
        // ArrayIndexOutOfBoundsException.
        NkLMainServiceEventSubProc aReturnEvent = null;
        if (-1 != event) {
            final NkLMainServiceEventSubProc[] subEvent = sTable[event];
            if (procSubState < NKL_STATE_SUB_MAX) {
                aReturnEvent = subEvent[procSubState];
            }
        }
        return aReturnEvent;
    }
}
