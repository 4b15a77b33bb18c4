/*
 * Holds two fixed translation tables from movie shutter speed repository error codes to use-case
 * error codes, one for getter errors and one for setter errors. It also keeps the remote
 * connection callback it is given. The tables are static, so all instances share them.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteConnectionCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieShutterSpeedSettingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class MovieShutterSpeedErrorMapper implements MovieShutterSpeedSettingUseCase {
    /**
     * Built once at class load, pairing each getter code with the use-case code of the same name:
     * FAILED_COMMUNICATION_TO_CAMERA, UNSUPPORTED_ACTION and SYSTEM_ERROR. Looking up a code that
     * is not listed returns null from the HashMap.
     */
    public static final HashMap getterErrorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(MovieShutterSpeedRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, MovieShutterSpeedUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(MovieShutterSpeedRepository.GetterErrorCode.UNSUPPORTED_ACTION, MovieShutterSpeedUseCase.GetterErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(MovieShutterSpeedRepository.GetterErrorCode.SYSTEM_ERROR, MovieShutterSpeedUseCase.GetterErrorCode.SYSTEM_ERROR)}));
    /**
     * Same-name pairing for four setter codes, including DEVICE_BUSY, which has no getter
     * counterpart. A setter code outside these four maps to null.
     */
    public static final HashMap setterErrorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(MovieShutterSpeedRepository.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, MovieShutterSpeedUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(MovieShutterSpeedRepository.SetterErrorCode.DEVICE_BUSY, MovieShutterSpeedUseCase.SetterErrorCode.DEVICE_BUSY), MapUtil.newEntry(MovieShutterSpeedRepository.SetterErrorCode.UNSUPPORTED_ACTION, MovieShutterSpeedUseCase.SetterErrorCode.UNSUPPORTED_ACTION), MapUtil.newEntry(MovieShutterSpeedRepository.SetterErrorCode.SYSTEM_ERROR, MovieShutterSpeedUseCase.SetterErrorCode.SYSTEM_ERROR)}));
    public final RemoteConnectionCallback repository;

    public MovieShutterSpeedErrorMapper(RemoteConnectionCallback remoteConnectionCallback) {
        this.repository = remoteConnectionCallback;
    }
}
