/*
 * Converts raw response data into Java values: a strict "0"/"1" boolean, an int, and a whole
 * InputStream read as UTF-8 text.
 */
package com.belvelia.solreza.cmru.communication.server.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * レスポンス変換クラス.
 */
public class NkLResponseConverter {

    /**
     * 文字列からbooleanを返す.
     *
     * @param string 文字列（"0" または "1"）
     * @return Boolean
     */
    public static boolean toBoolean(String string) throws IllegalArgumentException {

        if (null == string) {
            throw new IllegalArgumentException("value is null");
        }

        // Only the exact strings "1" and "0" match; values such as " 1", "true" or "" throw
        // IllegalArgumentException.
        switch (string) {
            case "1":
                return true;

            case "0":
                return false;

            default:
                throw new IllegalArgumentException("value is not '0' or '1'");
        }
    }

    /**
     * 文字列からintを返す.
     *
     * @param string 文字列
     * @return Int
     */
    @SuppressWarnings("WeakerAccess")
    public static int toInt(String string) throws NumberFormatException {
        if (null == string) {
            throw new NumberFormatException("value is null");
        }
        // Leading or trailing spaces, or a value outside the int range, cause Integer.parseInt to
        // throw NumberFormatException.
        return Integer.parseInt(string);
    }

    /**
     * InputStreamからStringを返す.
     *
     * @param inputStream 入力ストリーム
     * @return 文字列
     */
    public static String toString(InputStream inputStream) throws IOException {

        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        StringBuilder decoded = new StringBuilder();
        char buffer[] = new char[1024];
        int len;

        // Reads in 1,024-char chunks until read returns -1 at the end of the stream; closing the
        // reader also closes the given stream.
        while ((len = in.read(buffer)) > 0) {
            decoded.append(buffer, 0, len);
        }
        in.close();

        return decoded.toString();
    }
}
