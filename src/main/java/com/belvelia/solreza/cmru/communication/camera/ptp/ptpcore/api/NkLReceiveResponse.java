/*
 * Turns a PTP response, together with any data phase stored earlier, into one call of
 * core.callback. doIt checks for a callback, a missing response and a transaction ID mismatch,
 * then looks up the operation's code, data phase and data type in mState. Only a successful
 * response to an operation with a data phase has its payload, taken from mState.currentContainer,
 * decoded by convertPayloadByDataType into a boxed scalar, a list, a parsed data-set object, a
 * string or the raw bytes. The static parse helpers read count-prefixed little-endian arrays. The
 * looped-transfer handlers extend this class and delegate here for events they do not handle.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceProcDescDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArray;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArrayDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArray;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArrayDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLiveViewObjectDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLssDeviceInfoDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLssListDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLPtpUtil;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLStorageInfoDataSet;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class NkLReceiveResponse implements NkLPTPCoreState.Function {
    private NkLPTPCore core;

    /**
     * Signed and unsigned types share a case, so a value is only narrowed by a cast. For example,
     * a 2-byte result of 65535 becomes the short -1, and a 4-byte result above 2147483647 becomes
     * a negative int, while 8-byte results stay long. A fresh NkLPtpUtil per call keeps its
     * strResult field from being shared between calls.
     */
    private Object convertPayloadByDataType(int DataType, byte[] payload) {
        Object object = payload;
        NkLPtpUtil mPtpUtil = new NkLPtpUtil();

        switch(DataType){
            case NkLCoreConstructs.NKL_DATA_TYPE_INT8:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT8:
                // Only payload[0] is read; an empty payload throws ArrayIndexOutOfBoundsException,
                // which this method does not catch.
                object = (Byte)((byte) payload[0]);
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_INT16:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT16:
               // Scalars are read from offset 0, so any bytes past the type's width are ignored.
               long value = mPtpUtil.ptpByteConverterLittle(payload, 0, 2);
               object = (short)value;
               break;
            case NkLCoreConstructs.NKL_DATA_TYPE_INT32:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT32:
                long value_int = mPtpUtil.ptpByteConverterLittle(payload, 0, 4);
                object = (int)value_int;
                break;
            case NkLCoreConstructs.NKL_DATA_TYPE_INT64:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT64:
                long value_long = mPtpUtil.ptpByteConverterLittle(payload, 0, 8);
                object = value_long;
                break;

            // The 128-bit types are not decoded and return null, like their array types and
            // NKL_DATA_TYPE_OBJECT_PROPDESC_DATA_SET/NKL_DATA_TYPE_DEVICE_PROP_VALUE below.
            case NkLCoreConstructs.NKL_DATA_TYPE_INT128:
            case NkLCoreConstructs.NKL_DATA_TYPE_UINT128:
                payload = null;
                object = null;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_AINT8:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT8:
                // Array payloads carry a 4-byte element count followed by the elements. The
                // helpers below return null, not a partial list, when the payload is shorter than
                // the count claims.
                object = parseByteList(payload);
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_AINT16:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT16:
                object = parseShortList(payload);
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_AINT32:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT32:
                object = parseIntList(payload);
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_AINT64:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT64:
                object = parseLongList(payload);
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_AINT128:
            case NkLCoreConstructs.NKL_DATA_TYPE_AUINT128:
                payload = null;
                object = null;
                break;

            // NkLPtpUtil leaves its result in strResult rather than
            // returning it.
            case NkLCoreConstructs.NKL_DATA_TYPE_STR:
                // If the string cannot be decoded, the result is null, the same as for an
                // unsupported type.
                try {
                    /* <PTP String> */
                    mPtpUtil.ptpStringFromData(payload, 0);

                    /* String */
                    object = mPtpUtil.strResult;

                } catch (UnsupportedEncodingException e) {
                    NkLExceptionUtil.log("core", e);
                    payload = null;
                    object = null;
                }
                break;

            // Each data-set case hands the whole payload to a new object whose analyze method
            // fills it in place, and the filled object itself becomes the result.
            case NkLCoreConstructs.NKL_DATA_TYPE_LIVE_VIEW_OBJECT_DATA_SET:
                /* <PTP LiveViewObject> */
                NkLLiveViewObjectDataSet liveViewObjectDataSet = new NkLLiveViewObjectDataSet();
                liveViewObjectDataSet.ptpLiveViewAnalyze(payload);

                /* LiveViewObject */
                object = liveViewObjectDataSet;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_DEVICE_INFO_DATA_SET:
                /* <PTP DeviceInfoDataSet> */
                NkLDeviceInfoDataSet deviceInfoDataSet = new NkLDeviceInfoDataSet();
                deviceInfoDataSet.ptpDeviceInfoAnalyze(payload);

                /* DeviceInfoDataSet */
                object = deviceInfoDataSet;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_STORAGE_INFO_DATA_SET:
                /* <PTP StorageInfoDataSet> */
                NkLStorageInfoDataSet storageInfoDataSet = new NkLStorageInfoDataSet();
                storageInfoDataSet.ptpStorageInfoAnalyze(payload);

                /* StorageInfoDataSet */
                object = storageInfoDataSet;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET:
                /* <PTP ObjectInfoDataSet> */
                NkLObjectInfoDataSet objectInfoDataSet = new NkLObjectInfoDataSet();
                objectInfoDataSet.ptpObjectInfoAnalyze(payload);

                /* ObjectInfoDataSet */
                object = objectInfoDataSet;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_EVENT_ARRAY_DATA_SET:
                /* <PTP EventArrayDataSet> */
                NkLEventArrayDataSet eventArrayDataSet = new NkLEventArrayDataSet();
                eventArrayDataSet.eventArray = parseEventArray(payload);

                /* EventArrayDataSet */
                object = eventArrayDataSet;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_EVENT_EX_ARRAY_DATA_SET:
                /* <PTP EventExArrayDataSet> */
                NkLEventExArrayDataSet eventExArrayDataSet = new NkLEventExArrayDataSet();
                eventExArrayDataSet.eventArrayEx = parseEventExArray(payload);

                /* EventExArrayDataSet */
                object = eventExArrayDataSet;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_PROPDESC_DATA_SET:
            case NkLCoreConstructs.NKL_DATA_TYPE_DEVICE_PROP_VALUE:
                payload = null;
                object = null;
                break;

            // This type passes the raw payload through, the same type the looped transfers use for
            // their results.
            case NkLCoreConstructs.NKL_DATA_TYPE_DATA_OBJECT:
                // ペイロードをそのまま返す
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_DEVICE_PROPDESC_DATA_SET:
                NkLDeviceProcDescDataSet mProcessDesc = new NkLDeviceProcDescDataSet();
                mProcessDesc.ptpDevicePropDescAnalyze(payload);

                object = mProcessDesc;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_LSS_LIST_DATA_SET:
                NkLLssListDataSet mLssList = new NkLLssListDataSet();
                mLssList.ptpLssListAnalyze(payload);

                object = mLssList;
                break;

            case NkLCoreConstructs.NKL_DATA_TYPE_LSS_DEVICE_INFO_DATA_SET:
                NkLLssDeviceInfoDataSet mDeviceInfo = new NkLLssDeviceInfoDataSet();
                mDeviceInfo.ptpLssDeviceInfoAnalyze(payload);

                object = mDeviceInfo;
                break;

            // Unknown data types give null, but doIt still reports the looked-up data type, so the
            // callback can receive a type together with a null object.
            default:
                payload = null;
                object = null;
                break;
        }
        return object;
    }

    /**
     * Reads a little-endian 4-byte count and then that many bytes. Example: {2,0,0,0,7,9} gives
     * [7, 9], while {3,0,0,0,7,9} underflows on the third element and gives null. A negative count
     * yields an empty list because the loop never runs, and extra trailing bytes are ignored.
     */
    private static ArrayList<Byte> parseByteList(byte[] bArray) {
        ArrayList<Byte> outArray = new ArrayList<>();
        ByteBuffer wrapBuffer = ByteBuffer.wrap(bArray);
        wrapBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try{
            int byteSize = wrapBuffer.getInt();
            for(int i = 0; i < byteSize; i++){
                byte aByte = wrapBuffer.get();
                outArray.add(aByte);
            }
        } catch (BufferUnderflowException e) {
            NkLExceptionUtil.log("core", e, "ptpByteArrayToArrayList Underflow");
            outArray = null;
        }

        return outArray;
    }

    /**
     * Same layout with 2-byte little-endian elements: a count of 2 needs 4 + 2*2 = 8 bytes, and
     * {1,0,0,0,0x34,0x12} gives [0x1234].
     */
    private static ArrayList<Short> parseShortList(byte[] bArray) {
        ArrayList<Short> outArray = new ArrayList<>();
        ByteBuffer wrapBuffer = ByteBuffer.wrap(bArray);
        wrapBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try{
            int shortSize = wrapBuffer.getInt();
            for(int i = 0; i < shortSize; i++){
                short aShort = wrapBuffer.getShort();
                outArray.add(aShort);
            }
        } catch (BufferUnderflowException e) {
            NkLExceptionUtil.log("core", e, "ptpShortArrayToArrayList Underflow");
            outArray = null;
        }

        return outArray;
    }

    /**
     * Same layout with 4-byte elements; a count of 3 needs 4 + 3*4 = 16 bytes.
     */
    private static ArrayList<Integer> parseIntList(byte[] bArray) {
        ArrayList<Integer> outArray = new ArrayList<>();
        ByteBuffer wrapBuffer = ByteBuffer.wrap(bArray);
        wrapBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try{
            int intSize = wrapBuffer.getInt();
            for(int i = 0; i < intSize; i++){
                int aInt = wrapBuffer.getInt();
                outArray.add(aInt);
            }
        } catch (BufferUnderflowException e) {
            NkLExceptionUtil.log("core", e, "ptpIntArrayToArrayList Underflow");
            outArray = null;
        }

        return outArray;
    }

    /**
     * Same layout with 8-byte elements; a count of 2 needs 4 + 2*8 = 20 bytes.
     */
    private static ArrayList<Long> parseLongList(byte[] bArray) {
        ArrayList<Long> outArray = new ArrayList<>();
        ByteBuffer wrapBuffer = ByteBuffer.wrap(bArray);
        wrapBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try{
            int longSize = wrapBuffer.getInt();
            for(int i = 0; i < longSize; i++){
                long aLong = wrapBuffer.getLong();
                outArray.add(aLong);
            }
        } catch (BufferUnderflowException e) {
            NkLExceptionUtil.log("core", e, "ptpLongArrayToArrayList Underflow");
            outArray = null;
        }

        return outArray;
    }

    /**
     * Unlike the list helpers, the count here is a 2-byte short, and each entry is a 2-byte code
     * followed by a 4-byte parameter, so 3 events need 2 + 3*6 = 20 bytes. A count above 32767
     * reads as negative and yields an empty list.
     */
    private static ArrayList<NkLEventArray> parseEventArray(byte[] bArray) {
        ArrayList<NkLEventArray> outArray = new ArrayList<>();
        ByteBuffer wrapBuffer = ByteBuffer.wrap(bArray);
        wrapBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try{
            short eventSize = wrapBuffer.getShort();
            for(int i = 0; i < eventSize; i++){
                short eventCode = wrapBuffer.getShort();
                int eventParam = wrapBuffer.getInt();
                outArray.add(new NkLEventArray(eventCode, eventParam));
            }
        } catch (BufferUnderflowException e) {
            NkLExceptionUtil.log("core", e, "ptpEventArrayToArrayList Underflow");
            outArray = null;
        }

        return outArray;
    }

    /**
     * Each extended event is a 2-byte code, a 2-byte parameter count and that many 4-byte
     * parameters, so entries vary in length. For example, an event with 2 parameters takes 2 + 2 +
     * 8 = 12 bytes after the 4-byte event count. An underflow, even in the last event, discards
     * every event already parsed and returns null.
     */
    private static ArrayList<NkLEventExArray> parseEventExArray(byte[] bArray) {
        ArrayList<NkLEventExArray> outArray = new ArrayList<>();
        ByteBuffer wrapBuffer = ByteBuffer.wrap(bArray);
        wrapBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try{
            int nExEvent = wrapBuffer.getInt();
            for(int i = 0; i < nExEvent; i++){
                short eventCode = wrapBuffer.getShort();
                NkLEventExArray exEvent = new NkLEventExArray();
                short nEventParam = wrapBuffer.getShort();
                exEvent.eventCode = eventCode;

                for(int j = 0; j < nEventParam; j++) {
                    int eventParam = wrapBuffer.getInt();
                    exEvent.arrayParam.add(eventParam);
                }
                outArray.add(exEvent);
            }
        } catch (BufferUnderflowException e) {
            NkLExceptionUtil.log("core", e, "ptpEventExArrayToArrayList Underflow");
            outArray = null;
        }

        return outArray;
    }

    /**
     * The checks return early in this order. With no callback, nothing is reported at all. A
     * container with no response is reported as an error. A response for another transaction is
     * dropped with no callback. The core is stored in a field on every call before any check.
     */
    @Override
    public void doIt(NkLPTPCore core) {
        NkLLogUtil.log("PTP", "NkLReceiveResponse");
        this.core = core;
        //コールバック設定されてなければ処理しない
        if (core.callback == null) {
            NkLLogUtil.logE("PTP", "no Callback");
            return;
        }

        // A container without a response is reported as NKL_ID_ERROR_RESPONSE with session 0 instead of being
        // dropped.
        if (core.receivedContainer.getResponse() == null) {
            core.callback.callback(core.currentCommand.opCode, NkLCoreConstructs.NKL_ID_ERROR_RESPONSE, 0, core.currentCommand.transactionId, 0, 0, null);
            return;
        }

        //送信しているリクエストのTransactionIDと、カメラからのレスポンスのTransactionIDを比較し、同じであれば処理続行
        //TransactionIDが異なる時は、レスポンスを破棄する。
        if (core.receivedContainer.getResponse().getTransactionID() != core.currentCommand.transactionId) {
            NkLLogUtil.logE("PTP", "TransactionIDが異なる" + String.format(" 0x%08X -> 0x%08X", core.currentCommand.transactionId, core.receivedContainer.getResponse().getTransactionID()));
            return;
        }
        //受信したレスポンスコードをログに表示
        String respCodeStr = String.format("0x%04X", core.receivedContainer.getResponse().getCode());
        String respNameStr = "[" + NkLCoreConstructs.RESPONSE_CODE_NAME_MAP.get(core.receivedContainer.getResponse().getCode()) + "]";
        NkLLogUtil.log("PTP", respCodeStr + respNameStr);

        int the_opertaion = ((int) core.currentCommand.opCode);
        int the_session_id = (int) core.sessionId;
        int the_transaction_id = ((int) core.currentCommand.transactionId);
        int the_respocestatus_code = ((int) core.receivedContainer.getResponse().getCode());
        int[] receivedParam = core.receivedContainer.getResponse().getParams();

        Object object = null;
        int the_data_type = 0;

        // The operation ID is mapped to a code through mState, and that code selects the data
        // phase and, below, the data type; only a data phase of exactly 1 leads to decoding.
        short code = core.mState.getCodeFromID(the_opertaion);
        int dataPhase = core.mState.getDataPhaseFromCode(code);

        // A payload is decoded only for operations with a data phase and a response of
        // NKL_ID_OK_RESPONSE. Otherwise object stays null and the data type stays 0.
        if(dataPhase == 1) {
            if (core.receivedContainer.getResponse().getCode() == NkLCoreConstructs.NKL_ID_OK_RESPONSE) {
                the_data_type = core.mState.getDataTypeFromCode(code);
                switch(the_data_type)
                {
                    // For NKL_DATA_TYPE_DEVICE_PROP_VALUE the real type comes from the property code in param1, for
                    // example a property code mapped to type 4 decodes as a short.
                    case NkLCoreConstructs.NKL_DATA_TYPE_DEVICE_PROP_VALUE:
                        // The cast keeps only the low 16 bits of param1 as the lookup key.
                        short property_code = (short)core.currentCommand.param1;
                        the_data_type = core.mState.getDataTypeFromCode(property_code);
                        // The payload comes from mState.currentContainer, where the data phase was
                        // stored earlier, for example by NkLReceiveDataInLoop, because
                        // receivedContainer is read here for its response.
                        object = convertPayloadByDataType(the_data_type, core.mState.currentContainer.getData().getPayload());
                        break;

                    default:
                        object = convertPayloadByDataType(the_data_type, core.mState.currentContainer.getData().getPayload());
                        break;
                }
            }
        }
        else {
            // In the branch without data, operation 4099 also resets the core's transaction ID,
            // whatever the response code. The callback still reports the ID captured above.
            if(the_opertaion == 4099) {
                core.resetTransactionID();
            }
        }

        //0番目の引数のみ扱い、引数が無い場合は0を返すようにする。
        int paramCount = 0;
        if (receivedParam != null && receivedParam.length > 0) {
            paramCount = receivedParam[0];
        }
        // Example: an OK response with params {5} for an operation without a data phase calls back
        // with the opcode, the response code, the session, the transaction ID, 5, data type 0 and
        // a null object.
        core.callback.callback(the_opertaion, the_respocestatus_code, the_session_id, the_transaction_id, paramCount, the_data_type, object);
    }
}
