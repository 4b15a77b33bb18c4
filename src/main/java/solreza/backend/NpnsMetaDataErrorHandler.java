package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsErrorListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsMetaDataUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestCameraMasterDownloadSizeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebDownloadLatestCameraMasterErrorCode;

/**
 * NPNSメタデータ取得のエラーをリスナーへ通知する。<br>
 * Reports errors of the NPNS meta data use case to the listener.
 */
public final class NpnsMetaDataErrorHandler implements NpnsErrorListener {

    /**
     * エラー結果を返す先<br>
     * The destination to return the error results.
     */
    public final IWebGetLatestCameraMasterDownloadSizeListener listener;

    /**
     * @param listener The destination to return the error results.
     */
    public NpnsMetaDataErrorHandler(IWebGetLatestCameraMasterDownloadSizeListener listener) {
        this.listener = listener;
    }

    /**
     * @param code The result code to report.
     */
    public final void handleResultCode(NpnsMetaDataUseCase.ResultCode code) {
        try {
            listener.onError((WebDownloadLatestCameraMasterErrorCode) NpnsUpdateContext.errorCodeMap.get(code));
        } catch (RemoteException e) {
            NpnsUpdateContext.logger.e(e, "onError Remote Error");
        }
    }
}
