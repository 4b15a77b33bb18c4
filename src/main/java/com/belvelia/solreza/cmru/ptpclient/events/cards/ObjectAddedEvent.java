/*
 * Wraps the ObjectAdded event, reporting OBJECT_ADDED_EVENT as its type and exposing the first
 * parameter as the added object's handle.
 */
package com.belvelia.solreza.cmru.ptpclient.events.cards;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;

/** ObjectAddedEvent */
public class ObjectAddedEvent extends Event {

    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public ObjectAddedEvent(final short code, final int... params){
        super(code, params);
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    @Override
    public Events getEventType() {
        return Events.OBJECT_ADDED_EVENT;
    }

    /**
     * オブジェクトハンドルを取得する。
     * @return   オブジェクトハンドル
     */
    public int getObjectHandle() {
        int[] params = getParams();
        // With no parameters the handle falls back to 0, which callers cannot tell apart from a
        // real handle of 0.
        if(params.length > 0){
            return params[0];
        }
        return 0;
    }

} // EOC
