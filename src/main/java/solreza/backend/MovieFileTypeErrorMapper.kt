/*
 * Translates a repository-level movie file type error code into the use-case code of the same name
 * and passes it to the handler's onError. The mapping is one to one, covering
 * FAILED_COMMUNICATION_TO_CAMERA, UNSUPPORTED_ACTION and SYSTEM_ERROR.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFileTypeRepository
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFileTypeUseCase

class MovieFileTypeErrorMapper(private val delegate: MovieFileTypeHandler) {

    fun mapErrorCode(
        errorCode: MovieFileTypeRepository.GetMovieFileTypeErrorCode
    ) {
        // Used as an expression with no else branch, so a new repository constant must be mapped
        // here before this compiles.
        val code = when (errorCode) {
            MovieFileTypeRepository.GetMovieFileTypeErrorCode.FAILED_COMMUNICATION_TO_CAMERA -> {
                MovieFileTypeUseCase.GetMovieFileTypeErrorCode.FAILED_COMMUNICATION_TO_CAMERA
            }
            MovieFileTypeRepository.GetMovieFileTypeErrorCode.UNSUPPORTED_ACTION -> {
                MovieFileTypeUseCase.GetMovieFileTypeErrorCode.UNSUPPORTED_ACTION
            }
            MovieFileTypeRepository.GetMovieFileTypeErrorCode.SYSTEM_ERROR -> {
                MovieFileTypeUseCase.GetMovieFileTypeErrorCode.SYSTEM_ERROR
            }
        }
        delegate.onError(code)
    }
}
