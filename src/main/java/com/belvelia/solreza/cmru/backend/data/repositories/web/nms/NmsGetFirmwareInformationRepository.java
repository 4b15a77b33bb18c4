package com.belvelia.solreza.cmru.backend.data.repositories.web.nms;

import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoRequest;
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoResponse;

import okhttp3.Call;

/**
 * WebAPI(ファームウェア有無確認)
 */
public interface NmsGetFirmwareInformationRepository {

    /**
     * Errors reported through NmsFirmwareInfoCallback.onError.
     */
    enum ErrorType {
        /** サーバとの通信に失敗 */
        FAILED_COMMUNICATION_TO_SERVER,
        /** サーバエラー */
        SERVER_ERROR,
        /** パラメータ不足 */
        PARAMETERS_MISSING_ERROR,
        /** システムエラー */
        SYSTEM_ERROR,
    }

    /**
     * Exactly one of onSuccess or onError reports the lookup result.
     */
    interface NmsFirmwareInfoCallback {
        /**
         * 成功
         * @param response 応答データ
         */
        void onSuccess(WebNmsGetLatestFirmwareInfoResponse response);

        /** エラー
         * @param errorType エラーコード
         */
        void onError(ErrorType errorType);
    }

    /**
     * 取得
     * @param request リクエストデータ
     * @param callback コールバック
     * @param call API.CALLクラス
     */
    void getLatestFirmwareInfo(final WebNmsGetLatestFirmwareInfoRequest request, final NmsFirmwareInfoCallback callback, final Call call);
}
