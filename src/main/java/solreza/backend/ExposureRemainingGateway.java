/*
 * Holds the remote repository used for exposure-remaining queries, together with a static table
 * that translates repository error codes into use-case error codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureRemainingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFlashCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureRemainingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenH;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ExposureRemainingGateway implements RemoteShootingTokenH
{
    /**
     * Maps three ExposureRemainingRepository.ErrorCode values (FAILED_COMMUNICATION_TO_CAMERA,
     * UNSUPPORTED_ACTION, SYSTEM_ERROR) to the ExposureRemainingUseCase.ErrorCode of the same
     * name. A lookup of any other code returns null from HashMap.get, so callers must handle a
     * missing entry.
     */
    public static final HashMap errorCodeMap;
    public final RemoteFlashCallback remoteRepository;

    static {
        errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(ExposureRemainingRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA, ExposureRemainingUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(ExposureRemainingRepository.ErrorCode.UNSUPPORTED_ACTION, ExposureRemainingUseCase.ErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(ExposureRemainingRepository.ErrorCode.SYSTEM_ERROR, ExposureRemainingUseCase.ErrorCode.SYSTEM_ERROR)}));
    }

    public ExposureRemainingGateway(final RemoteFlashCallback remoteRepository) {
        this.remoteRepository = remoteRepository;
    }
}
