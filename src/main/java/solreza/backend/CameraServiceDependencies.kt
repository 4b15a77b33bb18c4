/*
 * Holds the residence-setting checker and web service interface manager, plus a shared logger
 * created for the CameraService class.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService
import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class CameraServiceDependencies(
  public val residenceSettingUseCase: ResidenceSettingChecker,
  public val cameraWebServiceInterfaceManager: WebServiceInterfaceManager,
) {
  public companion object {
    public val logger: BackendLogger = BackendLogger(CameraService::class.java)
  }
}
