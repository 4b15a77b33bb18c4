/*
 * Reads a four-byte flag word and sets mCableAttachment from its lowest bit.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;

public class NkLBLECableAttachment
{
	public boolean mCableAttachment;

	public NkLBLECableAttachment(final ByteBuffer buff)
	{
		// The int is decoded in whatever byte order the caller set on the buffer.
		int flags		= buff.getInt();
		StringBuilder temp1	= new StringBuilder("flags");
		temp1.append(flags);
		this.mCableAttachment	= ((flags & 0x0001) > 0);
	}
}
