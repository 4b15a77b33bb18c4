/*
 * Receives the camera's movie exposure index answer and passes it on to the remote listener that
 * the owner holds. An error goes through two lookups, repository code to use-case code and then
 * use-case code to service code, each falling back to SYSTEM_ERROR, so a code unmapped at either
 * step reaches the listener as SYSTEM_ERROR. On success the supported values are filtered to a
 * range that depends on whether the repository reports support above 100. The current value is
 * passed through unfiltered. A RemoteException from the listener is logged, not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.CameraMovieExposureIndexRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.TypeConverter;

import java.util.ArrayList;

public final class MovieExposureIndexCallback implements MovieExposureIndexGetCallback {
    public final MovieExposureIndexErrorMapper mapper;
    public final MovieExposureIndexRequestHolder owner;

    public MovieExposureIndexCallback(MovieExposureIndexErrorMapper movieExposureIndexErrorMapper, MovieExposureIndexRequestHolder requestHolder) {
        this.mapper = movieExposureIndexErrorMapper;
        this.owner = requestHolder;
    }

    @Override
    public final void onMovieExposureIndexGetError(MovieExposureIndexRepository.CameraGetMovieExposureIndexErrorCode cameraGetMovieExposureIndexErrorCode) {
        MovieExposureIndexRequestHolder requestHolder = this.owner;
        MovieExposureIndexUseCase.GetterErrorCode orDefault = MapUtil.getOrDefault(MovieExposureIndexErrorMapper.getErrorMap, cameraGetMovieExposureIndexErrorCode, MovieExposureIndexUseCase.GetterErrorCode.SYSTEM_ERROR);
        try {
            requestHolder.delegate.listener.onError((CameraGetSupportedMovieExposureIndexErrorCode) MapUtil.getOrDefault(GetSupportedMovieExposureIndexTask.errorCodeMap, orDefault, CameraGetSupportedMovieExposureIndexErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            GetSupportedMovieExposureIndexTask.logger.e(e, "Encountered RemoteException");
        }
    }

    @Override
    public final void onCompleted(int current, int[] supportedValues) {
        int lowerLimit;
        boolean isExposureIndexOver100Supported = ((CameraMovieExposureIndexRepositoryImpl) this.mapper.repository).isExposureIndexOver100Supported();
        ArrayList<Integer> arrayList = new ArrayList<>();
        // With over-100 support the lower bound is 800, otherwise 100. The upper bound is 25600
        // either way.
        if (isExposureIndexOver100Supported) {
            lowerLimit = 800;
        } else {
            lowerLimit = 100;
        }
        // Keep only the values between the lower limit and 25600
        for (int value : supportedValues) {
            // Both bounds are inclusive, and order and duplicates are kept. For example, {100,
            // 400, 800, 25600, 51200} gives {800, 25600} with over-100 support and {100, 400, 800,
            // 25600} without it.
            if (lowerLimit <= value && value <= 25600) {
                arrayList.add(Integer.valueOf(value));
            }
        }
        int[] filtered = TypeConverter.Companion.ArrayIntegerToArrayInt(arrayList);
        MovieExposureIndexRequestHolder requestHolder = this.owner;
        try {
            requestHolder.delegate.listener.onCompleted(current, filtered);
        } catch (RemoteException e) {
            GetSupportedMovieExposureIndexTask.logger.e(e, "Encountered RemoteException");
        }
    }
}
