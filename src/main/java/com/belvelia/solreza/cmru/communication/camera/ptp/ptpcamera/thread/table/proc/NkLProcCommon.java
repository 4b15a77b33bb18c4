/*
 * Static helpers for the proc handlers. They translate device response codes and typed event data
 * into ints, rerun a state's OK-reply handler, derive a storage id from an object handle, remap
 * mode numbers, and test device-reported support for properties and operations. The only mutable
 * state is prevCameraMode, a single process-wide value that any caller can read or overwrite. Both
 * support checks rely on the device info held in NkLMainData and report false whenever it is
 * missing.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLResponseCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceProcDescDataSet;

public class NkLProcCommon {
    /**
     * Static, so one value is shared by every caller in the process. It reads 0 until
     * setPrevCameraMode is first called.
     */
    private static int prevCameraMode = 0;

    /**
     * Maps a PTP response code to a small result index. Any code not listed, including unknown
     * ones, maps to NKL_GENERAL_ERROR. Both NKL_ID_PARAMETER_NOT_SUPPORTED and
     * NKL_ID_INVALID_PARAMETER map to NKL_INVALID_PARAMETER.
     */
    private static int responseCodeToIndex(int responseCode) {
        // Tested before the switch chain, so this code takes precedence over any case below that
        // shares its value.
        if (responseCode == NkLCoreConstructs.NKL_ID_INTERFACE_ERROR) {
            return NkLResponseCode.NKL_INTERFACE_ERROR;
        }
        // The nested switches act as one ordered chain, because each inner switch is reached only
        // through the previous default. A value repeated across levels resolves to the outer
        // level's case, and Java rejects a repeat within one level at compile time.
        switch (responseCode) {
            case NkLCoreConstructs.NKL_ID_OK_RESPONSE:
                return NkLResponseCode.NKL_OK;
            case NkLCoreConstructs.NKL_ID_SESSION_NOT_OPEN:
                return NkLResponseCode.NKL_SESSION_NOT_OPEN;
            case NkLCoreConstructs.NKL_ID_PARAMETER_NOT_SUPPORTED:
                return NkLResponseCode.NKL_INVALID_PARAMETER;
            case NkLCoreConstructs.NKL_ID_INVALID_STORAGE_ID:
                return NkLResponseCode.NKL_INVALID_STORAGE_ID;
            case NkLCoreConstructs.NKL_ID_INVALID_OBJECT_HANDLE:
                return NkLResponseCode.NKL_INVALID_OBJECT_HANDLE;
            case NkLCoreConstructs.NKL_ID_STORE_FULL:
                return NkLResponseCode.NKL_STORE_FULL;
            case NkLCoreConstructs.NKL_ID_OBJECT_WRITE_PROTECT:
                return NkLResponseCode.NKL_OBJECT_WRITE_PROTECT;
            case NkLCoreConstructs.NKL_ID_STORE_READ_ONLY:
                return NkLResponseCode.NKL_STORE_READ_ONLY;
            case NkLCoreConstructs.NKL_ID_ACCESS_DENIED:
                return NkLResponseCode.NKL_ACCESS_DENIED;
            case NkLCoreConstructs.NKL_ID_NO_THUMBNAIL_PRESENT:
                return NkLResponseCode.NKL_NO_THUMBNAIL_PRESENT;
            default:
                switch (responseCode) {
                    case NkLCoreConstructs.NKL_ID_STORE_NOT_AVAILABLE:
                        return NkLResponseCode.NKL_STORE_NOT_AVAILABLE;
                    case NkLCoreConstructs.NKL_ID_DEVICE_BUSY:
                        return NkLResponseCode.NKL_DEVICE_BUSY;
                    case NkLCoreConstructs.NKL_ID_INVALID_PARENT_OBJECT:
                        return NkLResponseCode.NKL_INVALID_PARENT_OBJECT;
                    default:
                        switch (responseCode) {
                            case NkLCoreConstructs.NKL_ID_INVALID_DEVICE_PROP_VALUE:
                                return NkLResponseCode.NKL_INVALID_DEVICE_PROP_VALUE;
                            case NkLCoreConstructs.NKL_ID_INVALID_PARAMETER:
                                return NkLResponseCode.NKL_INVALID_PARAMETER;
                            case NkLCoreConstructs.NKL_ID_SESSION_ALREADY_OPEN:
                                return NkLResponseCode.NKL_SESSION_ALREADY_OPEN;
                            default:
                                switch (responseCode) {
                                    case NkLCoreConstructs.NKL_ID_HARDWARE_ERROR:
                                        return NkLResponseCode.NKL_HARDWARE_ERROR;
                                    case NkLCoreConstructs.NKL_ID_INVALID_STATUS:
                                        return NkLResponseCode.NKL_INVALID_STATUS;
                                    case NkLCoreConstructs.NKL_ID_WB_PRESET_ERROR:
                                        return NkLResponseCode.NKL_WB_PRESET_ERROR;
                                    case NkLCoreConstructs.NKL_ID_DUST_REFERENCE_ERROR:
                                        return NkLResponseCode.NKL_DUST_REFERENCE_ERROR;
                                    case NkLCoreConstructs.NKL_ID_SHUTTER_SPEED_BULB:
                                        return NkLResponseCode.NKL_SHUTTER_SPEED_BULB;
                                    case NkLCoreConstructs.NKL_ID_MIRROR_UP_SEQUENCE:
                                        return NkLResponseCode.NKL_MIRROR_UP_SEQUENCE;
                                    case NkLCoreConstructs.NKL_ID_CAMERA_MODE_NOT_ADJUST_F_NUMBER:
                                        return NkLResponseCode.NKL_CAMERA_MODE_NOT_ADJUST_F_NUMBER;
                                    case NkLCoreConstructs.NKL_ID_NOT_LIVE_VIEW:
                                        return NkLResponseCode.NKL_NOT_LIVE_VIEW;
                                    default:
                                        switch (responseCode) {
                                            case NkLCoreConstructs.NKL_ID_STORE_ERROR:
                                                return NkLResponseCode.NKL_STORE_ERROR;
                                            case NkLCoreConstructs.NKL_ID_STORE_UNFORMATTED:
                                                return NkLResponseCode.NKL_STORE_UNFORMATTED;
                                            case NkLCoreConstructs.NKL_ID_NO_JPEG_PRESENT:
                                                return NkLResponseCode.NKL_NO_JPEG_PRESENT;
                                            default:
                                                return NkLResponseCode.NKL_GENERAL_ERROR;
                                        }
                                }
                        }
                }
        }
    }

    public static int getPrevCameraMode() {
        return prevCameraMode;
    }

    public static void setPrevCameraMode(int mode) {
        prevCameraMode = mode;
    }

    /**
     * Reads the code from the event and maps it exactly like the int overload. A null aCoreData
     * throws NullPointerException.
     */
    public static int convertResponse(NkLCoreEventData aCoreData) {
        return responseCodeToIndex(aCoreData.getResponseCode());
    }

    public static int convertResponse(int responseCode) {
        return responseCodeToIndex(responseCode);
    }

    /**
     * Returns a signed value: byte and short types are sign-extended, so a UINT8 of 0xFF yields
     * -1. 64-bit, 128-bit and array types, and unlisted types, all return 0. For
     * NKL_DATA_TYPE_DEVICE_PROPDESC_DATA_SET, only NKL_EXPOSURE_REMAINING gives a value, the low 32
     * bits of current.valueL. Other codes give 0.
     */
    public static int convertCoreDataToInt(NkLCoreEventData aCoreData) {
        // Stays 0 for every type that does not assign it below, including any type not listed.
        int aUintValue = 0;
        // Each cast requires getData to hold the boxed type that matches the declared data type. A
        // mismatch throws ClassCastException, and a null payload throws NullPointerException on
        // unboxing.
        switch (aCoreData.getDataType()) {
            case NkLCoreConstructs.NKL_DATA_TYPE_INT8:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT8:
                aUintValue = ((Byte) aCoreData.getData()).byteValue();
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_INT16:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT16:
                aUintValue = ((Short) aCoreData.getData()).shortValue();
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_INT32:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT32:
                // A UINT32 above Integer.MAX_VALUE can only be held in an Integer as a negative
                // number, so it comes back negative.
                aUintValue = ((Integer) aCoreData.getData()).intValue();
                break;
            // These empty groups only fall through to break, which leaves 0 for these types.
            case NkLCoreConstructs.NKL_DATA_TYPE_INT64:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT64:
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_INT128:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT128:
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_AINT8:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT8:
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_AINT16:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT16:
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_AINT32:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT32:
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_AINT64:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT64:
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_AINT128:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT128:
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_DEVICE_PROPDESC_DATA_SET:
                // A payload of another class throws ClassCastException. For
                // NKL_EXPOSURE_REMAINING, a null current throws NullPointerException.
                NkLDeviceProcDescDataSet ncc_prop_dts = (NkLDeviceProcDescDataSet) aCoreData.getData();
                switch (ncc_prop_dts.devicePropCode) {
                    case NkLCoreConstructs.NKL_EXPOSURE_REMAINING:
                        aUintValue = (int) ncc_prop_dts.current.valueL;
                        break;
                }
                break;
        }
        return aUintValue;
    }

    /**
     * Looks up event id 43, the OK-reply row in the shown tables, at the current state and runs
     * that handler with null event data, as if a successful reply had arrived. The handler's
     * return value is passed through. A null state, a null table or an empty slot all return true.
     * Example: a state on NkLInitTable at state 2 runs openSessionProc. A state past the row's end
     * throws inside getProc.
     */
    public static boolean executeNextProc(NkLMainThread aMainThread, NkLProcState aState) {
        if (aState != null) {
            NkLProcTable proc_table = aState.getTableID().getTable();
            if (proc_table != null) {
                NkLEventProc aExec = proc_table.getProc(43, aState.getState());
                if (aExec != null) {
                    return aExec.proc(aMainThread, aState, 43, null);
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Only bits 24 and 25 of the handle matter: 1 gives 65537 (0x00010001), 2 gives 131073
     * (0x00020001), and 0 or 3 give -1. Example: 0x01000005 >> 24 is 1, so the result is 65537. A
     * negative handle works the same way because the mask drops everything above bit 25.
     */
    public static int handleToStorageId(int aObjHandle) {
        if (((aObjHandle >> 24) & 3) == 1) {
            return 65537;
        }
        return ((aObjHandle >> 24) & 3) == 2 ? 131073 : -1;
    }

    /**
     * Remaps inputs 0 to 4 to 4, 2, 3, 1 and -32752. Every other value passes through unchanged,
     * so inputs 4 and -32752 both yield -32752 and the result cannot always be mapped back.
     */
    public static int changeExposureProgramMode(int aIntExpMode) {
        switch (aIntExpMode) {
            case 0:
                return 4;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 1;
            case 4:
                return -32752;
            default:
                return aIntExpMode;
        }
    }

    /**
     * Remaps 0, 1, 2 and 4 to -32750, -32752, -32751 and 1. Input 3 and every unlisted value pass
     * through, so 0 and -32750 both yield -32750.
     */
    public static int changeFocusMode(int aPtpFocusMode) {
        switch (aPtpFocusMode) {
            case 0:
                return -32750;
            case 1:
                return -32752;
            case 2:
                return -32751;
            case 4:
                return 1;
            default:
                return aPtpFocusMode;
        }
    }

    /**
     * aPropCode is boxed to Short for contains, so a match needs an equal Short in the list. A
     * null main data, device info or list each counts as unsupported.
     */
    public static boolean checkSupportProperty(NkLMainData aMainData, short aPropCode) {
        NkLDeviceInfoDataSet pInfoDts;
        if (aMainData == null || (pInfoDts = aMainData.getDeviceInfo()) == null || pInfoDts.devicePropertiesSupported == null || !pInfoDts.devicePropertiesSupported.contains(aPropCode)) {
            return false;
        }
        return true;
    }

    /**
     * The NCC operation codes in this switch are reported unsupported without consulting the
     * device's list, even if the device lists them. Any other code needs device info whose
     * operationsSupported contains it, boxed to Short as in checkSupportProperty.
     */
    public static boolean checkSupportOpereation(NkLMainData aMainData, short aOpereationCode) {
        if (aMainData == null) {
            return false;
        }
        switch (aOpereationCode) {
            case NkLCoreConstructs.NKL_NCC_GET_DEVICE_INFO:
            case NkLCoreConstructs.NKL_NCC_GET_LOG:
            case NkLCoreConstructs.NKL_NCC_GET_PROP_DESC:
            case NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE:
            case NkLCoreConstructs.NKL_NCC_SET_PROP_VALUE:
            case NkLCoreConstructs.NKL_NCC_FACTORY_RESET:
            case NkLCoreConstructs.NKL_NCC_RESET_DEVICE:
            case NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE:
                return false;
        }
        NkLDeviceInfoDataSet pInfoDts = aMainData.getDeviceInfo();
        if (pInfoDts == null || pInfoDts.operationsSupported == null || !pInfoDts.operationsSupported.contains(aOpereationCode)) {
            return false;
        }
        return true;
    }
}
