/*
 * Network callback for a Wi-Fi request to a camera. When the network becomes available, it opens
 * the TCP/IP link over that network's socket factory, reports the result to the listener and in
 * resultHolder, and releases the latch. When the network is lost or never appears, it unregisters
 * itself, clears the connector's networkCallback, and disconnects Wi-Fi if a connection was made.
 * resultHolder[0] and the latch are the outputs shared with the creator.
 */
package solreza.backend;

import android.net.ConnectivityManager;
import android.net.Network;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationWifiData;

import java.util.concurrent.CountDownLatch;

public final class WifiConnectCallback extends ConnectivityManager.NetworkCallback {
  public final BleWifiCameraConnector connector;
  public final CameraConnectByWiFiListener listener;
  public final RegisteredCamera camera;
  public final BleConnectionConfigurationWifiData wifiData;
  public final boolean[] resultHolder;
  public final CountDownLatch latch;
  public final ConnectivityManager connectivityManager;
  /**
   * Set only after onAvailable finishes; onUnavailable uses it to choose between reporting a
   * connect error and disconnecting Wi-Fi.
   */
  public boolean connected = false;

  public WifiConnectCallback(BleWifiCameraConnector bleWifiCameraConnector, CameraConnectByWiFiListener cameraConnectByWiFiListener, RegisteredCamera registeredCamera, BleConnectionConfigurationWifiData bleConnectionConfigurationWifiData, boolean[] resultHolder, CountDownLatch countDownLatch, ConnectivityManager connectivityManager) {
    this.connector = bleWifiCameraConnector;
    this.listener = cameraConnectByWiFiListener;
    this.camera = registeredCamera;
    this.wifiData = bleConnectionConfigurationWifiData;
    this.resultHolder = resultHolder;
    this.latch = countDownLatch;
    this.connectivityManager = connectivityManager;
  }

  @Override // android.net.ConnectivityManager.NetworkCallback
  public final void onAvailable(Network network) {
    super.onAvailable(network);
    listener.onProgress(CameraConnectByWiFiUseCase.Progress.REGISTER_WIFI_AP_END);
    // The TCP/IP connection goes through this network's socket factory; a null result means
    // success.
    CameraConnectByWiFiUseCase.ErrorCode tcpIpError = connector.connectTcpIp(camera, wifiData, network.getSocketFactory(), listener);
    if (tcpIpError == null) {
      listener.onSuccess();
      boolean[] zArr = resultHolder;
      zArr[0] = true;
    } else if (!tcpIpError.equals(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_ON_TCP_IP)) {
      listener.onError(tcpIpError);
      boolean[] zArr2 = resultHolder;
      zArr2[0] = false;
    }
    // Counted down on every outcome of onAvailable, including the unreported TCP/IP failure.
    this.latch.countDown();
    this.connected = true;
  }

  @Override // android.net.ConnectivityManager.NetworkCallback
  public final void onLost(Network network) {
    super.onLost(network);
    // Unregistering and nulling connector.networkCallback stop further callbacks and drop the
    // connector's reference before Wi-Fi is disconnected.
    this.connectivityManager.unregisterNetworkCallback(this);
    this.connector.networkCallback = null;
    ((CameraConnector) connector.connectionRepository).disconnectWifi();
  }

  @Override // android.net.ConnectivityManager.NetworkCallback
  public final void onUnavailable() {
    super.onUnavailable();
    boolean[] zArr = resultHolder;
    zArr[0] = false;
    this.connectivityManager.unregisterNetworkCallback(this);
    // Before any onAvailable, the failure is reported as COULD_NOT_CONNECTED_BY_WIFI; after one,
    // Wi-Fi is disconnected instead and the listener is not called.
    if (!this.connected) {
      this.listener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
    } else {
      ((CameraConnector) connector.connectionRepository).disconnectWifi();
    }
    this.latch.countDown();
    this.connector.networkCallback = null;
  }
}
