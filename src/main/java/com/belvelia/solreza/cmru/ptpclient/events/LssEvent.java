/*
 * Base for LSS events that carry their own sub-code. The first PTP parameter becomes the LSS event
 * code and the rest become the LSS parameters, while getParams still returns the full array.
 */
package com.belvelia.solreza.cmru.ptpclient.events;

import java.util.Arrays;

import solreza.ptpclient.UnsupportedParameterException;

/** LssEvent用共通クラス */
public abstract class LssEvent extends Event {

    private final int              lssEventCode;
    private final int[]            lssParams;

    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public LssEvent(final short code, final int... params) throws UnsupportedParameterException {
        super(code, params);

        // At least one parameter is required because params[0] is the LSS code; an empty array
        // raises UnsupportedParameterException.
        if(params.length <= 0){
            throw new UnsupportedParameterException(code, params);
        }
        // Example: params {0x10, 7, 9} gives lssEventCode 0x10 and lssParams {7, 9}; a single
        // parameter leaves lssParams empty.
        this.lssEventCode = params[0];

        // Params[1] 以降を Lss パラメータとして保持する
        this.lssParams = Arrays.copyOfRange(params, 1, params.length);
    }

    /**
     * Lssイベントコードを返す。
     * @return   Lssイベントコード
     */
    public int getLssEventCode() {
        return lssEventCode;
    }

    /**
     * Lssパラメータを返す。
     * @return   Lssパラメータ
     */
    public int[] getLssParams() {
        return lssParams;
    }
} // EOC
