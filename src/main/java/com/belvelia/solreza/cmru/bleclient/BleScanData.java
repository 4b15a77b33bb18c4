/*
 * Parses a raw BLE advertising payload once, in the constructor, by walking its length-type-data
 * structures and storing the fields it recognises alongside the device and signal strength. The
 * getters only read those fields, and five of them test single bits of the byte taken from the
 * manufacturer-specific record.
 */
package com.belvelia.solreza.cmru.bleclient;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.Arrays;
import java.util.UUID;

import solreza.bleclient.BleDebugLog;
import solreza.bleclient.NullTerminatedStringDecoder;

public class BleScanData
{
  private static final String logTag = BleScanData.class.getSimpleName();

  public BleScanData(BluetoothDevice device, int rssi, byte[] scanRecord)
  {
    // Defaults remain for any structure the payload lacks; for example, clientId stays null when
    // there is no manufacturer data.
    this.hasLssService = false;
    this.flags = 0;
    this.shortName = "";
    this.name = "";
    this.txPowerLevel = 0;
    this.serviceUuid = null;
    this.clientId = null;
    this.manufacturerId = 0;
    this.lssAdInfo = 0;
    this.manufactureDataExists = false;

    this.device = device;
    this.rssi = rssi;
    this.rawData = scanRecord;

    // Walk the advertising data structures: [length][type][data...]
    for(int i = 0; i < rawData.length;)
    {
      // Bytes are signed, so a length of 0x80 or more reads as negative and stops the walk just as
      // 0 or 1 does. The length includes the type byte, hence the decrement.
      int length = rawData[i++];
      if(length <= 1)
      {
        break;
      }
      length--;
      if(i >= rawData.length)
      {
        break;
      }
      byte type = rawData[i++];
      if(type == 0)
      {
        break;
      }
      // A length that runs past the buffer ends the walk rather than copying a short slice.
      if(length > rawData.length - i)
      {
        break;
      }
      byte[] recordData = Arrays.copyOfRange(rawData, i, i+length);
      i += length;
      switch(type)
      {
        case 1:
          // recordData holds at least one byte here, since the length check required two or more
          // including the type byte.
          flags = recordData[0];
          break;
        case 8:
          shortName = NullTerminatedStringDecoder.decode(recordData);
          break;
        case 9:
          name = NullTerminatedStringDecoder.decode(recordData);
          break;
        case 10:
          txPowerLevel = recordData[0];
          break;
        case 7:
          {
            // 128-bit service UUID, stored little-endian
            if(recordData.length != 16)
            {
              break;
            }
            // Bytes go out from last to first, with hyphens after indices 12, 10, 8 and 6 giving
            // the 8-4-4-4-12 grouping. A later 16-byte record replaces serviceUuid, but
            // hasLssService stays true once any record has matched.
            StringBuilder uuidText = new StringBuilder("");
            int byteCount = recordData.length;
            for(int j = byteCount - 1; j >= 0; --j)
            {
              uuidText.append(Character.forDigit((recordData[j] >> 4) & 0x0f, 16));
              uuidText.append(Character.forDigit(recordData[j] & 0x0f, 16));
              if(j == (byteCount - 4) || j == (byteCount - 6) || j == (byteCount - 8) || j == (byteCount - 10))
              {
                uuidText.append("-");
              }
            }
            serviceUuid = UUID.fromString(uuidText.toString());
            if(serviceUuid.compareTo(BleLssService.LSS_UUID) == 0)
            {
              hasLssService = true;
            }
          }
          break;
        // Manufacturer specific data
        case -1:
          {
            // Type 0xFF compares as -1 because bytes are signed. manufacturerId is set only for
            // exactly seven data bytes. Longer records still give clientId from bytes 2 to 5 and
            // lssAdInfo from byte 6, while shorter ones leave clientId as four zero bytes.
            manufactureDataExists = true;
            if(recordData.length == 7) {
              manufacturerId = (short)(((short)recordData[1] << 8) | recordData[0]);
            } else {
              BleDebugLog.logWarning(logTag, "Manufacturer len error");
            }
            clientId = new byte[4];
            if(recordData.length >= 7) {
              System.arraycopy(recordData, 2, clientId, 0, clientId.length);
              lssAdInfo = recordData[6];
            } else {
              lssAdInfo = 0;
              BleDebugLog.logWarning(logTag, "BleScanData() -> data.length = " + recordData.length);
            }
          }
          break;
        default:
          break;
      }
    }
  }

  public String getAddress() { return device.getAddress(); }
  public byte[] getClientId() { return clientId; }
  public BluetoothDevice getDevice() { return device; }
  public boolean getIsManufactureDataExists() { return manufactureDataExists; }
  public byte getLssAdInfo() { return lssAdInfo; }
  public String getName() { return name; }
  public int getRssi() { return rssi; }
  /**
   * Each predicate masks one bit of lssAdInfo, which stays 0 unless a manufacturer record had
   * seven or more bytes.
   */
  public boolean hasQuickWakeUp() { return (lssAdInfo & 0x08) > 0; }
  public boolean isAutoTransfer() { return (lssAdInfo & 0x02) > 0; }
  public boolean isBtcCoopWait() { return (lssAdInfo & 0x10) > 0; }
  public boolean isDeepSleep() { return (lssAdInfo & 0x01) > 0; }
  public boolean isRemoteControl() { return (lssAdInfo & 0x04) > 0; }

  private boolean hasLssService;
  private byte flags;
  private String shortName;
  private String name;
  private byte txPowerLevel;
  private UUID serviceUuid;
  private short manufacturerId;
  private byte lssAdInfo;
  private byte[] clientId;
  private final BluetoothDevice device;
  private int rssi;
  private byte[] rawData;
  private boolean manufactureDataExists;
}
