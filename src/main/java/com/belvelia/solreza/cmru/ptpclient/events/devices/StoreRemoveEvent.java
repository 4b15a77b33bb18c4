/*
 * Wraps the StoreRemoved event, reporting STORE_REMOVED_EVENT as its type and exposing the first
 * parameter as the removed storage's ID.
 */
package com.belvelia.solreza.cmru.ptpclient.events.devices;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;

/** StoreRemoveEvent */
public class StoreRemoveEvent extends Event {

    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public StoreRemoveEvent(final short code, final int... params){
        super(code, params);
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    @Override
    public Events getEventType() {
        return Events.STORE_REMOVED_EVENT;
    }

    /**
     * ストレージIDを取得する。
     * @return   ストレージID
     */
    public int getStorageId() {
        int[] params = getParams();
        // With no parameters this returns 0, which cannot be told apart from a storage ID of 0.
        if(params.length > 0){
            return params[0];
        }
        return 0;
    }

} // EOC
