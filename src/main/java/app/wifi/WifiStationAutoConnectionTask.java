/*
 * Tries to reconnect automatically to the current camera over a WiFi station link, as an
 * ActionTask whose call() blocks until the attempt reports back. It stops early when a WiFi
 * connection already exists, when the app is in the background, or when no registered camera
 * matches AppState.currentCamera. It also stops when no discovered service matches that camera or
 * the service's advertised mode is not 2. Otherwise it reports CONNECT_ACTION, asks the camera
 * service to connect, and waits on a one-count latch released by
 * WifiStationAutoConnectionListener.
 */
package app.wifi;

import app.camera.control.AppState;
import camera.CameraConnectionState;
import app.camera.control.CameraServiceHolder;
import enums.EnumIndexConverter;
import logging.AppLogger;
import app.resources.CameraMatcher;
import text.TextCharsets;

import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.WiFiStationRegisteredCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Auto connection task in wifi station connection base.
 *
 * This task looks up the registered camera among the discovered services and
 * tries to connect to it automatically.
 */
public final class WifiStationAutoConnectionTask extends ActionTask
{

  /**
   * Result bundle passed to the callback.
   */
  public Bundle resultBundle;
  /**
   * Discovered service chosen for the connection; set when a registered camera matched, and read
   * by the mode check and the connect call.
   */
  public NsdServiceInfo connectedService;

  /**
   * Creates the task.
   *
   * @param listener the callback that receives the actions
   */
  public WifiStationAutoConnectionTask(ActionCallback listener)
  {
    super(listener);
  }


  @Override
  public final Object call()
  {
    ActionType failResultType = ActionType.NOT_ACTION;
    final ActionCallback listener = this.listener;
    super.call();

    AppLogger.debug("Start WifiStationAutoConnectionActionTask");

    // A fresh bundle is made on each call. The connect listener writes its success flags into this
    // field, so it must exist before connectByWiFiStation is called.
    this.resultBundle = new Bundle();

    try
    {
      // Each early exit returns true without calling the listener, so the caller gets no action
      // for skipped runs.
      if (CameraConnectionState.currentState == CameraPtpConnectionState.WIFI)
      {
        AppLogger.debug("Return WifiStationAutoConnectionActionTask Connecting");
        return (true);
      }

      if (!AppState.instance().foreground)
      {
        AppLogger.debug("Return WifiStationAutoConnectionActionTask Background");
        return (true);
      }

      final CountDownLatch countDownLatch = new CountDownLatch(1);

      WiFiStationRegisteredCameraInfo cameraInfo = null;
      List<WiFiStationRegisteredCameraInfo> wiFiStationRegisteredCameraInfoList =
          AppState.cameraServiceHolder.getWiFiStationRegisteredCameraInfoList();

      if ((wiFiStationRegisteredCameraInfoList.isEmpty()) || (AppState.currentCamera == null))
      {
        AppLogger.debug("Return WifiStationAutoConnectionActionTask getWiFiStationRegisteredCameraInfoList :0");
        return (true);
      }
      else
      {
        // look for registered camera
        for (WiFiStationRegisteredCameraInfo d : wiFiStationRegisteredCameraInfoList)
        {
          // The first registered entry matching the current camera wins; later matches are
          // ignored.
          if (CameraMatcher.isSameCamera(d, AppState.currentCamera))
          {
            AppLogger.debug("FoundCamera WifiStationAutoConnectionActionTask");
            cameraInfo = d;
            break;
          }
        }
      }

      if (cameraInfo != null)
      {
        CameraRegistry.RegisteredEntry registeredEntry = null;
        for (CameraRegistry.RegisteredEntry r :
            CameraRegistry.entries)
        {
          // The matched registration is mapped to a discovered NSD service in
          // CameraRegistry.entries, again taking the first match.
          if (CameraMatcher.isSameCamera(r.serviceInfo, cameraInfo))
          {
            registeredEntry = r;
            break;
          }
        }

        this.connectedService = registeredEntry != null ? registeredEntry.serviceInfo : null;
      }

      if (this.connectedService == null)
      {
        AppLogger.debug("Return WifiStationAutoConnectionActionTask NotFoundServices");
        return (true);
      }

      int cameraMode = 0;
      if (this.connectedService.getAttributes().get("apps") != null)
      {
        // The apps attribute bytes are decoded as UTF-8 and tested against each candidate mode
        // from EnumIndexConverter.values(2). The first match sets cameraMode; a missing attribute
        // or no match leaves it 0.
        String appValue = new String(this.connectedService.getAttributes().get("apps"), TextCharsets.UTF_8);
        for (int mode : EnumIndexConverter.values(2))
        {
          if (com.fasterxml.jackson.databind.ser.impl.a_2.a(mode).equals(appValue))
          {
            cameraMode = mode;
            break;
          }
        }
      }

      if (cameraMode != 2)
      { // This mode is not supported by the app.
        AppLogger.debug("Return WifiStationAutoConnectionActionTask NotMatchCameraMode");
        return (true);
      }

      // Callback listener execution.
      ActionType resultType = ActionType.CONNECT_ACTION;
      // CONNECT_ACTION is reported before the connect call starts, with the same bundle that later
      // receives the result flags.
      listener.onActionFinished(resultType, resultBundle);

      AppLogger.debug("connect WifiStationAutoConnectionActionTask connectCameraInfo :%s",
          this.connectedService.getServiceName());
      CameraServiceHolder serviceHolder = AppState.cameraServiceHolder;
      NsdServiceInfo service = this.connectedService;
      WifiStationAutoConnectionListener connectListener = new WifiStationAutoConnectionListener(
          this, countDownLatch);
      ICameraService cameraService = serviceHolder.cameraService;
      // Without a bound camera service, or when the call throws, no listener result arrives,
      // so the latch is released here and the await below returns.
      if (cameraService != null)
      {
        try
        {
          cameraService.connectByWiFiStation(service, connectListener);
        } catch (RemoteException e)
        {
          // the service call failed; release the latch so the task can finish
          AppLogger.error(e, "WifiStationAutoConnectionTask RemoteException.");
          countDownLatch.countDown();
        }
      }
      else
      {
        countDownLatch.countDown();
      }
      // Blocks until the listener's onConnected or onError, or one of the countdowns above,
      // releases the latch.
      countDownLatch.await();
    } catch (InterruptedException e)
    {
      AppLogger.error(e, "WifiStationAutoConnectionTask InterruptedException.");
      // On interruption the pending station connect is cancelled when a service is bound.
      // NOT_ACTION is then reported with whatever the bundle holds, and the task returns false.
      ICameraService cameraService = AppState.cameraServiceHolder.cameraService;
      if (cameraService != null)
      {
        try
        {
          cameraService.cancelConnectByWiFiStation();
        } catch (RemoteException e1)
        {
          // the service call failed; nothing else is done
        }
      }
      listener.onActionFinished(failResultType, resultBundle);
      return (false);
    }

    // On the normal path the listener gets NOT_ACTION with the bundle. Its
    // extra_key_connect_success flag is set only if the connect listener answered.
    listener.onActionFinished(failResultType, resultBundle);
    AppLogger.debug("Finished WifiStationAutoConnectionActionTask");
    return (true);
  }
}
