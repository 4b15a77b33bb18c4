/*
 * Maps a MovieFileTypeRepository GetMovieToneModeErrorCode to the MovieFileTypeUseCase enum
 * constant of the same name and runs Kotlin's parameter null checks on the input and on the mapped
 * value. The function returns Unit, so callers see only whether a check throws.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFileTypeRepository
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFileTypeUseCase
import kotlin.jvm.internal.Intrinsics

object MovieToneModeErrorMapper {

    // checks the given values against null under the caller's parameter names
    @JvmStatic
    fun convertErrorCode(
        checkedCode: MovieFileTypeRepository.GetMovieToneModeErrorCode?,
        checkedName: String,
        errorCode: MovieFileTypeRepository.GetMovieToneModeErrorCode,
        resultName: String
    ) {
        // checkNotNullParameter throws NullPointerException naming checkedName when checkedCode is
        // null, while errorCode is already non-null by its type.
        Intrinsics.checkNotNullParameter(checkedCode, checkedName)
        // The when is an exhaustive expression over the three repository codes, so a new
        // repository constant fails to compile here until it gets a branch.
        val useCaseErrorCode = when (errorCode) {
            MovieFileTypeRepository.GetMovieToneModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA ->
                MovieFileTypeUseCase.GetMovieToneModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA
            MovieFileTypeRepository.GetMovieToneModeErrorCode.UNSUPPORTED_ACTION ->
                MovieFileTypeUseCase.GetMovieToneModeErrorCode.UNSUPPORTED_ACTION
            MovieFileTypeRepository.GetMovieToneModeErrorCode.SYSTEM_ERROR ->
                MovieFileTypeUseCase.GetMovieToneModeErrorCode.SYSTEM_ERROR
        }
        Intrinsics.checkNotNullParameter(useCaseErrorCode, resultName)
    }
}
