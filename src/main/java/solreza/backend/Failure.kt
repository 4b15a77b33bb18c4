/*
 * Carries any error value, including null, as a failing CameraResult.
 */
package solreza.backend

data class Failure(val error: Any?) : CameraResult()
