package com.belvelia.solreza.cmru.ptpclient.events.devices;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;

/** CancelNCSendFWFileEvent */
public class CancelNCSendFWFileEvent extends Event {

    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public CancelNCSendFWFileEvent(final short code, final int... params){
        // No params are read from this event. Only its code and type are used.
        super(code, params);
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    @Override
    public Events getEventType() {
        return Events.CANCEL_NC_SEND_FW_FILE_EVENT;
    }

} // EOC
