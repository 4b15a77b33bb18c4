/*
 * Wraps the StoreFull event, reporting STORE_FULL_EVENT as its type and exposing the first
 * parameter as the full storage's ID.
 */
package com.belvelia.solreza.cmru.ptpclient.events.cards;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;

/** StoreFullEvent */
public class StoreFullEvent extends Event {

    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public StoreFullEvent(final short code, final int... params){
        super(code, params);
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    @Override
    public Events getEventType() {
        return Events.STORE_FULL_EVENT;
    }

    /**
     * ストレージIDを取得する。
     * @return   ストレージID
     */
    public int getStorageId() {
        int[] params = getParams();
        // Without parameters this returns 0, indistinguishable from a storage ID of 0 actually
        // sent.
        if(params.length > 0){
            return params[0];
        }
        return 0;
    }

} // EOC
