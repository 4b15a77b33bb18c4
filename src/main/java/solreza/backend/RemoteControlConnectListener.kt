/*
 * Relays the outcome of a BLE connection, made to start remote control, to an
 * ICameraRemoteControlListener. Progress is only logged. On failure the client gets CANCEL or
 * SYSTEM_ERROR, and the repository's remote-control-active flag is cleared. On success the shared
 * connecting flag is cleared and the client is told the operation can no longer be canceled. Then
 * either a pending cancel is honored by disconnecting, or remote control is started with
 * connectRequest.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlErrorCode

class RemoteControlConnectListener : BleConnectListener {
  public val listener: ICameraRemoteControlListener

  public val remoteControlSession: CameraRemoteControlServiceImpl

  public val connectRequest: CameraRemoteControlListenerAdapter

  public constructor(
    listener: ICameraRemoteControlListener,
    remoteControlSession: CameraRemoteControlServiceImpl,
    connectRequest: CameraRemoteControlListenerAdapter,
  ) {
    this.listener = listener
    this.remoteControlSession = remoteControlSession
    this.connectRequest = connectRequest
  }

  public override fun onProgress(progress: BleConnectUseCase.Progress) {
    CameraRemoteControlServiceImpl.logger.d("[v2.6] startRemoteControl : %s", progress.name)
  }

  @Throws(RemoteException::class)
  public override fun onError(errorCode: BleConnectUseCase.ErrorCode) {
    CameraRemoteControlServiceImpl.logger.e("[v2.6] failed to startRemoteControl : failed to connect")
    // The code sent to the client depends only on the shared cancelRequested flag: CANCEL when it
    // is set, SYSTEM_ERROR otherwise.
    val errorCode2: CameraRemoteControlErrorCode = if (CameraRemoteControlServiceImpl.cancelRequested) {
      CameraRemoteControlErrorCode.CANCEL
    } else {
      CameraRemoteControlErrorCode.SYSTEM_ERROR
    }
    listener.onError(errorCode2)
    remoteControlSession.remoteControlRepository.isRemoteControlActive = false
  }

  @Throws(RemoteException::class)
  public override fun onSuccess() {
    CameraRemoteControlServiceImpl.logger.d("[v2.6] startRemoteControl : complete connect")
    // connecting is cleared before the cancel check, so it ends up false on both the cancel path
    // and the start path.
    CameraRemoteControlServiceImpl.connecting = false
    listener.onCancelableStateChanged(false)
    // A cancel that arrived while connecting is honored here. The new connection is dropped,
    // CANCEL is reported, and the active flag is cleared; the return skips startRemoteControl. The
    // cast below throws if bleConnectUseCase is not a BleCameraConnector.
    if (CameraRemoteControlServiceImpl.cancelRequested) {
      CameraRemoteControlServiceImpl.logger.d("[v2.6] startRemoteControl : cancel until connect")
      (remoteControlSession.bleConnectUseCase as BleCameraConnector).connectionRepository.disconnect()
      listener.onError(CameraRemoteControlErrorCode.CANCEL)
      remoteControlSession.remoteControlRepository.isRemoteControlActive = false
      return
    }
    remoteControlSession.remoteControlRepository.startRemoteControl(connectRequest)
  }
}
