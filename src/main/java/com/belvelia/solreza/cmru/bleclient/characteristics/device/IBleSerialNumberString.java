/*
 * Declares a single read that returns the serial number string data.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSerialNumberStringData;

public interface IBleSerialNumberString
{
  BleSerialNumberStringData read();
}
