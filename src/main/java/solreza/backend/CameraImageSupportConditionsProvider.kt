/*
 * Keeps a camera connection repository, a connection handler, an active-camera-info use case and a
 * PTP device-info use case as private constructor properties, and implements `BackendMarkerTwo`.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository

internal class CameraImageSupportConditionsProvider(
    private val cameraControllerRepository: CameraConnectionRepository,
    private val cameraServiceConnectionBinder: CameraConnectionHandler4,
    private val activeCameraInfoUseCase: ActiveCameraInfoUseCase,
    private val ptpDeviceInfoUseCase: PtpDeviceInfoUseCase,
) : BackendMarkerTwo
