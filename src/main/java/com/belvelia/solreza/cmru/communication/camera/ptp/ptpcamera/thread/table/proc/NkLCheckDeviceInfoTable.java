/*
 * Picks the handler for each event while device information is read in a fixed order:
 * ReqCheckBatteryLevel, then ReqCheckExternalDc_In, then ReqCheckDeviceTemperature. getProc
 * indexes sTable by event and then by one of four states. OK and NG responses produce the same
 * next request in the first two states, so a failed read does not stop the sequence. Only the
 * response in REQ_GET_DEVICE_TEMPERATURE separates checkGetDeviceInfoOk from
 * checkGetDeviceInfoErr. The sCheckCancel row runs stopCheckGetDeviceInfoTimer in any non-INIT
 * state, and session close and connection loss run their own end handlers.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * NkLProcTableの<br>
 * Functional Role: CheckGetDeviceInfoReuest状態遷移テーブル<br>
 */
public class NkLCheckDeviceInfoTable implements NkLProcTable{
    public static final String TAG = "P_CA proc ChkDevInfoTbl";

    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_GET_BATTERY_LEVEL = 1;
    public static final int NKL_STATE_REQ_GET_EXTERNALDC_IN = 2;
    public static final int NKL_STATE_REQ_GET_DEVICE_TEMPERATURE = 3;
    /**
     * Every row has exactly NKL_STATE_MAX (4) entries, one per state constant above.
     */
    public static final int NKL_STATE_MAX = 4;

    private static final ReqCheckBatteryLevel reqCheckBatteryLevel
            = new ReqCheckBatteryLevel();
    private static final ReqCheckExternalDc_In reqCheckExternalDcIn
            = new ReqCheckExternalDc_In();
    private static final ReqCheckDeviceTemperature reqCheckDeviceTemperature
            = new ReqCheckDeviceTemperature();
    // end
    private static final CheckGetDeviceInfoOK checkGetDeviceInfoOk
            = new CheckGetDeviceInfoOK();
    private static final StopCheckGetDeviceInfoTimer stopCheckGetDeviceInfoTimer
            = new StopCheckGetDeviceInfoTimer();
    private static final CheckGetDeviceInfoErr checkGetDeviceInfoErr
            = new CheckGetDeviceInfoErr();
    private static final CheckGetDeviceInfoCloseSession checkGetDeviceInfoCloseSession
            = new CheckGetDeviceInfoCloseSession();
    private static final CheckGetDeviceInfoConnectOut checkGetDeviceInfoConnectOut
            = new CheckGetDeviceInfoConnectOut();

    /**
     * This row is mapped at two first indices, 30 and 37, so either event starts the sequence with
     * reqCheckBatteryLevel, and only in INIT.
     */
    public static final NkLEventProc[] sInit = new NkLEventProc[] {
            reqCheckBatteryLevel,
            null,
            null,
            null
    };

    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[] {
            null,
            reqCheckExternalDcIn,
            reqCheckDeviceTemperature,
            checkGetDeviceInfoOk
    };

    /**
     * Identical to the OK row in states 1 and 2. For example, a NG in REQ_GET_BATTERY_LEVEL still
     * moves on to reqCheckExternalDcIn.
     */
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[] {
            null,
            reqCheckExternalDcIn,
            reqCheckDeviceTemperature,
            checkGetDeviceInfoErr
    };

    public static final NkLEventProc[] sSessionClose = new NkLEventProc[] {
            null,
            checkGetDeviceInfoCloseSession,
            checkGetDeviceInfoCloseSession,
            checkGetDeviceInfoCloseSession
    };

    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[] {
            null,
            checkGetDeviceInfoConnectOut,
            checkGetDeviceInfoConnectOut,
            checkGetDeviceInfoConnectOut
    };

    /**
     * In INIT this row yields null, so cancelling before the first read runs no handler.
     */
    public static final NkLEventProc[] sCheckCancel = new NkLEventProc[] {
            null,
            stopCheckGetDeviceInfoTimer,
            stopCheckGetDeviceInfoTimer,
            stopCheckGetDeviceInfoTimer
    };

    /**
     * Session close is at 2, sInit at 30 and 37, the cancel row at 31, connection loss at 41, and
     * OK and NG at 43 and 44. There is no live-view close row.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][] {
            null,
            null,
            sSessionClose,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sInit,
            sCheckCancel,
            null,
            null,
            null,
            null,
            null,
            sInit,
            null,
            null,
            null,
            sPtpConnectOut,
            null,
            sPtpResOK,
            sPtpResNG
    };

    @Override
    public NkLEventProc getProc(int index1, int index2) {
        // A first index outside 0..44 throws ArrayIndexOutOfBoundsException before the null check.
        NkLEventProc[] procs = sTable[index1];
        if (procs != null) {
            // For example, getProc(44, 3) returns checkGetDeviceInfoErr, while getProc(44, 2)
            // returns reqCheckDeviceTemperature.
            return procs[index2];
        } else {
            return null;
        }
    }
}
