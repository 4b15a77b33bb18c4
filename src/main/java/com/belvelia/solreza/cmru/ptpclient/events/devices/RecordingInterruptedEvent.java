/*
 * Wraps the RecordingInterrupted event, which carries two parameters. The first is decoded into an
 * ErrorCode giving the reason for the interruption, and the second into a RecordKind giving the
 * recording destination. Both enums pair their constants with wire values and convert by scanning
 * the constants. Both fall back to UNDEFINED for unknown values or a missing parameter.
 */
package com.belvelia.solreza.cmru.ptpclient.events.devices;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;

/** RecordingInterruptedEvent */
public class RecordingInterruptedEvent extends Event {

    /** ErrorCode */
    public enum ErrorCode {
        /** 不明 */
        UNDEFINED               (-1),
        /** その他 */
        OTHER                   (1),
        /** カード低速 */
        CARD_LOW_SPEED          (2);

        /**
         * ErrorCode has no constant for 0, so 0 and any unlisted value such as 3 come back as
         * UNDEFINED.
         */
        public static ErrorCode convertErrorCode(final int value) {
            for(ErrorCode code:ErrorCode.values()){
                if(code.getValue() == value){
                    return code;
                }
            }
            return UNDEFINED;
        }

        private final int value;

        private ErrorCode(final int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }

        /**
         * UNDEFINED narrows to (byte)0xFF; OTHER and CARD_LOW_SPEED stay 1 and 2.
         */
        public byte getByte(){
            return (byte) value;
        }

    } // EOE ErrorCode

    /** RecordKind */
    public enum RecordKind {
        /** 不明 */
        UNDEFINED       (-1),
        /** カード */
        CARD            (0),
        /** 外部ストレージ */
        EXTERNAL_DEVICE (1),
        /** カード+外部ストレージ */
        CARD_AND_EXTERNAL_DEVICE(2);

        /**
         * Values 0 to 2 map to their constants; anything else, such as 7, gives UNDEFINED.
         */
        public static RecordKind convertRecordKind(final int value){
            for(RecordKind kind:RecordKind.values()){
                if(kind.getValue() == value){
                    return kind;
                }
            }
            return UNDEFINED;
        }

        private final int value;

        private RecordKind(final int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }

        public byte getByte() {
            return (byte) value;
        }
    } // EOE RecordKind


    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public RecordingInterruptedEvent(final short code, final int... params){
        super(code, params);
    }

    /**
     * 中断理由を取得する。
     * @return   中断理由
     */
    public ErrorCode getErrorCode() {
        int[] params = getParams();
        // Example: params {2, 0} gives CARD_LOW_SPEED here and CARD from getRecordKind.
        if(params.length > 0){
            return ErrorCode.convertErrorCode(params[0]);
        }
        return ErrorCode.UNDEFINED;
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    @Override
    public Events getEventType() {
        return Events.RECORDING_INTERRUPTED_EVENT;
    }

    /**
     * 現在選択または決定された動画の記録先を取得する。
     * @return   動画の記録先
     */
    public RecordKind getRecordKind() {
        int[] params = getParams();
        // The destination is the second parameter, hence the check for a length above 1: params
        // {1} yields ErrorCode OTHER but RecordKind UNDEFINED.
        if(params.length > 1){
            return RecordKind.convertRecordKind(params[1]);
        }
        return RecordKind.UNDEFINED;
    }

} // EOC
