/*
 * Declares one parameterless read method that returns a BleIeee1007320601Data value.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleIeee1007320601Data;

public interface IBleIeee1007320601
{
  BleIeee1007320601Data read();
}
