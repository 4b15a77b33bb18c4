/*
 * Reads a single signed battery level byte from the buffer.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;

public class NkLBLEBatteryLevel
{
	public byte mLevel;

	public NkLBLEBatteryLevel(ByteBuffer buff)
	{
		this.mLevel	= buff.get();
	}
}
