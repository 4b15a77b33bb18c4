/*
 * Holds constant result code strings, kept as String rather than numeric values.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

public final class WebNpnsResultCode {

    /*
     * 正常終了
     */
    public static final String SUCCESS = "0";

}
