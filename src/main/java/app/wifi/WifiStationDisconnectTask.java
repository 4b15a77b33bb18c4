package app.wifi;

import app.camera.control.AppState;
import camera.CameraConnectionState;
import app.logging.AppLogger;

import android.os.Bundle;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;

import java.util.concurrent.CountDownLatch;

/**
 * Wifi disconnect task to disconnect the wifi station connection.
 *
 * While the PTP connection is over WiFi, the task asks the camera service to
 * disconnect and waits until the connection state becomes NOT_CONNECTED.
 */
public final class WifiStationDisconnectTask extends ActionTask
{

  /**
   * Result bundle passed to the callback.
   */
  public Bundle resultBundle;


  public WifiStationDisconnectTask(ActionCallback listener)
  {
    super(listener);
  }

  @Override
  public final Object call()
  {
    ActionType failResultType = ActionType.NOT_ACTION;
    final ActionCallback listener = this.listener;
    super.call();

    AppLogger.debug("Start WifiStationDisconnectActionTask");

    this.resultBundle = new Bundle();

    try
    {
      // Only a WiFi PTP connection is disconnected; otherwise just the finishing NOT_ACTION is
      // reported.
      if (CameraConnectionState.currentState == CameraPtpConnectionState.WIFI)
      {
        // DISCONNECT_ACTION is reported before disconnecting so the listener learns a disconnect
        // has begun.
        listener.onActionFinished(ActionType.DISCONNECT_ACTION, resultBundle);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // The waiter counts the latch down once the PTP connection
        // reports NOT_CONNECTED.

        PtpDisconnectWaiter disconnectWaiter = new PtpDisconnectWaiter(countDownLatch, 0);
        try
        {
          // The observer is added before the state is checked again, so a disconnect in between is
          // not missed and the await cannot hang.
          CameraConnectionState.Observers.add(disconnectWaiter);
          // If the state already changed, nothing is disconnected and nothing is awaited.
          if (CameraConnectionState.currentState == CameraPtpConnectionState.WIFI)
          {
            AppState.cameraServiceHolder.disconnectCamera();
            countDownLatch.await();
          }
        }
        finally
        {
          // Removed in every case, including on interrupt, so stale waiters do not pile up.
          CameraConnectionState.Observers.remove(disconnectWaiter);
        }
      }
    } catch (InterruptedException e)
    {
      AppLogger.error(e, "WifiStationDisconnectTask InterruptedException.");
      // On interrupt the listener still gets NOT_ACTION, and false is returned.
      listener.onActionFinished(failResultType, this.resultBundle);
      return (false);
    }

    listener.onActionFinished(failResultType, this.resultBundle);
    AppLogger.debug("Finished WifiStationDisconnectActionTask");
    return (true);
  }
}
