/*
 * Holds what one HTTP request needs: target URL, method, optional proxy, headers and an optional
 * body. From these it builds a configured HttpURLConnection on demand. The URL is parsed in the
 * constructor, so an instance always has a valid URL. Headers and body can be set until
 * getConnection runs, which applies them to a new connection on each call. NkLAsyncConnection
 * calls getConnection and then reads getWriteData to decide whether to send a body.
 */
package com.belvelia.solreza.cmru.communication.server.common;

import android.util.Pair;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * リクエストコンテナ
 */
public class NkLRequestContainer {

    private final URL url;
    private final NkLRequestMethod method;
    private final Proxy proxy;

    /**
     * Kept in insertion order and may hold duplicate keys; setRequestProperty replaces a key's
     * earlier value, so the last one added wins.
     */
    private ArrayList<Pair<String, String>> headers = null;
    /**
     * Null means no body; getConnection enables output only when this is set, so setWriteData must
     * be called before getConnection.
     */
    private byte[] writeData = null;

    /**
     * コンストラクタ.
     *
     * @param url    URL
     * @param method メソッド
     */
    @SuppressWarnings("UnusedDeclaration")
    public NkLRequestContainer(String url, NkLRequestMethod method) {
        this(url, method, null);
    }

    /**
     * コンストラクタ.
     *
     * @param url    URL
     * @param method メソッド
     * @param proxy  プロキシ
     */
    public NkLRequestContainer(String url, NkLRequestMethod method, Proxy proxy) {
        // パースに失敗した場合はインスタンス化しない
        if ((this.url = parseUrl(url)) == null) {
            // A null, empty or malformed URL leaves parseUrl returning null, so no instance can
            // exist without a URL.
            throw new InvalidParameterException();
        }

        this.method = method;
        this.proxy = proxy;

        // ヘッダ
        headers = new ArrayList<>();
    }

    /**
     * URLをパースする.
     *
     * @param url URL
     * @return パース済み
     */
    private static URL parseUrl(String url) {
        URL parsedUrl = null;
        if (null != url && !url.isEmpty()) {
            try {
                // the setting webservices.base points the services' hosts elsewhere (the stand-in of stubs/)
                parsedUrl = new URL(url.replaceFirst("^https://[^/]+", System.getProperty("webservices.base", "$0")));
            } catch (MalformedURLException e) {
                // A malformed URL is only logged here, and the null return makes the constructor
                // throw.
                NkLExceptionUtil.log("NkLRequestContainer", e);
            }
        }
        return parsedUrl;
    }

    /**
     * ヘッダを追加する.
     *
     * @param key   キー
     * @param value キーに対する値
     */
    public void addHeader(String key, String value) {
        // Nulls are rejected when added rather than failing later inside getConnection.
        if ((null == key) || (null == value)) {
            throw new NullPointerException();
        }
        headers.add(new Pair<>(key, value));
    }

    /**
     * 文字列から byte[] に変換する.
     *
     * @param text 変換対象文字列
     * @return 変換後バイト列
     */
    public byte[] convertByteArray(String text) {
        byte[] result = null;
        try {
            // Returns null only if UTF-8 encoding were unavailable; a null text throws
            // NullPointerException.
            result = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("NkLRequestContainer", e);
        }
        return result;
    }

    /**
     * URLConnectionを取得する.
     *
     * @return URLConnection
     */
    public HttpURLConnection getConnection() throws IOException {
        HttpURLConnection con;
        // Without a proxy the system's default connection routing applies.
        if (null == this.proxy) {
            // プロキシなし
            con = (HttpURLConnection) this.url.openConnection();

        } else {
            // プロキシあり
            con = (HttpURLConnection) this.url.openConnection(this.proxy);
        }

        // メソッド
        switch (this.method) {
            // A null method makes this switch throw NullPointerException; the default branch keeps
            // the connection's own default method.
            case NKL_GET:
                con.setRequestMethod("GET");
                break;

            case NKL_POST:
                con.setRequestMethod("POST");
                break;

            default:
                break;
        }

        // ヘッダ
        for (Pair<String, String> item : this.headers) {
            con.setRequestProperty(item.first, item.second);
        }
        // Output is enabled only when a body was set, which lets NkLAsyncConnection call
        // getOutputStream.
        con.setDoOutput(null != this.writeData);

        return con;
    }

    public byte[] getWriteData() {
        return writeData;
    }

    /**
     * 書き込みデータを設定する.
     *
     * @param data バイト形式の書き込みデータ
     */
    public void setWriteData(byte[] data) {
        this.writeData = data;
    }

    /**
     * リクエストメソッド
     */
    public enum NkLRequestMethod {
        NKL_GET,
        NKL_POST,
    }
}
