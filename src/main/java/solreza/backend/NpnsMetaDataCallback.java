/*
 * Turns an NPNS metadata result code into an error callback on a remote
 * IWebDownloadLatestCameraMasterListener.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsMetaDataUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsResponseListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebDownloadLatestCameraMasterListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebDownloadLatestCameraMasterErrorCode;

public final class NpnsMetaDataCallback implements NpnsResponseListener {
    public final IWebDownloadLatestCameraMasterListener listener;

    public NpnsMetaDataCallback(IWebDownloadLatestCameraMasterListener iWebDownloadLatestCameraMasterListener) {
        this.listener = iWebDownloadLatestCameraMasterListener;
    }

    /**
     * Every result code goes to onError after translation through NpnsUpdateContext.errorCodeMap;
     * a code missing from that map is passed on as null.
     */
    public final void onResult(NpnsMetaDataUseCase.ResultCode npnsMetaDataUseCase$ResultCode) {
        try {
            this.listener.onError((WebDownloadLatestCameraMasterErrorCode) NpnsUpdateContext.errorCodeMap.get(npnsMetaDataUseCase$ResultCode));
        } catch (RemoteException e) {
            NpnsUpdateContext.logger.e(e, "onError Remote Error");
        }
    }
}
