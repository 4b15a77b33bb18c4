package solreza.backend

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFileTypeUseCase

class MovieFileTypeHandler {

    // The mapped error is not forwarded any further.
    fun onError(errorCode: MovieFileTypeUseCase.GetMovieFileTypeErrorCode) {
    }
}
