/*
 * Parses a little-endian connection-configuration payload into optional Wi-Fi and Bluetooth parts.
 * A leading flags byte says which parts follow; deserialize records both flags, then calls the
 * nested converters Wi-Fi first and Bluetooth second, each reading from the same ByteBuffer so its
 * position carries over. The Wi-Fi converter needs the caller's SecretCreator to decode its SSID
 * and password blocks. Parse failures are logged rather than thrown.
 */
package com.belvelia.solreza.cmru.ptpclient.datasets;

import com.belvelia.solreza.cmru.ptpclient.actions.connections.ConnectBluetoothAction;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.StringDecoder;

public class ConnectionConfigurationInfoDataset {
   /**
    * deserialize tests the literal 2 rather than this constant, so changing the constant alone
    * does not change parsing.
    */
   public static final byte BT_INFO_MASK = 2;
   private static final String logTag = "h4";
   public static final byte WIFI_INFO_MASK = 1;
   public ConnectionConfigurationInfoDataset.ConnectionConfigurationBtData btData;
   public boolean btSetting = false;
   /**
    * Stays null when the Wi-Fi flag is clear or decoding fails, so hasWifiSetting returning true
    * does not guarantee this is non-null.
    */
   public ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData wifiData;
   public boolean wifiSetting = false;

   public static String getLogTag() {
      return logTag;
   }

   private void setBtData(ConnectionConfigurationInfoDataset.ConnectionConfigurationBtData btData) {
      this.btData = btData;
   }

   private void setBtSetting(boolean btSetting) {
      this.btSetting = btSetting;
   }

   private void setWifiData(ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData wifiData) {
      this.wifiData = wifiData;
   }

   private void setWifiSetting(boolean wifiSetting) {
      this.wifiSetting = wifiSetting;
   }

   public void deserialize(byte[] bytes, ConnectBluetoothAction.SecretCreator creator) {
      // Layout with both flags set: 1 flags byte, 32 SSID bytes, 64 password bytes, 1 security
      // byte, then a 4-byte Bluetooth length, 102 bytes in all.
      ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);

      try {
         byte flags = buffer.get();
         boolean enabled;
         // Masking with 1 yields 0 or 1 even for a negative byte, so the sign bit cannot affect
         // the test.
         if ((flags & 1) > 0) {
            enabled = true;
         } else {
            enabled = false;
         }

         this.setWifiSetting(enabled);
         // Example: flags 0x82 gives (0x82 & 2) >> 1 = 1 but 0x82 & 1 = 0, so only the Bluetooth
         // int is expected, read straight after the flags byte.
         if ((flags & 2) >> 1 > 0) {
            enabled = true;
         } else {
            enabled = false;
         }

         this.setBtSetting(enabled);
         // Wi-Fi must be consumed before Bluetooth because both share the buffer position; on a
         // null result the earlier wifiData is left as it was.
         if (this.hasWifiSetting()) {
            ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData data = ConnectionConfigurationWifiData.convert(creator, buffer);
            if (data != null) {
               this.setWifiData(data);
            }
         }

         if (this.hasBtSetting()) {
            // A buffer with fewer than four bytes left makes convert return null, which is stored
            // as-is.
            this.setBtData(ConnectionConfigurationBtData.convert(buffer));
            return;
         }
      } catch (Throwable e) {
         PtpLogger.error(logTag, "byte array parse error", e);
         return;
      }

   }

   public ConnectionConfigurationBtData getBtData() {
      return this.btData;
   }

   public ConnectionConfigurationWifiData getWifiData() {
      return this.wifiData;
   }

   public boolean hasBtSetting() {
      return this.btSetting;
   }

   public boolean hasWifiSetting() {
      return this.wifiSetting;
   }

   public static class ConnectionConfigurationBtData {
      /**
       * Read as a signed 32-bit int and widened, so bytes FF FF FF FF give -1 rather than
       * 4294967295.
       */
      private long sppMaxDataLength = 0L;

      public static ConnectionConfigurationInfoDataset.ConnectionConfigurationBtData convert(ByteBuffer buffer) {
         ConnectionConfigurationInfoDataset.ConnectionConfigurationBtData data = new ConnectionConfigurationInfoDataset.ConnectionConfigurationBtData();

         try {
            data.setSppMaxDataLength(buffer.getInt());
            return data;
         } catch (Throwable e) {
            PtpLogger.error(ConnectionConfigurationInfoDataset.getLogTag(), "byte array parse error", e);
            return null;
         }
      }

      public long getSppMaxDataLength() {
         return this.sppMaxDataLength;
      }

      public void setSppMaxDataLength(int length) {
         this.sppMaxDataLength = length;
      }
   }

   public static class ConnectionConfigurationWifiData {
      private String password = "";
      private ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData.EncryptMode security;
      private String ssid = "";

      public ConnectionConfigurationWifiData() {
         this.security = ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData.EncryptMode.UNDEFINED;
      }

      /**
       * Reads 32 SSID bytes, 64 password bytes and 1 security byte in that order, passing each
       * byte block through creator.decode; a null from decode or any exception ends the parse with
       * null, discarding the partly filled object.
       */
      public static ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData convert(ConnectBluetoothAction.SecretCreator creator, ByteBuffer buffer) {
         ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData data = new ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData();

         try {
            byte[] encodedSsid = new byte[32];
            buffer.get(encodedSsid);
            byte[] ssidBytes = creator.decode(encodedSsid);
            if (ssidBytes == null) {
               PtpLogger.info(ConnectionConfigurationInfoDataset.getLogTag(), "decode error");
               return null;
            }

            String decodedSsid = StringDecoder.decodeString(ssidBytes);
            String tag = ConnectionConfigurationInfoDataset.getLogTag();
            PtpLogger.info(tag, "SSID is '" + decodedSsid + "'");
            data.setSsid(decodedSsid);
            byte[] encodedPassword = new byte[64];
            buffer.get(encodedPassword);
            byte[] passwordBytes = creator.decode(encodedPassword);
            if (passwordBytes == null) {
               PtpLogger.info(tag, "decode error");
               return null;
            }

            String decodedPassword = StringDecoder.decodeString(passwordBytes);
            PtpLogger.info(tag, "Password is decoded");
            data.setPassword(decodedPassword);
            // The byte is sign-extended before lookup, so 0xFF becomes -1 and maps to UNDEFINED,
            // while 3 maps to WPA2_WPA3.
            data.setSecurity(ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData.EncryptMode.valueOf(buffer.get()));
            return data;
         } catch (Throwable e) {
            PtpLogger.error(ConnectionConfigurationInfoDataset.getLogTag(), "byte array parse error", e);
            return null;
         }
      }

      public String getPassword() {
         return this.password;
      }

      public ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData.EncryptMode getSecurity() {
         return this.security;
      }

      public String getSsid() {
         return this.ssid;
      }

      public void setPassword(String password) {
         this.password = password;
      }

      public void setSecurity(ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData.EncryptMode security) {
         this.security = security;
      }

      public void setSsid(String ssid) {
         this.ssid = ssid;
      }

      public static enum EncryptMode {
         UNDEFINED(-1),
         OPEN(0),
         WPA2(1),
         WPA3(2),
         WPA2_WPA3(3);

         private final int value;

         private EncryptMode(int value) {
            this.value = value;
         }

         /**
          * Overloads the enum's built-in valueOf(String); scans the five constants in order and
          * falls back to UNDEFINED when none matches, for example 9.
          */
         public static ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData.EncryptMode valueOf(int value) {
            ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData.EncryptMode[] modes = values();
            int count = modes.length;

            for(int i = 0; i < count; ++i) {
               ConnectionConfigurationInfoDataset.ConnectionConfigurationWifiData.EncryptMode mode = modes[i];
               if (mode.getValue() == value) {
                  return mode;
               }
            }

            return UNDEFINED;
         }

         /**
          * Truncates to a byte, so UNDEFINED gives 0xFF and the other modes keep their values 0 to
          * 3.
          */
         public byte getByte() {
            return (byte) this.value;
         }

         public int getValue() {
            return this.value;
         }
      }
   }
}
