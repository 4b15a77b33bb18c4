/*
 * Holds the Bluetooth part of a connection configuration.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

public class NkLBLEConnectionConfigurationBT
{
	public int	mSPPMaxDataLength;

}
