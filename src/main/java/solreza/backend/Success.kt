package solreza.backend

/**
 * Result of success
 *
 * @param data result data
 */
data class Success(val data: Any?) : CameraResult() {
}
