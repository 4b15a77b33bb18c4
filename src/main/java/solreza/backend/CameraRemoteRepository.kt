/*
 * Joins the base camera repository implementation with a CameraConnectionRepository and tags it
 * with EmptyMarker, adding no members of its own.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl

class CameraRemoteRepository(val cameraControllerRepository: CameraConnectionRepository) : BaseCameraRepositoryImpl(), EmptyMarker
