package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.BT.NkLSPPonBTConnection;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.WiFi.NkLPTPIPConnection;

import java.util.UUID;

/**
 * Facade that holds at most one connection, either Bluetooth or Wi-Fi, and forwards every call to
 * it. With no connection, each query and transfer returns false.
 */
public class NkLPTPPacket {

    /** Communication method constants:No connection */
    public static final int CONNECT_NONE = 0;
    /** Communication method constants:Wifi */
    public static final int CONNECT_WIFI = 1;
    /** Communication method constants:BT */
    public static final int CONNECT_BT = 2;

    /** Class that actually handles communications for CONNECT_BT and CONNECT_WIFI. */
    private NkLPTPInterface connection = null;

    /**
     * set up infomation that to take receiving data
     * @param msec
     * @param probe
     * @return result
     */
    public boolean changeReceiveSetting(int msec, int probe) {
        // Returns false rather than failing when no connection exists yet.
        return (connection != null)
                ? connection.changeReceiveSetting(msec, probe) : false;
    }

    /**
     * Bluetooth establishment event.
     * @param d
     * @param mtu
     * @param timeout
     * @param deviceUUID
     * @return result
     */
    public boolean connectBT(BluetoothDevice d, int mtu, int timeout,
                             byte[] deviceUUID) {
        // An existing connection is reused, even a Wi-Fi one, so the arguments passed here are
        // ignored until disconnect clears it.
        if (connection == null) {
            connection = new NkLSPPonBTConnection(d, mtu, timeout, deviceUUID);
        }
        return connection.connect();
    }

    /**
     * WiFi establishment event.
     * @param  ip
     * @param port
     * @param guid
     * @param guid_name
     * @return result
     */
    public boolean connectWiFi(String ip, int port, UUID guid,
                               String guid_name) {
        // As with Bluetooth, a connection already present is reused and these arguments are then
        // ignored.
        if (connection == null) {
            connection = new NkLPTPIPConnection(ip, port, guid, guid_name);
        }
        return connection.connect();
    }

    /**
     * disconnecting communication
     */
    public synchronized void disconnect() {
        // Clearing the field after disconnecting lets the next connectBT or connectWiFi build a
        // fresh connection with new settings.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * Determine if it is BT connection.
     * @return result
     */
    public boolean isConnectBT() {
        return (connection != null) ? connection.isConnectBT() : false;
    }

    /**
     * Check if it is connected via WIFI.
     * @return result
     */
    public boolean isConnectWifi() {
        return (connection != null) ? connection.isConnectWifi() : false;
    }

    /**
     * Determine if you are connected.
     * @return result
     */
    public boolean isConnected() {
        return (connection != null) ? connection.isConnected() : false;
    }

    /**
     * Issue PTP operation request.
     * @param reqres
     * @return result
     */
    public boolean operationRequest(NkLReqResContainer reqres) {
        return (connection != null) ? connection.operationRequest(reqres)
                : false;
    }

    /**
     * Execute polling.
     * @return result
     */
    public boolean probeProc() {
        return (connection != null) ? connection.probeProc() : false;
    }

    /**
     * Receive data.
     * @return result
     */
    public boolean receiveData(NkLContainer container) {
        // Same call as receiveResponse; the container's kind tells the caller whether data or a
        // response arrived.
        return (connection != null) ? connection.receive(container) : false;
    }

    /**
     * Receive an event.
     * @param container
     * @return result
     */
    public boolean receiveEvent(NkLEventContainer container) {
        return (connection != null) ? connection.receiveEvent(container)
                : false;
    }

    /**
     * Receive a response.
     * @param container
     * @return result
     */
    public boolean receiveResponse(NkLContainer container) {
        // Forwards to the same receive call as receiveData.
        return (connection != null) ? connection.receive(container) : false;
    }
    
    /**
     * Send data
     * @param container
     * @return result
     */
    public boolean sendData(NkLDataContainer container) {
        return (connection != null) ? connection.sendData(container) : false;
    }

}
