/*
 * Holds constant error code strings, such as the internal server error code.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

public final class WebNpnsErrorCode {

    /*
     * 内部サーバーエラー
     */
    public static final String INTERNAL_SERVER_ERROR = "C007";
}
