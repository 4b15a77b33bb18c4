/*
 * Decodes a device information dataset from a little-endian byte array into fields exposed through
 * plain getters. deserialize reads every field in one fixed sequence, mixing fixed-width numbers
 * with PtpReader strings and short arrays, so each read starts where the previous one ended. Until
 * deserialize runs, the getters return zeros, empty strings and empty arrays.
 */
package com.belvelia.solreza.cmru.ptpclient.datasets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import solreza.ptpclient.PtpReader;

public class DeviceInfoDataset {
   private short[] captureFormats = new short[0];
   private short[] devicePropertiesSupported = new short[0];
   private String deviceVersion = "";
   private short[] eventsSupported = new short[0];
   private short functionalMode = 0;
   private String manufacturer = "";
   private String model = "";
   private String mtpExtensions = "";
   private int mtpVendorExtensionId = 0;
   private short mtpVersion = 0;
   private short[] operationsSupported = new short[0];
   private short[] playbackFormats = new short[0];
   private String serialNumber = "";
   private short standardVersion = 0;

   public void deserialize(byte[] bytes) {
      // Nothing here catches exceptions, so a short array makes a read throw out of deserialize,
      // and fields assigned before that point keep their new values.
      ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
      // The first 8 bytes are fixed: 2 for standardVersion, 4 for the vendor extension id and 2
      // for mtpVersion, so the first variable-length field starts at offset 8.
      this.standardVersion = buffer.getShort();
      this.mtpVendorExtensionId = buffer.getInt();
      this.mtpVersion = buffer.getShort();
      this.mtpExtensions = PtpReader.readString(buffer);
      this.functionalMode = buffer.getShort();
      this.operationsSupported = PtpReader.readShortArray(buffer);
      this.eventsSupported = PtpReader.readShortArray(buffer);
      this.devicePropertiesSupported = PtpReader.readShortArray(buffer);
      this.captureFormats = PtpReader.readShortArray(buffer);
      this.playbackFormats = PtpReader.readShortArray(buffer);
      this.manufacturer = PtpReader.readString(buffer);
      this.model = PtpReader.readString(buffer);
      this.deviceVersion = PtpReader.readString(buffer);
      this.serialNumber = PtpReader.readString(buffer);
   }

   /**
    * Returns the stored array itself, so changes made by the caller are seen by later getter
    * calls.
    */
   public short[] getCaptureFormats() {
      return this.captureFormats;
   }

   public short[] getDevicePropertiesSupported() {
      return this.devicePropertiesSupported;
   }

   public String getDeviceVersion() {
      return this.deviceVersion;
   }

   public short[] getEventsSupported() {
      return this.eventsSupported;
   }

   public short getFunctionalMode() {
      return this.functionalMode;
   }

   public String getManufacturer() {
      return this.manufacturer;
   }

   public String getModel() {
      return this.model;
   }

   public String getMtpExtensions() {
      return this.mtpExtensions;
   }

   public int getMtpVendorExtensionId() {
      return this.mtpVendorExtensionId;
   }

   public short getMtpVersion() {
      return this.mtpVersion;
   }

   public short[] getOperationsSupported() {
      return this.operationsSupported;
   }

   public short[] getPlaybackFormats() {
      return this.playbackFormats;
   }

   public String getSerialNumber() {
      return this.serialNumber;
   }

   public short getStandardVersion() {
      return this.standardVersion;
   }
}
