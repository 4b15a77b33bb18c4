/*
 * Runs one HTTP request off the main thread and reports its outcome to a callback supplied by the
 * caller. doInBackground hands the request container to performRequest, which opens the connection
 * and sends any body. performRequest returns the body String on success, an error code read from
 * the error stream for four HTTP statuses, or the Exception that stopped it. onPostExecute then
 * routes that Object by its runtime type to the matching callback method. Both callbacks are held
 * only weakly, so a collected listener is skipped, and a cancelled task goes through onCancelled
 * instead of onPostExecute.
 */
package com.belvelia.solreza.cmru.communication.server.common;

import android.os.AsyncTask;

import com.belvelia.solreza.cmru.communication.server.clm.func.NkLClmApiAbstract;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * 非同期通信クラス.
 */
public class NkLAsyncConnection extends AsyncTask<NkLRequestContainer, Void, Object> {

    /**
     * Weak, so the task does not keep its listener alive; each use calls get(), which yields null
     * once the listener has been collected.
     */
    private final WeakReference<NkLAsyncConnectionCallback> callbackRef;
    /**
     * Null when no cancel callback was given; onCancelled then falls back to reporting an error
     * through the main callback.
     */
    private final WeakReference<NkLAsyncConnectionCancelCallback> cancelCallbackRef;
    /**
     * Set while performRequest runs and cleared in its finally block, so it refers to a connection
     * only during a request.
     */
    private HttpURLConnection connection = null;
    /**
     * コンストラクタ.
     *
     * @param callback コールバッククラス
     */
    public NkLAsyncConnection(NkLAsyncConnectionCallback callback) throws NullPointerException {
        this(callback, null);
    }

    /**
     * コンストラクタ.
     *
     * @param callback       コールバッククラス
     * @param callbackCancel コールバッククラス（通信キャンセルのコールバックを設定）
     */
    public NkLAsyncConnection(NkLAsyncConnectionCallback callback, NkLAsyncConnectionCancelCallback callbackCancel) throws NullPointerException {
        // Only the main callback is mandatory; a null one fails here rather than later in
        // onPostExecute.
        if (callback == null) {
            throw new NullPointerException();
        }

        this.callbackRef = new WeakReference<>(callback);
        if (callbackCancel == null) {
            // The cancel callback is optional, and null here is the marker onCancelled checks for.
            this.cancelCallbackRef = null;
        } else {
            this.cancelCallbackRef = new WeakReference<>(callbackCancel);
        }
    }

    private Object performRequest(NkLRequestContainer... params) {
        // Only the first container is used and extra ones are ignored; this line is outside the
        // try block, so calling execute with no arguments throws instead of returning an Exception
        // result.
        NkLRequestContainer request = params[0];
        try {
            this.connection = request.getConnection();
            // Both timeouts are 60,000 ms (60 * 1000) and are set before connect, so they bound
            // connecting and each read.
            this.connection.setConnectTimeout(60 * 1000);
            this.connection.setReadTimeout(60 * 1000);

            if (NkLServerConstant.ENABLE_DEBUG_LOG) {
                // ログ文字列のみ生成（出力なし）
                new StringBuilder("doInBackground Request Method: ").append(this.connection.getRequestMethod());
                new StringBuilder("doInBackground Request URL: ").append(this.connection.getURL());
                Map<String, List<String>> properties = this.connection.getRequestProperties();
                if (null != properties) {
                    for (String key : properties.keySet()) {
                        new StringBuilder("doInBackground Request Header: ").append(key).append(" ")
                                .append(properties.get(key));
                    }
                }
            }
            // Cancellation is polled between steps: before connect, after connect, before each 64
            // KiB chunk, before reading the status and before reading the body. Returning null
            // here is harmless because a cancelled AsyncTask calls onCancelled instead of
            // onPostExecute.
            if (this.isCancelled()) {
                return null;
            }

            this.connection.connect();

            if (this.isCancelled()) {
                return null;
            }

            byte[] writeData = request.getWriteData();
            if (null != writeData) {
                final int writeSize = 65536;
                OutputStream out = this.connection.getOutputStream();
                int size = writeData.length;
                int i;
                // The loop writes full 65,536-byte chunks while another full chunk ends strictly
                // before size. With size 150,000 it writes offsets 0 and 65,536, stops at i = 2
                // because 196,608 is not below 150,000, and the line after writes the last 18,928
                // bytes.
                for (i = 0; i + 1 << 16 < size; i++) {
                    if (this.isCancelled()) {
                        return null;
                    }
                    out.write(writeData, i << 16, writeSize);
                }
                // Always runs, so a body of exactly 65,536 bytes goes out here in one write, and
                // an empty array causes a zero-length write.
                out.write(writeData, i << 16, size - (i << 16));
            }

            if (this.isCancelled()) {
                return null;
            }

            // Blocks until the server's status line arrives, after the request body has been sent.
            int statusCode = this.connection.getResponseCode();

            // For 400, 408, 500 and 503, the server's error body is decoded and passed to
            // NkLClmApiAbstract.getErrorCode. Whatever that returns goes to onPostExecute, where
            // an Integer reaches onAPIError.
            if ((HttpURLConnection.HTTP_BAD_REQUEST == statusCode)
                    || (HttpURLConnection.HTTP_CLIENT_TIMEOUT == statusCode)
                    || (HttpURLConnection.HTTP_INTERNAL_ERROR == statusCode)
                    || (HttpURLConnection.HTTP_UNAVAILABLE == statusCode)) {
                String response = NkLResponseConverter.toString(this.connection.getErrorStream());

                /* エラーコードを取得. */
                return NkLClmApiAbstract.getErrorCode(response);
            } else if (HttpURLConnection.HTTP_OK != statusCode) {
                // Any other non-200 status, such as 404, becomes an Exception whose message is the
                // code, ": " and the response message. The catch block below returns it, so
                // onPostExecute reports it through onRequestError.
                String message = this.connection.getResponseMessage();

                throw new Exception(Integer.toString(statusCode) + ": " + message);
            }

            if (this.isCancelled()) {
                return null;
            }

            // Decoded as UTF-8 by NkLResponseConverter; a String result is the only path to
            // onRequestSuccess.
            String response = NkLResponseConverter.toString(this.connection.getInputStream());

            return response;

        } catch (Exception e) {
            /* 例外ログ出力. */
            NkLExceptionUtil.log("NkLAsyncConnection", e);

            /* キャンセル状態の確認（結果は使用しない）. */
            this.isCancelled();

            /* ここにきたらデフォルトクラスのExceptionを返す. */
            return e;

        } finally {

            // The finally block disconnects on every exit, including the early returns on
            // cancellation, and then clears the field.
            if (null != this.connection) {
                this.connection.disconnect();
            }
            this.connection = null;
        }
    }

    @Override
    protected Object doInBackground(NkLRequestContainer... params) {
        // AsyncTask hands over its varargs as an array, as passed to execute.
        return performRequest(params);
    }

    /**
     * Runs on the main thread after cancel(). With a live cancel callback, only onRequestCancel is
     * called. Otherwise the main callback gets an Exception saying no cancel callback is defined,
     * and if that callback is gone too, nothing is reported.
     */
    @Override
    protected void onCancelled() {
        if (null == this.cancelCallbackRef || null == this.cancelCallbackRef.get()) {
            NkLAsyncConnectionCallback callback = this.callbackRef.get();
            if (null != callback) {
                callback.onRequestError(new Exception("cancel callback is not defined!"));
            }
        } else {
            this.cancelCallbackRef.get().onRequestCancel();
        }
    }

    /**
     * Dispatch goes by runtime type: a String goes to onRequestSuccess, an Exception to
     * onRequestError and an Integer to onAPIError. Anything else, including null, is reported as
     * an IOException with the message "Unknown Error Contacting Host".
     */
    @Override
    protected void onPostExecute(Object result) {
        // When the listener has been collected, the result is dropped without any notification.
        if (null == this.callbackRef.get()) {
            return;
        }

        if (result instanceof String) {
            // 成功
            this.callbackRef.get().onRequestSuccess((String) result);

        } else if (result instanceof Exception) {
            // 例外
            if (NkLServerConstant.ENABLE_DEBUG_LOG) {
                new StringBuilder("onPostExecute Exception: ").append(result.toString());
            }
            this.callbackRef.get().onRequestError((Exception) result);

        } else if (result instanceof Integer) {
            // APIエラーコード
            this.callbackRef.get().onAPIError((Integer) result);

        } else {
            this.callbackRef.get().onRequestError(new IOException("Unknown Error Contacting Host"));
        }
    }

    /**
     * 非同期通信コールバック.
     */
    public interface NkLAsyncConnectionCallback {
        /**
         * 通信成功通知.
         *
         * @param response レスポンス
         */
        void onRequestSuccess(String response);

        /**
         * 通信失敗通知.
         *
         * @param e 例外
         */
        void onRequestError(Exception e);

        /**
         * API失敗通知.
         *
         * @param errorCode エラーコード.
         */
        void onAPIError(Integer errorCode);
    }

    /**
     * 非同期通信コールバック（キャンセル通知用）.
     */
    public interface NkLAsyncConnectionCancelCallback {
        /**
         * 通信キャンセル通知.
         */
        void onRequestCancel();
    }
}
