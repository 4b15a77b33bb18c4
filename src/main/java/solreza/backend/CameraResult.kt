/*
 * Models a camera call outcome as Success with data or Failure with error; map and flatMap run
 * only on Success and rebuild Failure unchanged.
 */
package solreza.backend

sealed class CameraResult{

    fun flatMap(function: (value: Any?) -> CameraResult): CameraResult =
        when (this) {
            is Success -> function(data)
            is Failure -> Failure(error)
        }

    fun map(function: (value: Any?) -> Any?): CameraResult =
        when (this) {
            is Success -> Success(function(data))
            is Failure -> Failure(
                error
            )
        }

    /**
     * A Success whose data is null and a Failure both yield null here, so callers cannot tell them
     * apart.
     */
    fun getOrNull(): Any? =
        when (this) {
            is Success -> data
            is Failure -> null
        }
}
