/*
 * Receives the result of a download-size web call and writes the outcome into one-element arrays
 * the caller owns: a result code in codeResults[0] and, on success, the size in sizeResult[0].
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsDownloadSizeRepository;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import java.io.ByteArrayOutputStream;

public final class DownloadFileSizeCallback extends rx.Subscriber {
    /**
     * Only index 0 of each array is written, so each array must have at least one element.
     */
    public final NpnsDownloadSizeRepository.DownloadFileSizeResultCode[] codeResults;
    public final ByteArrayOutputStream responseStream;
    public final int[] sizeResult;

    public DownloadFileSizeCallback(NpnsDownloadSizeRepository.DownloadFileSizeResultCode[] downloadFileSizeResults, ByteArrayOutputStream byteArrayOutputStream, int[] sizeHolder) {
        this.codeResults = downloadFileSizeResults;
        this.responseStream = byteArrayOutputStream;
        this.sizeResult = sizeHolder;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable error) {
        DownloadSizeFetcher.logger.e(error, "API onError : %s", error.getMessage());
        this.codeResults[0] = NpnsDownloadSizeRepository.DownloadFileSizeResultCode.FAILED_COMMUNICATION_TO_SERVER;
    }

    @Override
    public final void onNext(Object result) {
        int code = ((WebApiResult) result).getCode();
        // A 200 response parses the buffered body as the size. A 404 maps to
        // FAILED_COMMUNICATION_TO_SERVER and any other code maps to SERVER_ERROR, and in both
        // cases sizeResult is left unchanged.
        if (code == 200) {
            DownloadSizeFetcher.logger.d("NpnsDownload Success");
            this.codeResults[0] = NpnsDownloadSizeRepository.DownloadFileSizeResultCode.SUCCESS;
            // The response body holds the file size as decimal text
            this.sizeResult[0] = Integer.valueOf(new String(this.responseStream.toByteArray())).intValue();
            return;
        }
        DownloadSizeFetcher.logger.e("downloadFile Failed... : [%d]", Integer.valueOf(code));
        this.codeResults[0] = code == 404 ? NpnsDownloadSizeRepository.DownloadFileSizeResultCode.FAILED_COMMUNICATION_TO_SERVER : NpnsDownloadSizeRepository.DownloadFileSizeResultCode.SERVER_ERROR;
    }
}
