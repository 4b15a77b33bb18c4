package com.belvelia.solreza.cmru.backend.data.repositories.web.npns;

import okhttp3.Call;

/**
 * WebAPI(ダウンロードサイズ取得)
 */
public interface NpnsDownloadSizeRepository {

    /**
     * Declared here, but getDownloadFileSize returns an int and does not return these codes.
     */
    enum DownloadFileSizeResultCode {
        /** 成功 */
        SUCCESS,
        /** サーバとの通信に失敗 */
        FAILED_COMMUNICATION_TO_SERVER,
        /** サーバエラー */
        SERVER_ERROR,
        /** システムエラー */
        SYSTEM_ERROR,
    }

    /**
     * ダウンロードサイズ取得
     * @param mediaType mediaType
     * @param downloadUrl downloadUrl
     * @param call API.CALLクラス
     * @return -1:サーバ通信エラー または取得したファイルサイズ
     */
    int getDownloadFileSize(final String mediaType, final String downloadUrl, final Call call);

}
