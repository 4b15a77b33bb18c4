/*
 * Declares a single read that returns the software revision string data object.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSoftwareRevisionStringData;

public interface IBleSoftwareRevisionString
{
  BleSoftwareRevisionStringData read();
}
