/*
 * Drives the device's Wi-Fi radio to join one chosen network and reports results as broadcast
 * intents, running as an Android service that clients bind to and then call through the binder's
 * service instance. A caller with Wi-Fi enabled calls openDevice with an SSID and optional
 * password to add a saved network configuration, then connectDevice, which runs connectToNetwork
 * on a new thread. That thread scans for the SSID, enables the network and polls until connected.
 * The receiver registered in onCreate updates the shared fields connected, connectionState and
 * connectedSsid from system Wi-Fi broadcasts, the polling loops read them, and setTerminate(true)
 * makes those loops give up. On connect the receiver also stores a Wi-Fi-bound socket factory in a
 * static field read through getSocketFactory.
 */
package com.belvelia.solreza.cmru.communication.camera.wifi;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.util.List;

import javax.net.SocketFactory;

public class NkLWiFiHelperService extends Service {
    public static final int NKL_INFO_SVR_RETRY_CNT = 10;
    public static final int NKL_INFO_SVR_RETRY_TIME = 500;
    /**
     * The NKL_DEV_, NKL_SVC_ and NKL_WLAN_ strings are action names broadcast through sendResponse
     * or sendBroadcast. The NKL_INFO_ strings are extra keys that fillDeviceInfo writes into an
     * info intent.
     */
    public static final String NKL_DEV_CLOSE_FAIL = "NkLWiFiHelperService.NKL_DEV_CLOSE_FAIL";
    public static final String NKL_DEV_CLOSE_SUCCESS = "NkLWiFiHelperService.NKL_DEV_CLOSE_SUCCESS";
    public static final String NKL_DEV_CONNECT_FAIL = "NkLWiFiHelperService.NKL_DEV_CONNECT_FAIL";
    public static final String NKL_DEV_CONNECT_SUCCESS = "NkLWiFiHelperService.NKL_DEV_CONNECT_SUCCESS";
    public static final String NKL_DEV_DISABLE_FAIL = "NkLWiFiHelperService.NKL_DEV_DISABLE_FAIL";
    public static final String NKL_DEV_DISABLE_SUCCESS = "NkLWiFiHelperService.NKL_DEV_DISABLE_SUCCESS";
    public static final String NKL_DEV_DISCONNECT_FAIL = "NkLWiFiHelperService.NKL_DEV_DISCONNECT_FAIL";
    public static final String NKL_DEV_DISCONNECT_SUCCESS = "NkLWiFiHelperService.NKL_DEV_DISCONNECT_SUCCESS";
    public static final String NKL_DEV_ENABLE_FAIL = "NkLWiFiHelperService.NKL_DEV_ENABLE_FAIL";
    public static final String NKL_DEV_ENABLE_SUCCESS = "NkLWiFiHelperService.NKL_DEV_ENABLE_SUCCESS";
    public static final String NKL_DEV_ERROR = "NkLWiFiHelperService.NKL_DEV_ERROR";
    public static final String NKL_DEV_GET_INFO_FAIL = "NkLWiFiHelperService.NKL_DEV_GET_INFO_FAIL";
    public static final String NKL_DEV_GET_INFO_SUCCESS = "NkLWiFiHelperService.NKL_DEV_GET_INFO_SUCCESS";
    public static final String NKL_DEV_OPEN_FAIL = "NkLWiFiHelperService.NKL_DEV_OPEN_FAIL";
    public static final String NKL_DEV_OPEN_SUCCESS = "NkLWiFiHelperService.NKL_DEV_OPEN_SUCCESS";
    public static final String NKL_INFO_CONNECTED = "NkLWiFiHelperService.NKL_INFO_CONNECTED";
    public static final String NKL_INFO_DNS_ADDRESS = "NkLWiFiHelperService.NKL_INFO_DNS_ADDRESS";
    public static final String NKL_INFO_ENABLED = "NkLWiFiHelperService.NKL_INFO_ENABLED";
    public static final String NKL_INFO_GW_ADDRESS = "NkLWiFiHelperService.NKL_INFO_GW_ADDRESS";
    public static final String NKL_INFO_IP_ADDRESS = "NkLWiFiHelperService.NKL_INFO_IP_ADDRESS";
    public static final String NKL_INFO_NETMASK = "NkLWiFiHelperService.NKL_INFO_NETMASK";
    public static final String NKL_INFO_SVR_ADDRESS = "NkLWiFiHelperService.NKL_INFO_SVR_ADDRESS";
    public static final String NKL_SVC_BIND_FAIL = "NkLWiFiHelperService.NKL_SVC_BIND_FAIL";
    public static final String NKL_SVC_BIND_SUCCESS = "NkLWiFiHelperService.NKL_SVC_BIND_SUCCESS";
    public static final String NKL_SVC_ERROR = "NkLWiFiHelperService.NKL_SVC_ERROR";
    public static final String NKL_SVC_START_FAIL = "NkLWiFiHelperService.NKL_SVC_START_FAIL";
    public static final String NKL_SVC_START_SUCCESS = "NkLWiFiHelperService.NKL_SVC_START_SUCCESS";
    public static final String NKL_SVC_STOP_FAIL = "NkLWiFiHelperService.NKL_SVC_STOP_FAIL";
    public static final String NKL_SVC_STOP_SUCCESS = "NkLWiFiHelperService.NKL_SVC_STOP_SUCCESS";
    public static final String NKL_SVC_UNBIND_FAIL = "NkLWiFiHelperService.NKL_SVC_UNBIND_FAIL";
    public static final String NKL_SVC_UNBIND_SUCCESS = "NkLWiFiHelperService.NKL_SVC_UNBIND_SUCCESS";
    public static final String NKL_WLAN_CONNECTED = "NkLWiFiHelperService.NKL_WLAN_CONNECTED";
    public static final String NKL_WLAN_DISABLED = "NkLWiFiHelperService.NKL_WLAN_DISABLED";
    public static final String NKL_WLAN_DISCONNECTED = "NkLWiFiHelperService.NKL_WLAN_DISCONNECTED";
    public static final String NKL_WLAN_ENABLED = "NkLWiFiHelperService.NKL_WLAN_ENABLED";

    /**
     * Static, so every caller of getSocketFactory sees the factory stored by the receiver on the
     * last CONNECTED event. openDevice resets it to null, so no factory from an earlier network is
     * handed out before the new one connects.
     */
    private static SocketFactory               socketFactory = null;

    /**
     * Read by the polling loops on the connect thread and set through setTerminate; when true,
     * those loops disable the current network and return false.
     */
    private boolean                            terminated;

    private final IBinder                      binder;

    private final BroadcastReceiver            wifiReceiver;
    private NkLServiceHandler                  serviceHandler;
    private WifiManager                        wifiManager;
    private WifiConfiguration                  wifiConfig;
    /**
     * Id returned by addNetwork for the network this service added, or -1 when none is held; the
     * receiver ignores network events while it is -1.
     */
    private int                                networkId;
    /**
     * Set and cleared only by the receiver's CONNECTED and fully DISCONNECTED events, and by
     * removeConfiguredNetwork; connectToNetwork and fillDeviceInfo rely on it rather than querying
     * the system.
     */
    private boolean                            connected;
    private NetworkInfo.State                  connectionState;
    /**
     * Extra info of the last Wi-Fi NetworkInfo event, compared in connectToNetwork against the
     * quoted SSID in wifiConfig.
     */
    private String                             connectedSsid;

    public NkLWiFiHelperService() {
        terminated = false;
        binder = new NkLServiceBinder();
        wifiReceiver = new NkLWiFiReceiver();
        serviceHandler = null;
        wifiManager = null;
        wifiConfig = null;
        networkId = -1;
        connected = false;
        connectionState = NetworkInfo.State.UNKNOWN;
        connectedSsid = null;
    }

    private static String formatIpAddress(int address) {
        return String.format("%d.%d.%d.%d",
                (address & 255),
                (address >> 8 & 255),
                (address >> 16 & 255),
                (address >>> 24));
    }

    /**
     * Does nothing when no network is held. Otherwise it broadcasts WLAN_DISCONNECTED and
     * disconnects first if connected, then deletes and persists the removal, so a later openDevice
     * starts from a clean state.
     */
    private void removeConfiguredNetwork() {
        if (networkId != -1) {
            if (connected) {
                sendResponse(NKL_WLAN_DISCONNECTED);
                connected = false;
                disconnectNetwork();
            }

            wifiManager.removeNetwork(networkId);
            wifiManager.saveConfiguration();
            wifiConfig = null;
            networkId = -1;
        }
    }

    /**
     * Sends a broadcast with no extras and always returns true, so callers that test its result
     * never see a failure.
     */
    private boolean sendResponse(String action) {
        Intent it = new Intent(action);
        sendBroadcast(it);
        return true;
    }
    /**
     * Builds a WifiConfiguration with the SSID wrapped in double quotes, which is the form saved
     * configurations use. Any saved entry with the same quoted SSID is removed first. A null
     * password gives an open network with no key management; otherwise it gives WPA2-PSK (RSN,
     * CCMP) with the quoted passphrase.
     */
    private boolean openNetwork(String ssid, String password) {
        boolean added;
        this.wifiConfig = new WifiConfiguration();
        for (WifiConfiguration wifiConfiguration : this.wifiManager.getConfiguredNetworks()) {
            if (wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                this.wifiManager.removeNetwork(wifiConfiguration.networkId);
                this.wifiManager.saveConfiguration();
            }
        }
        if (password == null) {
            this.wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            this.wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            this.wifiConfig.SSID = "\"" + ssid + "\"";
        } else {
            this.wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            this.wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            this.wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            this.wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            this.wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            this.wifiConfig.SSID = "\"" + ssid + "\"";
            this.wifiConfig.preSharedKey = "\"" + password + "\"";
        }
        // addNetwork returns -1 on failure, which is the only case that triggers the radio toggle
        // and single retry below.
        this.networkId = this.wifiManager.addNetwork(this.wifiConfig);
        if (this.networkId == -1) {
            // Toggle Wi-Fi off and on, then retry adding the network
            this.wifiManager.setWifiEnabled(false);
            // The retry runs only when re-enabling reports success. The 5 second sleep blocks the
            // calling thread so the radio can come up before addNetwork is tried again.
            if (this.wifiManager.setWifiEnabled(true)) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e2) {
                    NkLExceptionUtil.log("NkLWiFiHelperService", e2);
                }
                this.networkId = this.wifiManager.addNetwork(this.wifiConfig);
            }
        }
        if (this.networkId != -1) {
            added = true;
        } else {
            added = false;
        }
        if (added) {
            // Configuration is saved and updated only after a successful add, so a failed attempt
            // leaves networkId at -1 and no wifiConfig is persisted.
            this.wifiManager.saveConfiguration();
            this.wifiManager.updateNetwork(this.wifiConfig);
        }
        return added;
    }
    /**
     * Returns true without touching the radio when it is already in the requested state. Before
     * disabling, it drops the held network so listeners get WLAN_DISCONNECTED before the radio
     * goes down.
     */
    private boolean applyWifiEnabled(boolean enable) {
        boolean enabled = true;

        if (this.wifiManager.isWifiEnabled() != enable) {
            if (!enable) {
                removeConfiguredNetwork();
            }
            enabled = this.wifiManager.setWifiEnabled(enable);
        }

        return enabled;
    }

    /**
     * Runs on the thread started by connectDevice and needs openDevice to have set wifiConfig and
     * networkId. It first scans up to about 10 seconds for the SSID and returns false if the SSID
     * is not seen. If already connected to that SSID it returns true at once. When it ends in
     * CONNECTING, it waits up to 3 seconds (30 × 100 ms) for the SSID to match.
     */
    final boolean connectToNetwork() {
        boolean reachedTarget = false;
        boolean set_enable_network = false;
        if (scanForSsid(this.wifiConfig.SSID)) {
            if (this.connectionState == NetworkInfo.State.CONNECTED && this.connectedSsid.equals(this.wifiConfig.SSID)) {
                return true;
            }
            reachedTarget = false;
            if (this.connectionState == NetworkInfo.State.CONNECTING) {
                for (int i = 0; i < 30; i++) {
                    if (this.terminated) {
                        disableCurrentNetwork();
                        return false;
                    } else if (this.connectedSsid.equals(this.wifiConfig.SSID)) {
                        reachedTarget = true;
                        break;
                    } else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            NkLExceptionUtil.log("NkLWiFiHelperService", e);
                        }
                    }
                }
            }
            // No match yet: the current network is dropped, all saved networks are re-enabled
            // non-exclusively, and then only this network is enabled with disableOthers set to
            // true, which asks the system to connect to it.
            if (!reachedTarget) {
                disableCurrentNetwork();
                List<WifiConfiguration> configuredNetworks = this.wifiManager.getConfiguredNetworks();
                if (configuredNetworks != null) {
                    for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                        this.wifiManager.enableNetwork(wifiConfiguration.networkId, false);
                    }
                }
                if (this.wifiManager.enableNetwork(this.networkId, true)) {
                    set_enable_network = true;
                }
            }

            if (set_enable_network || reachedTarget) {
                // Waits up to 20 seconds (40 × 500 ms) for the receiver to set connected. The loop
                // also runs when the CONNECTING wait matched, even though enableNetwork was not
                // called in that case.
                for (int i = 0; i < 40; i++) {
                    if (this.terminated) {
                        disableCurrentNetwork();
                        return false;
                    } else if (this.connected) {
                        break;
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e2) {
                            NkLExceptionUtil.log("NkLWiFiHelperService", e2);
                        }
                    }
                }
                WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
                // The result is recomputed from the live WifiInfo and the connected flag, so a
                // timeout or a match without a real connection still returns false.
                if (wifiInfo == null || wifiInfo.getNetworkId() == -1 || !this.connected) {
                    set_enable_network = false;
                } else {
                    set_enable_network = true;
                }
            }
        }
        return set_enable_network;
    }

    /**
     * The enabled flag is always written. The connected flag and address extras are written only
     * when WifiInfo is available, and true is returned only when DhcpInfo is also present. On
     * false, the intent may already hold some extras.
     */
    private boolean fillDeviceInfo(Intent intent) {
        boolean retVal = false;

        boolean enabled = this.wifiManager.isWifiEnabled();
        intent.putExtra(NKL_INFO_ENABLED, enabled);
        WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            // Needs both a real network id in WifiInfo and the receiver's flag, so a stale id
            // alone does not count as connected.
            boolean connected = connectionInfo.getNetworkId() != -1 && this.connected;

            intent.putExtra(NKL_INFO_CONNECTED, connected);
            DhcpInfo dhcpInfo = this.wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                if (connected) {
                    intent.putExtra(NKL_INFO_IP_ADDRESS, formatIpAddress(dhcpInfo.ipAddress));
                    intent.putExtra(NKL_INFO_NETMASK, formatIpAddress(dhcpInfo.netmask));
                    intent.putExtra(NKL_INFO_GW_ADDRESS, formatIpAddress(dhcpInfo.gateway));
                    intent.putExtra(NKL_INFO_DNS_ADDRESS, formatIpAddress(dhcpInfo.dns1));
                    intent.putExtra(NKL_INFO_SVR_ADDRESS, formatIpAddress(dhcpInfo.serverAddress));
                } else {
                    String noAddress = formatIpAddress(0);
                    intent.putExtra(NKL_INFO_IP_ADDRESS, noAddress);
                    intent.putExtra(NKL_INFO_NETMASK, noAddress);
                    intent.putExtra(NKL_INFO_GW_ADDRESS, noAddress);
                    intent.putExtra(NKL_INFO_DNS_ADDRESS, noAddress);
                    intent.putExtra(NKL_INFO_SVR_ADDRESS, noAddress);
                }
                retVal = true;
            }
        }
        return retVal;
    }

    /**
     * Triggers a scan and checks the latest results every 500 ms. The counter goes 1, 501, ...
     * 9501, which gives 20 rounds, or about 10 seconds. Any exception ends the search with false.
     */
    private boolean scanForSsid(String quotedSsid) {
        try {
            int i = 1;
            while (i < 10000) {
                this.wifiManager.startScan();
                for (ScanResult scanResult : this.wifiManager.getScanResults()) {
                    // Only accept scan results newer than the recorded connection time
                    if (quotedSsid.equals("\"" + scanResult.SSID + "\"")) {
                        // A scan timestamp is microseconds since boot. currentTimeMillis minus
                        // elapsedRealtime gives the wall-clock time of boot in milliseconds, and
                        // timestamp/1000 is added to that. For example, now 1,000,000 and elapsed
                        // 400,000 give boot at 600,000; a timestamp of 350,000,000 µs then maps to
                        // 950,000.
                        if (WiFiConnectionTime.getTime() < (System.currentTimeMillis() - SystemClock.elapsedRealtime()) + (scanResult.timestamp / 1000)) {
                            return true;
                        }
                    }
                    // Checked for each scan result, so a stop request is seen within one pass over
                    // the list.
                    if (this.terminated) {
                        disableCurrentNetwork();

                        return false;
                    }
                }
                i += 500;

                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    NkLExceptionUtil.log("NkLWiFiHelperService", e);
                }
            }
        } catch (Exception e2) {
            NkLExceptionUtil.log("NkLWiFiHelperService", e2);
        }
        return false;

    }

    /**
     * Acts on whatever network the system is currently connected to, which need not be the one
     * this service added.
     */
    private void disableCurrentNetwork() {
        int networkId = this.wifiManager.getConnectionInfo().getNetworkId();
        if (networkId != -1) {
            this.wifiManager.disableNetwork(networkId);
        }
    }

    /**
     * Unlike removeConfiguredNetwork, this keeps networkId and wifiConfig, so connectDevice can
     * reconnect later.
     */
    private void disconnectNetwork() {
        this.wifiManager.disconnect();
        this.wifiManager.disableNetwork(this.networkId);
    }

    public static SocketFactory getSocketFactory() {
        return socketFactory;
    }

    /**
     * Returns true only when Wi-Fi was enabled and the held network was removed. In every case
     * where a manager exists, it then re-enables all saved networks non-exclusively, which undoes
     * the exclusive enable done in connectToNetwork.
     */
    public boolean closeDevice() {
        boolean retVal = false;
        if (this.wifiManager != null) {
            if (this.wifiManager.isWifiEnabled()) {
                removeConfiguredNetwork();
                sendResponse(NKL_DEV_CLOSE_SUCCESS);
                retVal = true;
            }
        }

        if (this.wifiManager != null) {
            List<WifiConfiguration> configuredNetworks = this.wifiManager.getConfiguredNetworks();
            if (configuredNetworks != null) {
                for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                    this.wifiManager.enableNetwork(wifiConfiguration.networkId, false);
                }
            }
        }

        return retVal;
    }

    /**
     * Needs openDevice to have succeeded. It records the quoted SSID in the "admiral" preferences
     * and clears the stop flag, so an earlier setTerminate(true) does not abort this attempt. It
     * then starts a thread, because connectToNetwork can block for more than 30 seconds.
     */
    public boolean connectDevice() {
        if (this.wifiManager != null && this.wifiConfig != null) {
            if (this.wifiManager.isWifiEnabled()) {
                String ssid = this.wifiConfig.SSID;
                NkLPreferences.Editor editor = new NkLPreferences(getApplicationContext(), "admiral").edit();
                editor.putString("key_wifi_connected_ssid", ssid);
                editor.apply();
                setTerminate(false);

                try {
                    new Thread(new Runnable() {
						@Override
                        public void run() {
                            if (connectToNetwork()) {
                                sendResponse(NKL_DEV_CONNECT_SUCCESS);
                            } else {
                                sendResponse(NKL_DEV_CONNECT_FAIL);
                            }
                        }
                    }).start();
                    // True only means the thread started; the outcome arrives later as
                    // CONNECT_SUCCESS or CONNECT_FAIL.
                    return true;
                } catch (Exception e) {
                    NkLExceptionUtil.log("NkLWiFiHelperService", e);
                }
            }
        }
        return false;
    }
    /**
     * Returns false only when the service has no manager, which is the case before onCreate or
     * after onDestroy. Success or failure of the change is reported as a broadcast.
     */
    public boolean disableDevice() {
        if (this.wifiManager == null) {
            return false;
        }

        if (applyWifiEnabled(false)) {
            sendResponse(NKL_DEV_DISABLE_SUCCESS);
        } else {
            sendResponse(NKL_DEV_DISABLE_FAIL);
        }

        return true;
    }
    /**
     * Broadcasts success right after issuing the disconnect. The connected flag is cleared later
     * by the receiver's DISCONNECTED event, not here.
     */
    public boolean disconnectDevice() {
        if (this.wifiManager != null && this.wifiConfig != null) {
            if (this.networkId != -1) {
                if (this.wifiManager.isWifiEnabled()) {
                    disconnectNetwork();
                    sendResponse(NKL_DEV_DISCONNECT_SUCCESS);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean enableDevice() {
        if (this.wifiManager == null) {
            return false;
        }

        if (applyWifiEnabled(true)) {
            sendResponse(NKL_DEV_ENABLE_SUCCESS);
        } else {
            sendResponse(NKL_DEV_ENABLE_FAIL);
        }

        return true;
    }
    /**
     * Reports asynchronously: on success it broadcasts a GET_INFO_SUCCESS intent that carries the
     * NKL_INFO_ extras; otherwise it broadcasts a bare GET_INFO_FAIL.
     */
    public boolean getDeviceInfo() {
        if (this.wifiManager == null) {
            return false;
        }

        Intent intent = new Intent(NKL_DEV_GET_INFO_SUCCESS);
        if (fillDeviceInfo(intent)) {
            sendBroadcast(intent);
        } else {
            sendResponse(NKL_DEV_GET_INFO_FAIL);
        }
        return true;
    }

    /**
     * Synchronous form that fills the caller's intent and sends nothing; it returns false for a
     * null intent or a missing manager.
     */
    public boolean getDeviceInfo(Intent intent) {
        return this.wifiManager == null || intent == null ? false : fillDeviceInfo(intent);
    }

    public boolean getTerminate() {
        return this.terminated;
    }

    @Override
	public IBinder onBind(Intent intent) {
        // Returns the local binder so a client can call getService and then call the public
        // methods directly.
        sendResponse(NKL_SVC_BIND_SUCCESS);
        return this.binder;
    }

    @Override
	public void onCreate() {
        // The handler doubles as the marker that setup is done, so a second onCreate on the same
        // instance only reports NKL_SVC_ERROR.
        if (this.serviceHandler == null) {
            HandlerThread handlerThread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            this.serviceHandler = new NkLServiceHandler(looper);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // The receiver is registered before wifiManager is assigned. The receiver reads only
            // service fields and does not use the manager.
            registerReceiver(this.wifiReceiver, intentFilter);

            this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

            sendResponse(NKL_SVC_START_SUCCESS);
        } else {
            sendResponse(NKL_SVC_ERROR);
        }

    }

    @Override
	public void onDestroy() {
        if (this.serviceHandler != null) {
        	// Must run before wifiManager is set to null, because removeConfiguredNetwork calls
        	// it. After this, the public methods that check the manager return false.
        	removeConfiguredNetwork();
        	this.wifiManager = null;
            unregisterReceiver(this.wifiReceiver);
            sendResponse(NKL_SVC_STOP_SUCCESS);
            this.serviceHandler = null;
        } else {
            sendResponse(NKL_SVC_ERROR);
        }
    }

    @Override
	public void onRebind(Intent intent) {
        sendResponse(NKL_SVC_BIND_SUCCESS);
    }

    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        // Hands the start id to the background looper thread. START_STICKY asks the system to
        // recreate the service after it is killed.
        Message message = this.serviceHandler.obtainMessage();
        message.arg1 = startId;
        this.serviceHandler.sendMessage(message);
        return START_STICKY;
    }

    @Override
	public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, which again broadcasts BIND_SUCCESS, when
        // a client binds later.
        sendResponse(NKL_SVC_UNBIND_SUCCESS);
        return true;
    }

    /**
     * Resets the state the receiver fills in. connectedSsid becomes the empty string rather than
     * null, so the equals calls in connectToNetwork have a value to work on. Returns false without
     * broadcasting when Wi-Fi is off; otherwise it replaces any held network and reports
     * OPEN_SUCCESS or OPEN_FAIL.
     */
    public boolean openDevice(String ssid, String password) {
        this.connectionState = NetworkInfo.State.UNKNOWN;
        this.connectedSsid = "";
        socketFactory = null;
        if (this.wifiManager == null || !this.wifiManager.isWifiEnabled()) {
            return false;
        }

        removeConfiguredNetwork();
        if (openNetwork(ssid, password)) {
            sendResponse(NKL_DEV_OPEN_SUCCESS);
        } else {
            sendResponse(NKL_DEV_OPEN_FAIL);
        }
        return true;
    }
	
	/**
	 * Setting true stops connectToNetwork and scanForSsid at their next check; connectDevice sets
	 * it back to false.
	 */
	public void setTerminate(boolean flag) {
        this.terminated = flag;
    }
	
    /**
     * Runs on the HandlerThread created in onCreate and receives the start ids sent by
     * onStartCommand.
     */
    final class NkLServiceHandler extends Handler {
        public NkLServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            synchronized (this) {
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("handleMessage() : ").append(message.arg1);
                } catch (Exception e) {
                    NkLExceptionUtil.log("NkLServiceHandler", e);
                }
            }
        }
    }

    /**
     * Runs on the main thread and writes the outer service's fields, which the connect thread
     * reads while polling.
     */
    class NkLWiFiReceiver extends BroadcastReceiver {
        private NkLWiFiHelperService service = NkLWiFiHelperService.this;

        private NkLWiFiReceiver() {
        }

        @Override
		public void onReceive(Context context, Intent intent) {
            intent.getAction();
            Bundle extras = intent.getExtras();
            for (String str : extras.keySet()) {
                extras.get(str);
                StringBuilder sb = new StringBuilder();
                sb.append(str).append(" = ").append(String.valueOf(extras.get(str)));
            }
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only Wi-Fi events are used, and only while this service holds an added network;
                // all others return early.
                if (networkInfo.getTypeName().equals("WIFI")) {
                    if (this.service.networkId != -1) {
                        // State and SSID are recorded for every Wi-Fi state, including CONNECTING,
                        // which connectToNetwork checks.
                        this.service.connectionState = networkInfo.getState();
                        this.service.connectedSsid = networkInfo.getExtraInfo();
                        switch (networkInfo.getState()) {
                            case CONNECTED:
                                this.service.connected = true;
                                this.service.sendResponse(NKL_WLAN_CONNECTED);
                                // Network.getSocketFactory and getAllNetworks need API 21, so on
                                // older releases socketFactory stays null.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ConnectivityManager connectivityManager = (ConnectivityManager) this.service.getSystemService(Context.CONNECTIVITY_SERVICE);
                                    if (connectivityManager != null) {
                                        // Remember the socket factory of the matching Wi-Fi network
                                        for (Network network : connectivityManager.getAllNetworks()) {
                                            NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(network);
                                            // The platform network is matched by its state and
                                            // SSID. TRANSPORT_WIFI makes sure the socket
                                            // factory belongs to Wi-Fi, so that sockets can be
                                            // bound to the camera network even when another
                                            // network is the default.
                                            if (networkInfo2 != null && networkInfo2.getState().equals(networkInfo.getState()) && networkInfo2.getExtraInfo().equals(networkInfo.getExtraInfo())) {
                                                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                                                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                                    // If several networks match, the last one in the
                                                    // array wins.
                                                    NkLWiFiHelperService.socketFactory = network.getSocketFactory();
                                                }
                                            }
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            case DISCONNECTED:
                                // DISCONNECTED can come with other detailed states, so only a full
                                // disconnect clears the flag and is reported.
                                if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                                    this.service.connected = false;
                                    this.service.sendResponse(NKL_WLAN_DISCONNECTED);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // When the extra is missing, the default WIFI_STATE_UNKNOWN falls through without
                // sending a response.
                switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
					// Only the final enabled and disabled states are reported; intermediate states
					// such as enabling fall to the default case.
					case WifiManager.WIFI_STATE_ENABLED:
                        this.service.sendResponse(NKL_WLAN_ENABLED);
                        return;
					case WifiManager.WIFI_STATE_DISABLED:
                        this.service.sendResponse(NKL_WLAN_DISABLED);
                        return;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * getService returns the outer instance, so a client holding this binder calls the public
     * methods directly rather than through messages.
     */
    public class NkLServiceBinder extends Binder {
        private NkLWiFiHelperService service = NkLWiFiHelperService.this;

        public NkLWiFiHelperService getService() {
            return this.service;
        }
    }

}
