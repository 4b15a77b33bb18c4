/*
 * Holds two lookup tables that translate exposure index error codes reported by the camera
 * repository into the use case's own codes, plus the repository the use case works through. Both
 * tables are static, built once when the class loads and shared by all instances.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShutterCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenF;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ExposureIndexErrorMapping implements RemoteShootingTokenF {
    /**
     * Getter table: three repository codes, each mapped to the use-case code of the same name;
     * HashMap.get returns null for a code with no entry.
     */
    public static final HashMap getterErrorMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(ExposureIndexRepository.CameraGetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA, ExposureIndexUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(ExposureIndexRepository.CameraGetExposureIndexErrorCode.UNSUPPORTED_ACTION, ExposureIndexUseCase.GetterErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(ExposureIndexRepository.CameraGetExposureIndexErrorCode.SYSTEM_ERROR, ExposureIndexUseCase.GetterErrorCode.SYSTEM_ERROR)}));
    /**
     * Setter table: four entries, adding DEVICE_BUSY, for which the getter table has no entry.
     */
    public static final HashMap setterErrorMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(ExposureIndexRepository.CameraSetExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA, ExposureIndexUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(ExposureIndexRepository.CameraSetExposureIndexErrorCode.DEVICE_BUSY, ExposureIndexUseCase.SetterErrorCode.DEVICE_BUSY), MapUtil.newEntry(ExposureIndexRepository.CameraSetExposureIndexErrorCode.UNSUPPORTED_ACTION, ExposureIndexUseCase.SetterErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(ExposureIndexRepository.CameraSetExposureIndexErrorCode.SYSTEM_ERROR, ExposureIndexUseCase.SetterErrorCode.SYSTEM_ERROR)}));
    public final RemoteShutterCallback repository;

    public ExposureIndexErrorMapping(RemoteShutterCallback remoteShutterCallback) {
        this.repository = remoteShutterCallback;
    }
}
