package com.belvelia.solreza.cmru.backend.domain.usecases.web.npns;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsStaticFileAccessRequest;

import java.io.OutputStream;

/**
 * Fetches a static file from NPNS and streams the raw response into the caller's OutputStream.
 */
public interface NpnsStaticFileAccessUseCase {

    enum StaticFileAccessResultCode {
        SUCCESS,
        /** Internet error (mainly caused by user's network environment) */
        FAILED_COMMUNICATION_TO_SERVER,
        /** Server error */
        SERVER_ERROR,
        /** System error in the user's device */
        SYSTEM_ERROR,
    }

    /**
     * Specify path in the request received and get the file in return.<br>
     * Errors arise while accessing are notified by the returned {@link StaticFileAccessResultCode}.<br>
     * The response data is written in given OutputStream.
     *
     * @param request 静的ファイル取得リクエスト
     * @param outStream Output stream to write response raw data.
     * @return 静的ファイル取得結果
     */
    StaticFileAccessResultCode accessStaticFile(
            WebNpnsStaticFileAccessRequest request,
            OutputStream outStream);
}
