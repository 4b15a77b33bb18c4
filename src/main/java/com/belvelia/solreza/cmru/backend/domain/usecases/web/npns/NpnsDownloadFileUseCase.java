package com.belvelia.solreza.cmru.backend.domain.usecases.web.npns;

import java.io.OutputStream;

/**
 * Fetches one file from NPNS by its full server path.
 */
public interface NpnsDownloadFileUseCase {

    enum DownloadFileResultCode {
        SUCCESS,
        /** Internet error (mainly caused by user's network environment) */
        FAILED_COMMUNICATION_TO_SERVER,
        /** Server error */
        SERVER_ERROR,
        /** System error in the user's device */
        SYSTEM_ERROR,
    }

    /**
     * Download a single file from NPNS specified with full path.<br>
     * Errors arise while downloading are notified by return code.<br>
     * <br>
     * The downloaded data is written in given OutputStream.<br>
     * @param areaCode area code
     * @param pathOnServer full path of the target file
     * @param outStream destination that the data is downloaded to
     * @return The result of the file download.
     */
    DownloadFileResultCode downloadFile(String areaCode, String pathOnServer, OutputStream outStream);
}
