/*
 * Turns a repository error from setting the movie F-number into a service error code and passes it
 * to the owner's listener. The code goes through two lookup tables, first repository to use-case
 * and then use-case to service code. Each lookup falls back to SYSTEM_ERROR for an unmapped value.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFNumberRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFNumberUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class MovieFNumberCallbackHandler {

    public final OwnerHolder3 holder;

    public MovieFNumberCallbackHandler(OwnerHolder3 ownerHolder3) {
        this.holder = ownerHolder3;
    }

    public final void onError(MovieFNumberRepository.SetMovieFNumberErrorCode setMovieFNumberErrorCode) {
        OwnerHolder3 ownerHolder3 = this.holder;
        MovieFNumberUseCase.SetMovieFNumberErrorCode useCaseErrorCode = MapUtil.getOrDefault(MovieFNumberUseCaseImpl.setErrorMap, setMovieFNumberErrorCode, MovieFNumberUseCase.SetMovieFNumberErrorCode.SYSTEM_ERROR);
        // A RemoteException from the listener call is logged and swallowed, so it never reaches
        // the caller of onError.
        try {
            ownerHolder3.owner.listener.onError(MapUtil.getOrDefault(SetMovieFNumberTask.errorCodeMap, useCaseErrorCode, CameraSetMovieFNumberErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            SetMovieFNumberTask.LOGGER.e(e, "Encountered RemoteException");
        }
    }
}
