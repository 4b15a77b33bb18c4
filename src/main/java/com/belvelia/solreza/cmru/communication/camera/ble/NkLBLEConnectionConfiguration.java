/*
 * Converts a connection configuration message to and from a fixed layout: a flag byte, a 32-byte
 * SSID, a 64-byte password, a security byte and a 4-byte SPP maximum data length. The buffer
 * constructor reads these in order, while the no-argument constructor leaves both payloads null,
 * so they must be assigned before getRawData is called.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLBLEConnectionConfiguration
{
	public boolean						mWifiInfo;
	public boolean						mBtInfo;
	public NkLBLEConnectionConfigurationWiFi	mPayloadWiFi;
	public NkLBLEConnectionConfigurationBT		mPayloadBT;

	public NkLBLEConnectionConfiguration()
	{
	}

	/**
	 * Parses a connection configuration from received data; on short data both info flags are cleared.
	 */
	public NkLBLEConnectionConfiguration(ByteBuffer buff)
	{
		try
		{
			// flag
			byte flags	= buff.get();
			this.mWifiInfo	= (flags & 1) > 0;
			// Bit 0 marks WiFi info and bit 1 marks BT info; for flags 0x03 both fields become
			// true.
			this.mBtInfo	= ((flags & 2) >> 1) > 0;

			// WiFi and BT Info
			this.mPayloadWiFi	= new NkLBLEConnectionConfigurationWiFi();
			for(int i = 0; i < this.mPayloadWiFi.mSSID.length; i++)
			{
				this.mPayloadWiFi.mSSID[i]		= buff.get();
			}
			for(int i = 0; i < this.mPayloadWiFi.mPassword.length; i++)
			{
				this.mPayloadWiFi.mPassword[i]	= buff.get();
			}
			this.mPayloadWiFi.mSecurity		= buff.get();

			// BT
			this.mPayloadBT	= new NkLBLEConnectionConfigurationBT();
			// Read in the incoming buffer's byte order, whereas getRawData always writes this
			// value little-endian.
			this.mPayloadBT.mSPPMaxDataLength	= buff.getInt();
		}
		catch(BufferUnderflowException e)
		{
			// Only the flags are reset; whatever payload fields were read before the underflow
			// stay in place.
			this.mWifiInfo				= false;
			this.mBtInfo				= false;

		}
	}

	public ByteBuffer getRawData()
	{
		// 1 + 32 + 64 + 1 + 4 = 102 bytes, matching the SSID and password array sizes.
		ByteBuffer ff	= ByteBuffer.allocate(1 + 32 + 64 + 1 + 4);
		ff.order(ByteOrder.LITTLE_ENDIAN);
		// flag
		int flags		= (this.mWifiInfo ? 1 : 0) | (this.mBtInfo ? 2 : 0);
		ff.put((byte)flags);
		// WiFi and BT Info
		for(int i = 0; i < this.mPayloadWiFi.mSSID.length; i++)
		{
			ff.put(this.mPayloadWiFi.mSSID[i]);
		}
		for(int i = 0; i < this.mPayloadWiFi.mPassword.length; i++)
		{
			ff.put(this.mPayloadWiFi.mPassword[i]);
		}
		ff.put(this.mPayloadWiFi.mSecurity);
		// BT
		ff.putInt(this.mPayloadBT.mSPPMaxDataLength);
		return	ff;
	}
}
