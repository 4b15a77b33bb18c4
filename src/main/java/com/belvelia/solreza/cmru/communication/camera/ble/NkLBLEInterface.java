/*
 * Declares the BLE operations the rest of the program reaches through NkLBLECreator. These cover
 * scanning and reading the scan list, connecting and disconnecting by address, turning on
 * indications or notifications, and reading or writing channel values through ByteBuffers. It also
 * holds the auto-transfer, auto-connect and last-connected-device settings. Callers see only the
 * implementation NkLBLECreator picked.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import android.bluetooth.BluetoothDevice;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface NkLBLEInterface {

    ArrayList<String> reqGetScanList();

    int reqConnectBLE(String address);

    int reqDisconnectBLE();

    void reqIndication();

    void reqNotification();

    String getDeviceName(String address);

    void setScanMode(int mode);

    void reqScanListClear();

    void reqStartScan(byte[] uuids, boolean scanFilter);

    void reqStartScan();

    void reqEndScan();

    int reqReadValue(int ch, ByteBuffer out);

    int reqWriteValue(int ch, ByteBuffer in);

    int reqWriteValueAsync(int ch, ByteBuffer in);

    boolean isSelfStopScan();

    void setSelfStopScan(boolean stopScan);

    void setAutoTransferSetting(int autoTransferSetting);

    int getAutoTransferSetting();

    boolean geAutoTransferWait();

    void seAutoTransferWait(boolean autoTransferWait);

    BluetoothDevice getLastConnectBTDevice();

    void setLastConnectCmpName(String cmpName);

    void setAutoConnectMode(boolean autoConnect);

    int isConnectStateBLE();

}
