/*
 * Holds the collaborators used for NPNS updates, plus a shared table that translates NPNS metadata
 * result codes into web download error codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsMetaDataUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebDownloadLatestCameraMasterErrorCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class NpnsUpdateContext {
    public static final BackendLogger logger = new BackendLogger(NpnsUpdateContext.class);
    /**
     * Three entries map each code to the error code of the same name:
     * FAILED_COMMUNICATION_TO_SERVER, SERVER_ERROR and SYSTEM_ERROR. Any other ResultCode has no
     * key, so get() returns null for it. The map is static and shared by all instances.
     */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(NpnsMetaDataUseCase.ResultCode.FAILED_COMMUNICATION_TO_SERVER, WebDownloadLatestCameraMasterErrorCode.FAILED_COMMUNICATION_TO_SERVER), MapUtil.newEntry(NpnsMetaDataUseCase.ResultCode.SERVER_ERROR, WebDownloadLatestCameraMasterErrorCode.SERVER_ERROR), MapUtil.newEntry(NpnsMetaDataUseCase.ResultCode.SYSTEM_ERROR, WebDownloadLatestCameraMasterErrorCode.SYSTEM_ERROR)}));

    public final ReportListener npnsDataInterface;
    public final com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsEventListener npnsEventListener;
    public final EmptyMarker7 npnsResultConverter;

    /**
     * Stores the three references as given, without null checks.
     */
    public NpnsUpdateContext(ReportListener npnsDataInterface, com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsEventListener npnsEventListener, EmptyMarker7 npnsResultConverter) {
        this.npnsDataInterface = npnsDataInterface;
        this.npnsEventListener = npnsEventListener;
        this.npnsResultConverter = npnsResultConverter;
    }
}
