package com.belvelia.solreza.cmru.backend.data.repositories.web.npns;

import java.io.OutputStream;

import okhttp3.Call;

/**
 * WebAPI(ファイルダウンロード)
 */
public interface NpnsDownloadFileRepository {

    /**
     * Result returned synchronously by downloadFile; the file contents are written to the caller's
     * OutputStream.
     */
    enum DownloadFileResultCode {
        SUCCESS,
        /** サーバとの通信に失敗 */
        FAILED_COMMUNICATION_TO_SERVER,
        /** サーバエラー */
        SERVER_ERROR,
        /** システムエラー */
        SYSTEM_ERROR,
    }

    /**
     * サーバに登録されている静的ファイルを取得する
     *
     * @param downloadUrl     ダウンロードURL
     * @param mediaType       mediaType
     * @param outputStream    書き込む対象のOutputStream
     * @param call API.CALLクラス
     * @return 通信の成否・サーバエラー・システムエラーを返す
     */
    DownloadFileResultCode downloadFile(
            final String downloadUrl,
            final String mediaType,
            final OutputStream outputStream,
            final Call call);

}
