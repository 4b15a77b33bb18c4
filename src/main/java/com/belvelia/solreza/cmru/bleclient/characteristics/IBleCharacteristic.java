/*
 * Base class that wraps one GATT characteristic and reads it through a GattAccessor built from the
 * connection. Subclasses supply the UUIDs and parseData. read2 fetches raw bytes and parses them,
 * then returns any data stored through setInterruptedData during the read instead of the parsed
 * result.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

import java.util.UUID;

import solreza.bleclient.BleDebugLog;
import solreza.bleclient.GattAccessor;
import solreza.bleclient.ReadResult;

public abstract class IBleCharacteristic
{
  public IBleCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic)
  {
    this.interruptedData = null;

    this.gattCharacteristic = gattCharacteristic;
    this.accessor = new GattAccessor(gatt);
  }

  public abstract IBleCharacteristicData parseData(byte[] data);

  public abstract UUID getUuid();
  public abstract UUID getServiceUuid();

  public IBleCharacteristicData read2()
  {
    // Cleared first so that data stored during an earlier read cannot be returned for this one.
    this.interruptedData = null;

    ReadResult result = getAccessor().readValue(this);
    if(result == null)
    {
      return null;
    }
    byte[] dataBuffer = result.getValue();
    if(dataBuffer == null)
    {
      BleDebugLog.logWarning(getClass().getSimpleName(), "getBuffer error");
      return null;
    }

    // A null from parseData ends the read before the interrupted value is checked, so interrupted
    // data is returned only when the raw bytes also parsed.
    IBleCharacteristicData data = parseData(dataBuffer);
    if(data == null)
    {
      return null;
    }

    // Data delivered during the read takes precedence over the parsed value
    if(this.interruptedData != null)
    {
      BleDebugLog.logDebug(getClass().getSimpleName(), "interrupt detected");
      return this.interruptedData;
    }

    return data;
  }

  public GattAccessor getAccessor()
  {
    return this.accessor;
  }
  public BluetoothGattCharacteristic getGattCharacteristic() { return this.gattCharacteristic; }

  public boolean hasGattCharacteristic(BluetoothGattCharacteristic characteristic)
  {
    // Compares using the wrapped characteristic's equals method.
    return this.gattCharacteristic.equals(characteristic);
  }

  public void setInterruptedData(IBleCharacteristicData data)
  {
    this.interruptedData = data;
  }


  private IBleCharacteristicData interruptedData;

  private final BluetoothGattCharacteristic gattCharacteristic;
  private final GattAccessor accessor;
}
