package app.wifi;

import logging.AppLogger;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiStationConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectProgress;

import java.util.concurrent.CountDownLatch;

/**
 * Listens for the result of the wifi station connection (camera
 * and the device) started by {@link WifiStationManualConnectionTask}.
 */
public final class WifiStationManualConnectionListener extends ICameraWiFiStationConnectResultListener.Stub
{
  /**
   * The task whose result bundle gets the outcome; it must exist before the connect call.
   */
  public final WifiStationManualConnectionTask task;
  public final CountDownLatch latch;

  public WifiStationManualConnectionListener(final WifiStationManualConnectionTask task,
      final CountDownLatch latch)
  {
    this.task = task;
    this.latch = latch;
  }

  /**
   * Set to the result to the bundle and notify to the caller to complete the
   * process of this task.
   *
   * @param errorCode A failure code from connection.
   */
  @Override
  public void onError(final CameraWiFiStationConnectErrorCode errorCode)
  {
    AppLogger.debug("WifiStationManualConnectionTask ICameraWiFiStationConnectResultListener onError() errorCode :%s", errorCode);
    // Unlike the auto listener, only the connect key is written, never the auto connect key.
    this.task.resultBundle.putBoolean("extra_key_connect_success",
        false);
    // The bundle is written before the countdown so the waiting task sees the result once it
    // resumes.
    this.latch.countDown();
  }

  /**
   * Set to the result to the bundle and notify to the caller to complete the
   * process of this task.
   */
  @Override
  public void onConnected()
  {
    AppLogger.debug("WifiStationManualConnectionTask ICameraWiFiStationConnectResultListener onConnected()");
    this.task.resultBundle.putBoolean("extra_key_connect_success",
        true);
    // Result first, then release the waiting thread, as in onError.
    this.latch.countDown();
  }

  /**
   * Do nothing.
   *
   * @param progress the connection progress
   */
  @Override
  public void onProgress(final CameraWiFiStationConnectProgress progress)
  {
  }
}
