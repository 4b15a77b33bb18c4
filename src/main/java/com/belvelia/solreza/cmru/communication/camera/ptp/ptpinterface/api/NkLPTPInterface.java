package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api;

/**
 *  Class to provide an interface for controlling PTP communications.
 */
public interface NkLPTPInterface {
	
	/** Communication Connections */
	public boolean connect();
	/** Disconnect communication  */
    public void disconnect();
    /** Query to check if it is connected via BT */
    public boolean isConnectBT();
    /** Query to check if connected via Wifi */
    public boolean isConnectWifi();
    /** Inquiry if either BT or Wifi is connected */
    public boolean isConnected();
    /** Send a PTP Operation Request to the camera. */
    public boolean operationRequest(NkLReqResContainer reqRes);
    /** Periodically checks the communication status and re-establishes the connection if it is disconnected. */
    public boolean probeProc();
    /** Receive data. <br> */
    public boolean receive(NkLContainer container);
    /** Receiving Events. <br> */
    public boolean receiveEvent(NkLEventContainer container);
    /** Sends data. <br> */
    public boolean sendData(NkLDataContainer container);
    /** Changes the settings used when receiving data. */
    public boolean changeReceiveSetting(int msec, int probe);
}
