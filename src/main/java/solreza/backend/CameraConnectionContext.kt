/*
 * Groups the camera parameter manager with the coroutine scope used alongside it.
 */
package solreza.backend

import kotlinx.coroutines.CoroutineScope

class CameraConnectionContext(
    val cameraConnectionRepository: CameraParameterManager,
    val coroutineScope: CoroutineScope
)
