/*
 * Holds fixed-size WiFi credentials: 32-byte SSID, 64-byte password, one security byte.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

public class NkLBLEConnectionConfigurationWiFi
{
	public static final int NKL_ENCRYPT_OPEN	= 0;
	public static final int NKL_ENCRYPT_WPA2	= 1;

	public byte[] mSSID			= new byte[256/8];
	public byte[] mPassword		= new byte[512/8];
	public byte mSecurity;
}
