package com.belvelia.solreza.cmru.ptpclient.events;

/** Event雛型 */
public abstract class Event {

    private final short code;
    /**
     * The varargs array is kept as given, not copied. getParams returns this same array, so a
     * change by a caller is seen by every reader.
     */
    private final int[] params;

    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public Event(final short code, final int... params){
        super();

        this.code = code;
        // When the constructor is called with no arguments, params is an empty array, so
        // subclasses can test params.length.
        this.params = params;
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    public abstract Events getEventType();

    /**
     * パラメータを返す。
     * @return   パラメータ
     */
    public int[] getParams() {
        return params;
    }

    /**
     * イベントコードを返す。
     * @return   イベントコード
     */
    public short getCode() {
        return code;
    }
} // EOC
