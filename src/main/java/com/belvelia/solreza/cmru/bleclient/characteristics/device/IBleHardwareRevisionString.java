/*
 * Declares a single read that returns the hardware revision string data object.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleHardwareRevisionStringData;

public interface IBleHardwareRevisionString
{
  BleHardwareRevisionStringData read();
}
