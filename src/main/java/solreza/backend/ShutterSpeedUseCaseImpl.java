/*
 * Holds the remote device repository for shutter-speed operations, plus two static tables that
 * translate repository error codes into the use-case error codes of the same names.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteDeviceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenS;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;

public final class ShutterSpeedUseCaseImpl implements RemoteShootingTokenS {

    public final RemoteDeviceCallback repository;

    /**
     * Getter errors map one-to-one for three codes. There is no DEVICE_BUSY entry, and get returns
     * null for any code not listed.
     */
    public static final HashMap getterErrorMap = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(ShutterSpeedRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                    ShutterSpeedUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(ShutterSpeedRepository.GetterErrorCode.UNSUPPORTED_ACTION,
                    ShutterSpeedUseCase.GetterErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(ShutterSpeedRepository.GetterErrorCode.SYSTEM_ERROR,
                    ShutterSpeedUseCase.GetterErrorCode.SYSTEM_ERROR)));
    /**
     * The setter table adds DEVICE_BUSY and covers four codes; for example,
     * SetterErrorCode.DEVICE_BUSY becomes ShutterSpeedUseCase.SetterErrorCode.DEVICE_BUSY.
     */
    public static final HashMap setterErrorMap = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(ShutterSpeedRepository.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                    ShutterSpeedUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            MapUtil.newEntry(ShutterSpeedRepository.SetterErrorCode.DEVICE_BUSY,
                    ShutterSpeedUseCase.SetterErrorCode.DEVICE_BUSY),
            MapUtil.newEntry(ShutterSpeedRepository.SetterErrorCode.UNSUPPORTED_ACTION,
                    ShutterSpeedUseCase.SetterErrorCode.UNSUPPORTED_ACTION),
            MapUtil.newEntry(ShutterSpeedRepository.SetterErrorCode.SYSTEM_ERROR,
                    ShutterSpeedUseCase.SetterErrorCode.SYSTEM_ERROR)));

    /**
     * Only the repository is stored per instance; the error tables are shared static state, built
     * once when the class loads.
     */
    public ShutterSpeedUseCaseImpl(final RemoteDeviceCallback repository) {
        this.repository = repository;
    }
}
