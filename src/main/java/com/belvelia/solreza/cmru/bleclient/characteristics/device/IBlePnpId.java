/*
 * Declares a single read that returns a BlePnpIdData value.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BlePnpIdData;

public interface IBlePnpId
{
  BlePnpIdData read();
}
