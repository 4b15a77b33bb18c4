/*
 * Declares a single read that returns the model number string data.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleModelNumberStringData;

public interface IBleModelNumberString
{
  BleModelNumberStringData read();
}
