/*
 * Holds a 17-byte authentication message made of one stage byte, an 8-byte nonce and an 8-byte
 * device ID. The buffer constructor reads these fields in that order and getRawData writes them
 * back in the same order.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLBLEAuthentication
{
	// ---------------------------------------------
	// 	Value
	// ---------------------------------------------
	public static final int	NKL_STAGE_IDLE	= 0;
	public static final int	NKL_STAGE_1		= 1;
	public static final int	NKL_STAGE_2		= 2;
	public static final int	NKL_STAGE_3		= 3;
	public static final int	NKL_STAGE_4		= 4;

	public byte mAuthenticationStage;
	public byte [] mNonce = new byte[8];
	public byte [] mDeviceID = new byte[8];

	public NkLBLEAuthentication(ByteBuffer buff)
	{
		this.mAuthenticationStage	= buff.get();
		for(int i = 0; i < this.mNonce.length; i++)
		{
			this.mNonce[i]	= buff.get();
		}
		// The bound is taken from mNonce, which is also 8 bytes, so exactly 8 device ID bytes are
		// read.
		for(int i = 0; i < this.mNonce.length; i++)
		{
			this.mDeviceID[i]	= buff.get();
		}
	}

	public NkLBLEAuthentication()
	{
	}

	public ByteBuffer getRawData()
	{
		// 1 stage byte + 8 nonce bytes + 8 device ID bytes = 17.
		ByteBuffer ret	= ByteBuffer.allocate(1 + 8 + 8);
		ret.order(ByteOrder.LITTLE_ENDIAN);

		ret.put(this.mAuthenticationStage);
		for(byte data : this.mNonce)
		{
			ret.put(data);
		}
		for(byte data : this.mDeviceID)
		{
			ret.put(data);
		}
		// The buffer is returned with its position at 17, not flipped, so a reader must flip it or
		// use array().
		return	ret;
	}
}
