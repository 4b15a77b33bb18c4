/*
 * Encodes which links to connect as one flag byte, bit 0 for WiFi and bit 1 for Bluetooth. One
 * constructor decodes a received byte and getRawData builds it from the two fields.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLBLEConnectionEstablishment
{
	public boolean	mWiFiConnect;
	public boolean	mBTConnect;

	public NkLBLEConnectionEstablishment(ByteBuffer buff)
	{
		byte flags	= buff.get();
		this.mWiFiConnect	= (flags & 1) > 0;
		this.mBTConnect		= (flags & 2) > 0;
	}

	public NkLBLEConnectionEstablishment()
	{
	}

	public ByteBuffer getRawData()
	{
		ByteBuffer ret	= ByteBuffer.allocate(1);
		ret.order(ByteOrder.LITTLE_ENDIAN);

		int	flag	= 0;
		if(this.mWiFiConnect)
		{
			flag	= flag | 1;
		}
		if(this.mBTConnect)
		{
			flag	= flag | 2;
		}
		// With both links requested this writes 3; the buffer is returned at position 1, not
		// flipped.
		ret.put((byte)flag);
		return	ret;
	}
}
