/*
 * Wraps the CaptureComplete event, reporting CAPTURE_COMPLETE_EVENT as its type and exposing the
 * first parameter as the transaction ID.
 */
package com.belvelia.solreza.cmru.ptpclient.events.devices;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;

/** CaptureCompleteEvent */
public class CaptureCompleteEvent extends Event {

    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public CaptureCompleteEvent(final short code, final int... params){
        super(code, params);
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    @Override
    public Events getEventType() {
        return Events.CAPTURE_COMPLETE_EVENT;
    }

    /**
     * トランザクションIDを取得する。
     * @return   トランザクションID
     */
    public int getTransactionId() {
        int[] params = getParams();
        // An empty params array gives 0 instead of an index error, the same as a real transaction
        // ID of 0.
        if(params.length > 0){
            return params[0];
        }
        return 0;
    }

} // EOC
