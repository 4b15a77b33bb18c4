/*
 * Shared settings for the server code: a debug-log switch, the UTF-8 charset name, and
 * Content-Type header key and value strings.
 */
package com.belvelia.solreza.cmru.communication.server.common;

public class NkLServerConstant {

    /* logフラグ. */
    public static final boolean ENABLE_DEBUG_LOG = true;

    /* 文字コード定数. */
    public static final String SERVER_CONST_UTF_8 = "UTF-8";

    /* HTTPヘッダーKEY. */
    public static final String SERVER_CONST_CONTENT_TYPE = "Content-Type";
    /* JSONフォーマットシンタックス. */
    public static final String SERVER_CONST_APP_JSON = "application/json";
    /* XMLフォーマットシンタックス. */
    public static final String SERVER_CONST_APP_XML = "application/xml";
}
