/*
 * Declares a single read that returns a BleSystemIdData value.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSystemIdData;

public interface IBleSystemId
{
  BleSystemIdData read();
}
