/*
 * Declares a single read that returns the firmware revision string data object.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleFirmwareRevisionStringData;

public interface IBleFirmwareRevisionString
{
  BleFirmwareRevisionStringData read();
}
