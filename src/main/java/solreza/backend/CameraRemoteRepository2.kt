/*
 * Declares a repository on BaseCameraRepositoryImpl that holds a CameraConnectionRepository and
 * carries MarkerInterfaceB. It adds no members of its own.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl

class CameraRemoteRepository2(val cameraControllerRepository: CameraConnectionRepository) :
    BaseCameraRepositoryImpl(), MarkerInterfaceB
