/*
 * Routes the NIS request and response messages of a background service to handler objects by
 * looking them up in a table. changeMsgIdEvent turns a message id into an event index. getProc
 * then uses that index as the row of sTable and the caller's current state as the column, and
 * returns the handler in that cell or null. Every row holds NKL_STATE_MAX cells, one per state
 * constant, and each cell holds a shared static handler or null. Most request rows give the
 * operation's own handler only in the idle column and give returnNisBusy in every other column.
 * Each response row has handlers only in the one or two columns tied to its operation.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * All data is static, and neither interface method changes anything. Any two instances therefore
 * return the same handler for the same event and state.
 */
public class NkLNISServiceEventTbl implements NkLServiceEventTable {

    public static final String TAG = "NkLNISServiceEventTbl";

    /**
     * Each handler is created once, when the class loads, and every lookup and every row that
     * names it reuses the same object. Whatever state a handler keeps is therefore shared by all
     * callers and all instances of this class. Several handlers appear in more than one row or
     * column.
     */
    private static final ReqNisUploadImage reqUploadImage                                 = new ReqNisUploadImage();
    private static final ResNisUploadImage resUploadImage                                 = new ResNisUploadImage();
    /**
     * This handler sits in two cells of the cancel row, the idle column and the upload column. No
     * cancel-response event exists, so the paired resUploadCancel is reached only through the
     * upload-image response row.
     */
    private static final ReqNisUploadCancel reqUploadCancel                               = new ReqNisUploadCancel();
    private static final ResNisUploadCancel resUploadCancel                               = new ResNisUploadCancel();
    private static final ReqNisSignUpClmUser reqSignUpClmUser                             = new ReqNisSignUpClmUser();
    private static final ResNisSignUpClmUser resSignUpClmUser                             = new ResNisSignUpClmUser();
    /**
     * The same object is referenced from column NKL_STATE_NIS_SIGNUP_EXISTING_NIS_USER of both
     * sign-up response rows. In that state, either response id therefore reaches it.
     */
    private static final ReqNisSignUpClmUserExistingNisUser reqSignUpClmUserExistingNisUser = new ReqNisSignUpClmUserExistingNisUser();
    private static final ResNisSignUpClmUserExistingNisUser resSignUpClmUserExistingNisUser = new ResNisSignUpClmUserExistingNisUser();
    private static final ReqNisGetCountryMaster reqGetCountryMaster                       = new ReqNisGetCountryMaster();
    private static final ResNisGetCountryMaster resGetCountryMaster                       = new ResNisGetCountryMaster();
    private static final ReqNisGetTermsOfService reqGetTermsOfService                      = new ReqNisGetTermsOfService();
    private static final ResNisGetTermsOfService resGetTermsOfService                      = new ResNisGetTermsOfService();
    private static final ReqNisAgreeTermsOfService reqAgreeTermsOfService                   = new ReqNisAgreeTermsOfService();
    private static final ResNisAgreeTermsOfService resAgreeTermsOfService                   = new ResNisAgreeTermsOfService();
    private static final ReqNisConfirmExistingNis reqConfirmExistingNis                    = new ReqNisConfirmExistingNis();
    private static final ResNisConfirmExistingNis resConfirmExistingNis                    = new ResNisConfirmExistingNis();
    /**
     * This handler has no response event of its own. It is reached through
     * NKL_EVENT_RES_SIGNIN_CLM_USER when the state is NKL_STATE_NIS_SIGNIN_ACCESS_TOKEN.
     */
    private static final ReqNisSignInClmUserUseAccessToken reqSignInClmUserUseAccessToken   = new ReqNisSignInClmUserUseAccessToken();
    private static final ResNisSignInClmUserUseAccessToken resSignInClmUserUseAccessToken   = new ResNisSignInClmUserUseAccessToken();
    private static final ReqNisSignInClmUser reqSignInClmUser                             = new ReqNisSignInClmUser();
    private static final ResNisSignInClmUser resSignInClmUser                             = new ResNisSignInClmUser();
    private static final ReqNisRegistProduct reqRegistProduct                             = new ReqNisRegistProduct();
    private static final ResNisRegistProduct resRegistProduct                             = new ResNisRegistProduct();
    private static final ReqNisGetLatestFirmwareInfo reqGetLatestFirmwareInfo               = new ReqNisGetLatestFirmwareInfo();
    private static final ResNisGetLatestFirmwareInfo resGetLatestFirmwareInfo               = new ResNisGetLatestFirmwareInfo();
    private static final ReqNisCheckPasswordNisuser reqCheckPasswordNisuser                = new ReqNisCheckPasswordNisuser();
    private static final ResNisCheckPasswordNisuser resCheckPasswordNisuser                = new ResNisCheckPasswordNisuser();
    private static final ReqNisConfirmExistingClm reqConfirmExistingClm                    = new ReqNisConfirmExistingClm();
    private static final ResNisConfirmExistingClm resConfirmExistingClm                    = new ResNisConfirmExistingClm();

    /**
     * One shared object fills every request cell except the idle column. The exception is the
     * cancel row, whose upload and cancel columns hold something else.
     */
    private static final ReturnNisBusy returnNisBusy                               = new ReturnNisBusy();

    /**
     * Event values are row indexes into sTable, so each value must equal the position of its row
     * there. For example, NKL_EVENT_RES_GET_COUNTRY_MASTER is 8, and sTable[8] is
     * sResNisGetCountryMasterTable. The values run from 0 to 25 with no gaps.
     */
    public static final int NKL_EVENT_REQ_UPLOAD_IMAGE                 = 0;
    public static final int NKL_EVENT_RES_UPLOAD_IMAGE                 = 1;
    /**
     * No response event for cancel exists, so numbering steps straight from this request to the
     * sign-up events.
     */
    public static final int NKL_EVENT_REQ_UPLOAD_CANCEL                = 2;
    public static final int NKL_EVENT_REQ_SIGNUP_CLM_USER              = 3;
    public static final int NKL_EVENT_RES_SIGNUP_CLM_USER              = 4;
    public static final int NKL_EVENT_REQ_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER = 5;
    public static final int NKL_EVENT_RES_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER = 6;
    public static final int NKL_EVENT_REQ_GET_COUNTRY_MASTER           = 7;
    public static final int NKL_EVENT_RES_GET_COUNTRY_MASTER           = 8;
    public static final int NKL_EVENT_REQ_GET_TERMS_OF_SERVICE         = 9;
    public static final int NKL_EVENT_RES_GET_TERMS_OF_SERVICE         = 10;
    public static final int NKL_EVENT_REQ_AGREE_TERMS_OF_SERVICE       = 11;
    public static final int NKL_EVENT_RES_AGREE_TERMS_OF_SERVICE       = 12;
    public static final int NKL_EVENT_REQ_CONFIRM_EXISTING_NIS         = 13;
    public static final int NKL_EVENT_RES_CONFIRM_EXISTING_NIS         = 14;
    /**
     * Events 15 and 16 are both requests. The single response event 17 serves both, and the state
     * column tells the two replies apart.
     */
    public static final int NKL_EVENT_REQ_SIGNIN_CLM_USER_USE_ACCESS_TOKEN       = 15;
    public static final int NKL_EVENT_REQ_SIGNIN_CLM_USER              = 16;
    public static final int NKL_EVENT_RES_SIGNIN_CLM_USER              = 17;
    public static final int NKL_EVENT_REQ_REGISTER_PRODUCT             = 18;
    public static final int NKL_EVENT_RES_REGISTER_PRODUCT             = 19;
    public static final int NKL_EVENT_REQ_GET_LATEST_FIRMWARE_INFO     = 20;
    public static final int NKL_EVENT_RES_GET_LATEST_FIRMWARE_INFO     = 21;
    public static final int NKL_EVENT_REQ_CHK_PASSWORD_USER            = 22;
    public static final int NKL_EVENT_RES_CHK_PASSWORD_USER            = 23;
    public static final int NKL_EVENT_REQ_CONFIRM_EXISTING_CLM         = 24;
    public static final int NKL_EVENT_RES_CONFIRM_EXISTING_CLM         = 25;

    /**
     * State values are column indexes: the n-th cell of every row is the handler for state n. The
     * two cells in each row without a trailing label are columns 4 and 9.
     */
    public static final int NKL_STATE_NIS_IDLE                 = 0;
    public static final int NKL_STATE_NIS_UPLOAD               = 1;
    public static final int NKL_STATE_NIS_CANCEL               = 2;
    public static final int NKL_STATE_NIS_SIGNUP               = 3;
    public static final int NKL_STATE_NIS_SIGNUP_EXISTING_NIS_USER = 4;
    public static final int NKL_STATE_NIS_GET_MASTER           = 5;
    public static final int NKL_STATE_NIS_GET_TERMS            = 6;
    public static final int NKL_STATE_NIS_AGREE_TERMS          = 7;
    public static final int NKL_STATE_NIS_CONFIRM_EXISTING_NIS = 8;
    public static final int NKL_STATE_NIS_SIGNIN_ACCESS_TOKEN  = 9;
    public static final int NKL_STATE_NIS_SIGNIN       = 10;
    public static final int NKL_STATE_NIS_REGIST_PRODUCT  = 11;
    public static final int NKL_STATE_NIS_GET_FIRMWARE_INFO  = 12;
    public static final int NKL_STATE_NIS_CHK_PASSWORD_USER  = 13;
    public static final int NKL_STATE_NIS_CONFIRM_EXISTING_CLM  = 14;
    /**
     * This is the number of states and the length of every row, and getProc uses it as the upper
     * bound for state. Adding a state means appending a cell to each of the 26 rows and raising
     * this value to 16.
     */
    public static final int NKL_STATE_MAX              = 15;

    /**
     * An upload request gets reqUploadImage only in NKL_STATE_NIS_IDLE. A second upload while in
     * NKL_STATE_NIS_UPLOAD, or a request in any other state, gets returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisUploadImageTable =
            {reqUploadImage,    // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP_EXISTING_NIS_USER
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN_ACCESS_TOKEN
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * An upload response goes to resUploadImage in NKL_STATE_NIS_UPLOAD and to resUploadCancel in
     * NKL_STATE_NIS_CANCEL. So a reply that arrives after a cancel is handed to the cancel
     * response handler. In the other 13 states, getProc returns null.
     */
    public static final NkLServiceEventProc[] sResNisUploadImageTable =
            {null,  // NKL_STATE_NIS_IDLE
                    resUploadImage, // NKL_STATE_NIS_UPLOAD
                    resUploadCancel, // NKL_STATE_NIS_CANCEL
                    null,   // NKL_STATE_NIS_SIGNUP
                    null,//NKL_STATE_NIS_SIGNUP_EXISTING_NIS_USER
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,//NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * This is the only request row whose handler appears outside the idle column, and the only one
     * with a null cell. Cancel reaches reqUploadCancel in idle and upload. A repeated cancel in
     * NKL_STATE_NIS_CANCEL finds no handler, and cancel in any other state gets returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisUploadCancelTable =
            {reqUploadCancel,    // NKL_STATE_NIS_IDLE
                    reqUploadCancel, // NKL_STATE_NIS_UPLOAD
                    null,            // NKL_STATE_NIS_CANCEL
                    returnNisBusy,   // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,   //NKL_STATE_NIS_SIGNUP_EXISTING_NIS_USER
                    returnNisBusy,   // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,   // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,   // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,   // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,   // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * Sign-up starts only from idle. getProc(3, NKL_STATE_NIS_SIGNUP), for a repeat request while
     * sign-up is the current state, returns returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisSignUpClmUserTable =
            {reqSignUpClmUser,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,   // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,   // NKL_STATE_NIS_CANCEL
                    returnNisBusy,   // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,   // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,   // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,   // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,   // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,   // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * In NKL_STATE_NIS_SIGNUP, a sign-up response goes to resSignUpClmUser. In
     * NKL_STATE_NIS_SIGNUP_EXISTING_NIS_USER, the same response id is handed to
     * resSignUpClmUserExistingNisUser, so the state, not the id, chooses between the two.
     */
    public static final NkLServiceEventProc[] sResNisSignUpClmUserTable =
            {null,   // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    resSignUpClmUser,   // NKL_STATE_NIS_SIGNUP
                    resSignUpClmUserExistingNisUser,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };


    /**
     * This request has the same shape as the plain sign-up row: its handler is in the idle column,
     * and returnNisBusy fills the other 14 cells.
     */
    public static final NkLServiceEventProc[] sReqNisSignUpClmUserExistingNisUserTable =
            {reqSignUpClmUserExistingNisUser,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,   // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,   // NKL_STATE_NIS_CANCEL
                    returnNisBusy,   // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,   // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,   // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,   // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,   // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,   // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * This row's only handler is in column 4, the same object as column 4 of the plain sign-up
     * response row. In NKL_STATE_NIS_SIGNUP, this id finds null.
     */
    public static final NkLServiceEventProc[] sResNisSignUpClmUserExistingNisUserTable =
            {null,   // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,   // NKL_STATE_NIS_SIGNUP
                    resSignUpClmUserExistingNisUser,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * Worked case: getProc(7, NKL_STATE_NIS_GET_MASTER), a second country-master request while one
     * is in progress, returns returnNisBusy. getProc(7, NKL_STATE_NIS_IDLE) returns
     * reqGetCountryMaster.
     */
    public static final NkLServiceEventProc[] sReqNisGetCountryMasterTable =
            {reqGetCountryMaster,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * getProc(8, 5) returns resGetCountryMaster, while getProc(8, 0) returns null, because this
     * response has a handler only while the state is NKL_STATE_NIS_GET_MASTER.
     */
    public static final NkLServiceEventProc[] sResNisGetCountryMasterTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    resGetCountryMaster,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The terms request is accepted only in the idle column. Every other state, including
     * NKL_STATE_NIS_GET_TERMS itself, maps to returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisGetTermsOfServiceTable =
            {reqGetTermsOfService,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The terms-of-service response is handled only in column 6, NKL_STATE_NIS_GET_TERMS. In the
     * other 14 columns, getProc returns null.
     */
    public static final NkLServiceEventProc[] sResNisGetTermsOfServiceTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    resGetTermsOfService,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * Agreeing to the terms follows the common request pattern: its handler is in column 0, and
     * returnNisBusy is in columns 1 to 14.
     */
    public static final NkLServiceEventProc[] sReqNisAgreeTermsOfServiceTable =
            {reqAgreeTermsOfService,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The only handler sits in column 7, NKL_STATE_NIS_AGREE_TERMS. An agree response in any other
     * state yields no handler.
     */
    public static final NkLServiceEventProc[] sResNisAgreeTermsOfServiceTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    resAgreeTermsOfService,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The confirm-existing-NIS request is accepted only from idle. Every other state, including
     * column 8, gets returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisConfirmExistingNisTable =
            {reqConfirmExistingNis,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The only handler sits in column 8, NKL_STATE_NIS_CONFIRM_EXISTING_NIS. For example,
     * getProc(14, 8) returns resConfirmExistingNis, and getProc(14, 0) returns null.
     */
    public static final NkLServiceEventProc[] sResNisConfirmExistingNisTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    resConfirmExistingNis,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * This request has no response row of its own. Its reply arrives as
     * NKL_EVENT_RES_SIGNIN_CLM_USER and is told apart by column 9 of sResNisSignInClmUserTable.
     */
    public static final NkLServiceEventProc[] sReqNisSignInClmUserUseAccessTokenTable =
            {reqSignInClmUserUseAccessToken,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * Ordinary sign-in is accepted only from idle. A second sign-in, or a token sign-in that is
     * still running, makes this request get returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisSignInClmUserTable =
            {reqSignInClmUser,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * One response row serves both sign-in requests. Column 9 leads to the access-token handler,
     * and column 10 leads to resSignInClmUser. For example, getProc(17, 9) returns
     * resSignInClmUserUseAccessToken.
     */
    public static final NkLServiceEventProc[] sResNisSignInClmUserTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    resSignInClmUserUseAccessToken,
                    resSignInClmUser,
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * Product registration starts only from NKL_STATE_NIS_IDLE. In every other state, the request
     * gets returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisRegistProductTable =
            {reqRegistProduct,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The registration response is handled only in column 11, NKL_STATE_NIS_REGIST_PRODUCT. In the
     * other columns, getProc returns null.
     */
    public static final NkLServiceEventProc[] sResNisRegistProductTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    resRegistProduct,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The latest-firmware request is accepted only from idle. In columns 1 to 14, it gets
     * returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisGetLatestFirmwareInfoTable =
            {reqGetLatestFirmwareInfo,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The only handler sits in column 12, NKL_STATE_NIS_GET_FIRMWARE_INFO. For example,
     * getProc(21, 12) returns resGetLatestFirmwareInfo.
     */
    public static final NkLServiceEventProc[] sResNisGetLatestFirmwareInfoTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    resGetLatestFirmwareInfo,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The password check is accepted only from idle. Repeating it in column 13, or sending it in
     * any other state, gets returnNisBusy.
     */
    public static final NkLServiceEventProc[] sReqNisCheckPasswordNisuserTable =
            {reqCheckPasswordNisuser,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The only handler sits in column 13, NKL_STATE_NIS_CHK_PASSWORD_USER. In the other states,
     * the response gets null.
     */
    public static final NkLServiceEventProc[] sResNisCheckPasswordNisuserTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    resCheckPasswordNisuser, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    null //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * Confirm-existing-CLM is the last request row and has the same shape: its handler is in
     * column 0, and returnNisBusy fills the rest.
     */
    public static final NkLServiceEventProc[] sReqNisConfirmExistingClmTable =
            {reqConfirmExistingClm,   // NKL_STATE_NIS_IDLE
                    returnNisBusy,  // NKL_STATE_NIS_UPLOAD
                    returnNisBusy,  // NKL_STATE_NIS_CANCEL
                    returnNisBusy,  // NKL_STATE_NIS_SIGNUP
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_GET_MASTER
                    returnNisBusy,  // NKL_STATE_NIS_GET_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_AGREE_TERMS
                    returnNisBusy,  // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    returnNisBusy,
                    returnNisBusy,  // NKL_STATE_NIS_SIGNIN
                    returnNisBusy,  // NKL_STATE_NIS_REGIST_PRODUCT
                    returnNisBusy,  // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    returnNisBusy, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    returnNisBusy //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * This row's handler is in the last column, 14, NKL_STATE_NIS_CONFIRM_EXISTING_CLM. Every
     * earlier column is null.
     */
    public static final NkLServiceEventProc[] sResNisConfirmExistingClmTable =
            {null,  // NKL_STATE_NIS_IDLE
                    null,   // NKL_STATE_NIS_UPLOAD
                    null,   // NKL_STATE_NIS_CANCEL
                    null,  // NKL_STATE_NIS_SIGNUP
                    null,
                    null,   // NKL_STATE_NIS_GET_MASTER
                    null,   // NKL_STATE_NIS_GET_TERMS
                    null,   // NKL_STATE_NIS_AGREE_TERMS
                    null,   // NKL_STATE_NIS_CONFIRM_EXISTING_NIS
                    null,
                    null,   // NKL_STATE_NIS_SIGNIN
                    null,   // NKL_STATE_NIS_REGIST_PRODUCT
                    null,   // NKL_STATE_NIS_GET_FIRMWARE_INFO
                    null, //NKL_STATE_NIS_CHK_PASSWORD_USER
                    resConfirmExistingClm //NKL_STATE_NIS_CONFIRM_EXISTING_CLM
            };

    /**
     * The position of each row must match its NKL_EVENT_* value, from 0 to 25, across 26 rows.
     * Moving a row here, or renumbering a constant, would route messages to another operation's
     * handlers with no error. final fixes only the array references, so assigning an element of
     * any row changes dispatch for every caller.
     */
    public static final NkLServiceEventProc[][] sTable =
            {sReqNisUploadImageTable,
                    sResNisUploadImageTable,
                    sReqNisUploadCancelTable,
                    sReqNisSignUpClmUserTable,
                    sResNisSignUpClmUserTable,
                    sReqNisSignUpClmUserExistingNisUserTable,
                    sResNisSignUpClmUserExistingNisUserTable,
                    sReqNisGetCountryMasterTable,
                    sResNisGetCountryMasterTable,
                    sReqNisGetTermsOfServiceTable,
                    sResNisGetTermsOfServiceTable,
                    sReqNisAgreeTermsOfServiceTable,
                    sResNisAgreeTermsOfServiceTable,
                    sReqNisConfirmExistingNisTable,
                    sResNisConfirmExistingNisTable,
                    sReqNisSignInClmUserUseAccessTokenTable,
                    sReqNisSignInClmUserTable,
                    sResNisSignInClmUserTable,
                    sReqNisRegistProductTable,
                    sResNisRegistProductTable,
                    sReqNisGetLatestFirmwareInfoTable,
                    sResNisGetLatestFirmwareInfoTable,
                    sReqNisCheckPasswordNisuserTable,
                    sResNisCheckPasswordNisuserTable,
                    sReqNisConfirmExistingClmTable,
                    sResNisConfirmExistingClmTable
            };

    /**
     * Takes an event index from changeMsgIdEvent and the caller's current state, and returns the
     * cell at sTable[event][state]. For example, getProc(1, NKL_STATE_NIS_CANCEL) returns
     * resUploadCancel. The event must be -1 or from 0 to 25, and the state must be 0 or more.
     */
    @Override public com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc getProc(int event, int state)
    {
        // Starting from null means both rejected cases, an unknown event and an out-of-range
        // state, return null without further checks.
        NkLServiceEventProc pEventProc = null;
        // -1 is the value changeMsgIdEvent returns for unknown ids. Testing it first keeps that
        // value from being used as an index. Any other value indexes sTable directly.
        if (-1 != event) {
            NkLServiceEventProc[] p = sTable[event];
            // States of NKL_STATE_MAX or above return null instead of reading past the 15-cell
            // row.
            if (state < NKL_STATE_MAX) {
                // The cell may itself be null. The caller receives it exactly as it does the
                // out-of-range cases.
                pEventProc = p[state];
            }
        }
        return pEventProc;
    }

    /**
     * Translates an incoming message id into an event row index. Request messages use numeric ids.
     * Response messages use the NKL_MESSAGE_NIS_RES_* ids. Any id not listed returns -1, which
     * getProc turns into a null handler.
     */
    @Override public int changeMsgIdEvent(int msg)
    {
        // Every branch, including default, assigns event before the return.
        int event;
        // Case labels come from LSBackgroundServiceConst and must be compile-time constants. Two
        // ids with the same value would fail to compile.
        switch (msg) {
            // The numeric request ids must not collide with the response ids used below, or
            // the switch would not compile.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE :
                // Worked case: this id gives 0, and getProc(0, NKL_STATE_NIS_IDLE) then returns
                // reqUploadImage.
                event = NKL_EVENT_REQ_UPLOAD_IMAGE ;
                break;
            // Cancel is the only request whose row holds its own handler in two columns.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL :
                event = NKL_EVENT_REQ_UPLOAD_CANCEL;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNUP_CLM_USER :
                event = NKL_EVENT_REQ_SIGNUP_CLM_USER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER :
                event = NKL_EVENT_REQ_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_COUNTRY_MASTER :
                event = NKL_EVENT_REQ_GET_COUNTRY_MASTER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_TERMS_OF_SERVICE :
                event = NKL_EVENT_REQ_GET_TERMS_OF_SERVICE;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_AGREE_TERMS_OF_SERVICE :
                event = NKL_EVENT_REQ_AGREE_TERMS_OF_SERVICE;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CONFIRM_EXISTING_NIS :
                event = NKL_EVENT_REQ_CONFIRM_EXISTING_NIS;
                break;
            // The access-token sign-in request maps to 15. No response case names an access-token
            // reply; it comes back as NKL_MESSAGE_NIS_RES_SIGNIN_CLM_USER.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNIN_CLM_USER_USE_ACCESS_TOKEN :
                event = NKL_EVENT_REQ_SIGNIN_CLM_USER_USE_ACCESS_TOKEN;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_SIGNIN_CLM_USER :
                event = NKL_EVENT_REQ_SIGNIN_CLM_USER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_REGISTER_PRODUCT :
                event = NKL_EVENT_REQ_REGISTER_PRODUCT;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_GET_LATEST_FIRMWARE_INFO :
                event = NKL_EVENT_REQ_GET_LATEST_FIRMWARE_INFO;
                break;
            // The message name and the event name differ in spelling here. This case alone ties
            // them together.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CHECK_PASSWORD_NISUSER :
                event = NKL_EVENT_REQ_CHK_PASSWORD_USER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_CONFIRM_EXISTING_CLM :
                event = NKL_EVENT_REQ_CONFIRM_EXISTING_CLM;
                break;
            // Each response id maps to the index one above its request's. Sign-in is the
            // exception: 17 follows both 15 and 16.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_UPLOAD_IMAGE :
                event = NKL_EVENT_RES_UPLOAD_IMAGE;
                break;
            // There is no case for an upload-cancel response. An upload response in the cancel
            // state is routed to resUploadCancel by the table instead.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNUP_CLM_USER :
                event = NKL_EVENT_RES_SIGNUP_CLM_USER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER :
                event = NKL_EVENT_RES_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_COUNTRY_MASTER :
                event = NKL_EVENT_RES_GET_COUNTRY_MASTER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_TERMS_OF_SERVICE :
                event = NKL_EVENT_RES_GET_TERMS_OF_SERVICE;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_AGREE_TERMS_OF_SERVICE :
                event = NKL_EVENT_RES_AGREE_TERMS_OF_SERVICE;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CONFIRM_EXISTING_NIS :
                event = NKL_EVENT_RES_CONFIRM_EXISTING_NIS;
                break;
            // This event serves both sign-in requests, and getProc picks the handler by the state
            // column, 9 or 10.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_SIGNIN_CLM_USER :
                event = NKL_EVENT_RES_SIGNIN_CLM_USER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_REGISTER_PRODUCT :
                event = NKL_EVENT_RES_REGISTER_PRODUCT;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_GET_LATEST_FIRMWARE_INFO :
                event = NKL_EVENT_RES_GET_LATEST_FIRMWARE_INFO;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CHECK_PASSWORD_NISUSER :
                event = NKL_EVENT_RES_CHK_PASSWORD_USER;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_CONFIRM_EXISTING_CLM :
                event = NKL_EVENT_RES_CONFIRM_EXISTING_CLM;
                break;
            // Any id outside the 26 listed cases becomes -1, which getProc returns as a null
            // handler.
            default :
                event = -1;
                break;
        }
        // The result is -1 or a valid row index of sTable, from 0 to 25.
        return event;
    }
}
