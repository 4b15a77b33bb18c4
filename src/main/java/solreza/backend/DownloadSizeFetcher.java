/*
 * Asks an NPNS download size API for the size of a file under a given endpoint and returns that
 * size as an int. It builds an HTTP client from the stored timeout config factory and makes sure
 * the base URL ends with a slash. It then passes one-element arrays to a callback that writes the
 * size and the result code into them.
 */
package solreza.backend;

import okhttp3.OkHttpClient;
import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsDownloadSizeRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsNotificationMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.webclient.npns.apis.NpnsGetDownloadSizeApi;

import java.io.ByteArrayOutputStream;

public final class DownloadSizeFetcher implements PlaceholderInterface {
    public static final BackendLogger logger = new BackendLogger(DownloadSizeFetcher.class);

    public final ReportListener responseHandler;
    public final TimeoutConfigFactory authProvider;
    public final NpnsNotificationMarker repository;

    public DownloadSizeFetcher(NpnsNotificationMarker repository, ReportListener responseHandler, TimeoutConfigFactory authProvider) {
        this.repository = repository;
        this.responseHandler = responseHandler;
        this.authProvider = authProvider;
    }

    /**
     * dataSize[0] is read right after the callback is registered. The returned value is therefore
     * the callback's result only if c() has run the callback before returning; otherwise the
     * method returns the array's initial 0.
     */
    public final int getDownloadSize(String endpoint, String filePath) {
        logger.t("getDownloadSize from NPNS %s, %s", endpoint, filePath);

        OkHttpClient apiConfig
                = ConfigBuilder.build(authProvider);

        // The API expects the base URL to end with a slash
        StringBuilder url = new StringBuilder(endpoint);
        // For example, an endpoint of "x/api" becomes "x/api/", while an endpoint that already
        // ends in "/" is left as it is.
        if (!endpoint.endsWith("/")) {
            url.append('/');
        }
        NpnsGetDownloadSizeApi api = new NpnsGetDownloadSizeApi(url.toString(), apiConfig);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // One-element arrays let the callback object write results back into values this method
        // can still read, since Java cannot reassign a local variable from inside another object.
        int[] dataSize = new int[1];
        NpnsDownloadSizeRepository.DownloadFileSizeResultCode[] responseCode
                = new NpnsDownloadSizeRepository.DownloadFileSizeResultCode[1];

        api.downloadFileSize(filePath, stream).c(new DownloadFileSizeCallback(responseCode, stream, dataSize));

        return dataSize[0];
    }
}
