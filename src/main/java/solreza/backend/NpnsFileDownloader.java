/*
 * Downloads a named file from an NPNS server into a stream supplied by the caller. The method then
 * turns the repository result into the use case's result code. For each call, the stored timeout
 * factory builds a fresh web API configuration, and the root URL is normalized to end in a slash.
 * The API's observable is then subscribed with a subscriber that writes its outcome into a
 * one-element array. The switch reads that slot right after subscribe returns, so the outcome has
 * to be stored by then.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsDownloadFileRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsRegistrationMarker;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsDownloadFileUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsRequestListener;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.webclient.npns.apis.NpnsDownloadFileApi;

import java.io.FileOutputStream;

public final class NpnsFileDownloader implements NpnsRequestListener {

    /**
     * Log manager.
     */
    public static final BackendLogger logger = new BackendLogger(NpnsFileDownloader.class);

    /**
     * NPNS web repository.
     */
    public final NpnsRegistrationMarker repository;

    /**
     * Factory of the web client configuration.
     */
    public final TimeoutConfigFactory session;

    /**
     * Constructor
     *
     * @param webNpnsRepository a Repository.
     * @param timeoutRetryConfig a method of generate config.
     */
    public NpnsFileDownloader(final NpnsRegistrationMarker webNpnsRepository,
                              final TimeoutConfigFactory timeoutRetryConfig) {
        this.repository = webNpnsRepository;
        this.session = timeoutRetryConfig;
    }

    // See the interface document.
    @Override
    public final NpnsDownloadFileUseCase.DownloadFileResultCode downloadFile(final String rootUrl, final String image, final FileOutputStream stream) {
        // The root URL and image name are traced before any network work, so failed calls can be
        // matched to their inputs.
        logger.t("download file from NPNS [rootUrl=%s, image=%s]", rootUrl, image);

        // Contact NPNS
        final webconfig.WebApiConfig config = ConfigBuilder.build(session);
        final StringBuilder builder = new StringBuilder(rootUrl);
        // A slash is appended only when absent: a root such as "base" becomes "base/", and "base/"
        // is left unchanged. The API base URL therefore ends in exactly one slash.
        if (!rootUrl.endsWith("/")) {
            builder.append('/');
        }
        final NpnsDownloadFileApi api = new NpnsDownloadFileApi(builder.toString(), config);

        // Download the file; the subscriber stores the result code.
        final NpnsDownloadFileRepository.DownloadFileResultCode[] result = new NpnsDownloadFileRepository.DownloadFileResultCode[1];
        // The one-element array gives the subscriber a mutable slot that this method can read back
        // once subscribe returns.
        api.downloadFile(image, stream)
                .subscribe(new NpnsDownloadSubscriber(result));

        // Convert to other layer code.
        NpnsDownloadFileUseCase.DownloadFileResultCode code;
        // SUCCESS, SERVER_ERROR and FAILED_COMMUNICATION_TO_SERVER keep their names in the use
        // case layer; any other repository code is reported as SYSTEM_ERROR.
        switch (result[0]) {
            case SUCCESS:
                code = NpnsDownloadFileUseCase.DownloadFileResultCode.SUCCESS;
                break;
            case SERVER_ERROR:
                code = NpnsDownloadFileUseCase.DownloadFileResultCode.SERVER_ERROR;
                break;
            case FAILED_COMMUNICATION_TO_SERVER:
                code = NpnsDownloadFileUseCase.DownloadFileResultCode.FAILED_COMMUNICATION_TO_SERVER;
                break;
            default:
                code = NpnsDownloadFileUseCase.DownloadFileResultCode.SYSTEM_ERROR;
                break;
        }
        return code;
    }
}
