package app.wifi;

import logging.AppLogger;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiStationConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectProgress;

import java.util.concurrent.CountDownLatch;

/**
 * Listens for the result of the wifi station connection (camera and the
 * device) started by {@link WifiStationAutoConnectionTask}.
 */
public final class WifiStationAutoConnectionListener extends ICameraWiFiStationConnectResultListener.Stub
{
  /**
   * The task whose result bundle receives the outcome; the bundle must be created before the
   * connect call.
   */
  public final WifiStationAutoConnectionTask task;
  /**
   * Counted down once per outcome so the task thread blocked in await can continue.
   */
  public final CountDownLatch latch;

  public WifiStationAutoConnectionListener(final WifiStationAutoConnectionTask task,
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
    AppLogger.debug("WifiStationAutoConnectionTask onError() errorCode :%s", errorCode);
    // Both keys are written as false, so the caller sees one result whatever path it reads.
    this.task.resultBundle.putBoolean("extra_key_connect_success",
        false);
    this.task.resultBundle.putBoolean("extra_key_auto_connect_success",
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
    AppLogger.debug("WifiStationAutoConnectionTask onConnected()");
    this.task.resultBundle.putBoolean("extra_key_connect_success",
        true);
    this.task.resultBundle.putBoolean("extra_key_auto_connect_success",
        true);
    // Same order as in onError: result first, then release the waiting thread.
    this.latch.countDown();
  }

  /**
   * Progress is ignored.
   *
   * @param progress the connection progress
   */
  @Override
  public void onProgress(final CameraWiFiStationConnectProgress progress)
  {
    // no process
  }
}
