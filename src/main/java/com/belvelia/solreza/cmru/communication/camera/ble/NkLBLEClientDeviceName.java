/*
 * Keeps its own copy of a client name and writes it into a buffer sized exactly to the name.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLBLEClientDeviceName
{
	public byte [] mClientName	= null;

	public NkLBLEClientDeviceName(byte [] name)
	{
		// Copying means later changes to the caller's array do not alter this name.
		this.mClientName	= new byte[name.length];
		System.arraycopy(name, 0, this.mClientName, 0, name.length);
	}

	public ByteBuffer getRawData()
	{
		ByteBuffer ret	= ByteBuffer.allocate(this.mClientName.length);
		ret.order(ByteOrder.LITTLE_ENDIAN);

		for(byte data : this.mClientName)
		{
			ret.put(data);
		}
		// Returned with its position at the end and not flipped, like the other getRawData
		// methods.
		return	ret;
	}
}
