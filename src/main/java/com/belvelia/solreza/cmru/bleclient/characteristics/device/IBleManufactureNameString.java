/*
 * Declares a single read that returns the manufacturer name string data.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleManufactureNameStringData;

public interface IBleManufactureNameString
{
  BleManufactureNameStringData read();
}
