/*
 * RxJava subscriber that turns the outcome of a static-file request into a result code stored in
 * slot 0 of an array the caller supplies. HTTP 200 gives SUCCESS, while a 404 or a stream error
 * gives FAILED_COMMUNICATION_TO_SERVER. Any other status gives SERVER_ERROR. Completion changes
 * nothing, so the slot keeps whatever onNext or onError last wrote.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsStaticFileAccessRepository;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

public final class StaticFileAccessObserver extends rx.Subscriber {

    public final NpnsStaticFileAccessRepository.StaticFileAccessResultCode[] resultCodes;

    public StaticFileAccessObserver(NpnsStaticFileAccessRepository.StaticFileAccessResultCode[] npnsStaticFileAccessRepository$StaticFileAccessResultCodeArr) {
        this.resultCodes = npnsStaticFileAccessRepository$StaticFileAccessResultCodeArr;
    }

    @Override
    public final void onError(Throwable th) {
        NpnsClientImpl.LOGGER.e(th, "API onError : %s", th.getMessage());
        this.resultCodes[0] = NpnsStaticFileAccessRepository.StaticFileAccessResultCode.FAILED_COMMUNICATION_TO_SERVER;
    }

    @Override
    public final void onNext(Object result) {
        WebApiResult webApiResult = (WebApiResult) result;
        int code = webApiResult.getCode();
        if (code == 200) {
            this.resultCodes[0] = NpnsStaticFileAccessRepository.StaticFileAccessResultCode.SUCCESS;
            return;
        }
        NpnsClientImpl.LOGGER.e("getStaticFile Failed... : [%d]", code);
        // For example, a 500 response becomes SERVER_ERROR, while a 404 is reported the same way
        // as a failed connection.
        this.resultCodes[0] = code == 404 ? NpnsStaticFileAccessRepository.StaticFileAccessResultCode.FAILED_COMMUNICATION_TO_SERVER : NpnsStaticFileAccessRepository.StaticFileAccessResultCode.SERVER_ERROR;
    }

    @Override
    public final void onCompleted() {
    }
}
