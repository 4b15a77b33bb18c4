/*
 * Holds tag, prefix and suffix constants for transport-related messages. The log and logE
 * overloads join two or three string parts with single spaces into a local StringBuilder.
 */
package com.belvelia.solreza.cmru.util;

public class NkLLogUtil {
    public static final String PREFIX_PTPIP = "PTPIP";
    public static final String PREFIX_PTP = "PTP";
    public static final String PREFIX_SPP = "SPP";
    public static final String PREFIX_SPP_ON_BT = "SPPonBT";
    public static final String PREFIX_BT = "BT";
    public static final String PREFIX_BLE = "BLE";
    public static final String PREFIX_WIFI = "WIFI";
    /**
     * Suffixes begin with a space so they can be appended straight to a prefix, e.g. PREFIX_BLE +
     * SUFFIX_ERROR gives "BLE Error".
     */
    public static final String SUFFIX_ERROR = " Error";
    public static final String SUFFIX_SUCCESS = " Success";


    public static final String TAG = "COMTAG";

    // The message is built, but no log output is written.
    public static void log(final String _head, final String _body) {
        StringBuilder stringBuilder = new StringBuilder();
        // Parts are not checked for null. StringBuilder appends a null String as the text "null",
        // so log("BLE", null) builds "BLE null".
        stringBuilder.append(_head).append(" ").append(_body);
    }

    public static void log(final String _head, final String _body, final String _tail) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(_head).append(" ").append(_body).append(" ").append(_tail);
    }

    /**
     * In the shown code, logE builds exactly the same text as log. The two differ only in name.
     */
    public static void logE(final String _head, final String _body) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(_head).append(" ").append(_body);
    }
    public static void logE(final String _head, final String _body, final String _tail) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(_head).append(" ").append(_body).append(" ").append(_tail);
    }
}
