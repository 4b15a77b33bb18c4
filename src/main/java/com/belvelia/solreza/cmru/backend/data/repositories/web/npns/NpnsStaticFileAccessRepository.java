/*
 * Declares a download of a static server file into an OutputStream supplied by the caller. The
 * method returns a StaticFileAccessResultCode instead of using a callback, and the caller also
 * supplies the okhttp3 Call.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.web.npns;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsStaticFileAccessRequest;

import java.io.OutputStream;

import okhttp3.Call;

/**
 * WebAPI(静的ファイルダウンロード)
 */
public interface NpnsStaticFileAccessRepository {

    enum StaticFileAccessResultCode {
        /**
         * SUCCESS is the only non-failure code; the others separate communication, server and
         * system failures.
         */
        SUCCESS,
        /** サーバとの通信に失敗 */
        FAILED_COMMUNICATION_TO_SERVER,
        /** サーバエラー */
        SERVER_ERROR,
        /** システムエラー */
        SYSTEM_ERROR,
    }

    /**
     * 取得
     *
     * @param request      ファイルダウンロードAPI_Requestクラス
     * @param outputStream OutputStream
     * @param call         API.CALLクラス
     * @return StaticFileAccessResultCode
     */
    StaticFileAccessResultCode accessStaticFile(
            final WebNpnsStaticFileAccessRequest request,
            final OutputStream outputStream,
            final Call call
    );

}
