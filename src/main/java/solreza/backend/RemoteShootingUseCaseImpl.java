/*
 * Holds two repository callbacks for remote shooting, plus two static tables that translate
 * repository error codes into BulbShootingHasActionUseCase error codes. The tables are built once
 * when the class initializes and are shared by every instance.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.BulbShootingHasActionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.HdrModeRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteDriveModeCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteExposureCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingHasActionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class RemoteShootingUseCaseImpl implements RemoteShootingUseCase {
    /**
     * Keys are BulbShootingHasActionRepository codes; FAILED_COMMUNICATION_TO_CAMERA and
     * SYSTEM_ERROR each map to the use-case constant with the same name.
     */
    public static final HashMap repositoryErrorMap;
    /**
     * Keys are HdrModeRepository codes; NOT_SUPPORT_ACTION, FAILED_COMMUNICATION_TO_CAMERA and
     * SYSTEM_ERROR map to use-case codes with the same names, so an HDR failure and a bulb failure
     * give the same result.
     */
    public static final HashMap hdrErrorMap;
    public final RemoteExposureCallback cameraRepository;

    static {
        BulbShootingHasActionRepository.ErrorCode repositoryCommunicationError = BulbShootingHasActionRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
        // Both tables reuse these use-case constants, so each table's communication and system
        // errors yield identical values.
        BulbShootingHasActionUseCase.ErrorCode communicationError = BulbShootingHasActionUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
        Map.Entry repositoryCommunicationEntry = MapUtil.newEntry(repositoryCommunicationError, communicationError);
        BulbShootingHasActionRepository.ErrorCode repositorySystemError = BulbShootingHasActionRepository.ErrorCode.SYSTEM_ERROR;
        BulbShootingHasActionUseCase.ErrorCode systemError = BulbShootingHasActionUseCase.ErrorCode.SYSTEM_ERROR;
        repositoryErrorMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{repositoryCommunicationEntry, MapUtil.newEntry(repositorySystemError, systemError)}));
        // A code missing from either table gives null from HashMap.get.
        hdrErrorMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                MapUtil.newEntry(HdrModeRepository.ErrorCode.NOT_SUPPORT_ACTION, BulbShootingHasActionUseCase.ErrorCode.NOT_SUPPORT_ACTION),
                MapUtil.newEntry(HdrModeRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA, communicationError),
                MapUtil.newEntry(HdrModeRepository.ErrorCode.SYSTEM_ERROR, systemError)}));
    }

    public final RemoteDriveModeCallback shootingRepository;

    public RemoteShootingUseCaseImpl(RemoteExposureCallback remoteExposureCallback, RemoteDriveModeCallback remoteDriveModeCallback) {
        this.cameraRepository = remoteExposureCallback;
        this.shootingRepository = remoteDriveModeCallback;
    }

}
