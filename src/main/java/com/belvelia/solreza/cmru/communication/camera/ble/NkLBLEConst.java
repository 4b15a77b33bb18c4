/*
 * Holds the constants shared by the BLE layer: request result codes, service and characteristic
 * UUIDs with matching integer IDs, advertising data type codes, scan mode values and retry values.
 * Two static helpers turn a characteristic ID or UUID into a readable name. NkLBLEConnectionL uses
 * NKL_LSS_UUID as its scan filter and the scan mode values to pick ScanSettings modes and whether
 * a mode change is delayed.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.util.UUID;

public class NkLBLEConst {
    /**
     * Result codes run from 0 to 4; NKL_BLEIF_REQUEST_MAX, 5, is one past the last code and so can
     * serve as a count or an exclusive bound.
     */
    public static final int NKL_BLEIF_REQUEST_SUCCESS		= 0;
    public static final int NKL_BLEIF_REQUEST_FAILED		= 1;
    public static final int NKL_BLEIF_REQUEST_BUSY			= 2;
    public static final int NKL_BLEIF_REQUEST_CONNECTED		= 3;
    public static final int NKL_BLEIF_REQUEST_NOTCONNECTED	= 4;
    public static final int NKL_BLEIF_REQUEST_MAX			= 5;

    /**
     * NkLBLEConnectionL passes this as the service UUID filter when it scans without a client id.
     */
    public static final UUID NKL_LSS_UUID					= UUID.fromString("0000DE00-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_LSS_UUID_REV					= UUID.fromString("6155BDB9-C76D-628D-5542-D43D00DE0000");

    /* Defined Characteristic */
    public static final UUID NKL_AUTHENTICATION_UUID				= UUID.fromString("00002000-3DD4-4255-8D62-6DC7B9BD5561");
    /**
     * These characteristic UUIDs share the tail 3DD4-4255-8D62-6DC7B9BD5561 with NKL_LSS_UUID and
     * differ only in the first group.
     */
    public static final UUID NKL_POWER_CONTROL_UUID					= UUID.fromString("00002001-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_CLIENT_DEVICE_NAME_UUID			= UUID.fromString("00002002-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_SERVER_DEVICE_NAME_UUID			= UUID.fromString("00002003-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_CONNECTION_CONFIGURATION_UUID		= UUID.fromString("00002004-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_CONNECTION_ESTABLISHMENT_UUID		= UUID.fromString("00002005-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_CURRENT_TIME_UUID				= UUID.fromString("00002006-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_LOCATION_INFORMATION_UUID			= UUID.fromString("00002007-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_LSS_CONTROL_POINT_UUID				= UUID.fromString("00002008-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_LSS_FEATURE_UUID				= UUID.fromString("00002009-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_CABLE_ATTATCHMENT_UUID			= UUID.fromString("0000200A-3DD4-4255-8D62-6DC7B9BD5561");
    public static final UUID NKL_BATTERY_LEVEL_UUID				= UUID.fromString("00002A19-3DD4-4255-8D62-6DC7B9BD5561");
    /**
     * The UUIDs ending in 0000-1000-8000-00805F9B34FB are built on the Bluetooth base UUID, with a
     * 16-bit value in the first group.
     */
    public static final UUID NKL_CLIENT_CHARACTERISTIC_CONFIG_UUID	= UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_DEVICE_INFO_UUID					= UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_MANUFACTURE_NAME_UUID				= UUID.fromString("00002A29-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_MODEL_NUMBER_UUID				= UUID.fromString("00002A24-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_SERIAL_NUMBER_UUID				= UUID.fromString("00002A25-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_HARDWARE_REVISION_UUID				= UUID.fromString("00002A27-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_FIRMWARE_REVISION_UUID				= UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_SOFTWARE_REVISION_UUID				= UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_SYSTEM_ID_UUID					= UUID.fromString("00002A23-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_IEEE_11073_UUID					= UUID.fromString("00002A2A-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_PNP_ID_UUID					= UUID.fromString("00002A50-0000-1000-8000-00805F9B34FB");
    public static final UUID NKL_LSS_SERIAL_NUMBER_UUID			= UUID.fromString("0000200B-3DD4-4255-8D62-6DC7B9BD5561");

    /**
     * These two are written in lowercase, which does not matter because UUID.fromString parses hex
     * in either case and equals compares the parsed values.
     */
    public static final UUID NKL_GENERIC_ACCESS_UUID				= UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public static final UUID NKL_DEVICE_NAME_UUID					= UUID.fromString("00002A00-0000-1000-8000-00805f9b34fb");

    /* Defined ID */
    public static final int NKL_ID_MIN							= 0;
    /**
     * The IDs run without gaps from NKL_ID_MIN to NKL_ID_MAX, so a loop over that inclusive range
     * visits each ID once.
     */
    public static final int NKL_ID_AUTHENTICATION				= 0;
    public static final int NKL_ID_POWER_CONTROL				= 1;
    public static final int NKL_ID_CLIENT_DEVICE_NAME			= 2;
    public static final int NKL_ID_SERVER_DEVICE_NAME			= 3;
    public static final int NKL_ID_CONNECTION_CONFIGURATION		= 4;
    public static final int NKL_ID_CONNECTION_ESTABLISHMENT		= 5;
    public static final int NKL_ID_CURRENT_TIME					= 6;
    public static final int NKL_ID_LOCATION_INFORMATION			= 7;
    public static final int NKL_ID_LSS_CONTROL_POINT			= 8;
    public static final int NKL_ID_LSS_FEATURE					= 9;
    public static final int NKL_ID_CABLE_ATTATCHMENT			= 10;
    public static final int NKL_ID_BATTERY_LEVEL				= 11;
    public static final int NKL_ID_MANUFACTURE_NAME				= 12;
    public static final int NKL_ID_MODEL_NUMBER					= 13;
    public static final int NKL_ID_SERIAL_NUMBER				= 14;
    public static final int NKL_ID_HARDWARE_REVISION			= 15;
    public static final int NKL_ID_FIRMWARE_REVISION			= 16;
    public static final int NKL_ID_SOFTWARE_REVISION			= 17;
    public static final int NKL_ID_SYSTEM_ID					= 18;
    public static final int NKL_ID_IEEE_11073					= 19;
    public static final int NKL_ID_PNP_ID						= 20;
    public static final int NKL_ID_LSS_SERIAL_NUMBER			= 21;
    public static final int NKL_ID_DEVICE_NAME					= 22;
    /**
     * Unlike NKL_BLEIF_REQUEST_MAX, this equals the last ID, 22, so the range is inclusive at both
     * ends.
     */
    public static final int NKL_ID_MAX							= 22;

    /**
     * Uses a switch over the ID constants, which works because they are compile-time constants.
     * Any value without a case, such as -1 or 23, falls through and returns "UNKNOWN". The names
     * carry no "_UUID" suffix, unlike those from characteristicUUIDToString.
     */
    public static String characteristicIDToString(int uuiId)
    {
        String name = "UNKNOWN";
        switch (uuiId){
            /* Defined ID */
            case NKL_ID_AUTHENTICATION:
                name = "AUTHENTICATION";
                break;
            case NKL_ID_POWER_CONTROL:
                name = "POWER_CONTROL";
                break;
            case NKL_ID_CLIENT_DEVICE_NAME:
                name = "CLIENT_DEVICE_NAME";
                break;
            case NKL_ID_SERVER_DEVICE_NAME:
                name = "SERVER_DEVICE_NAME";
                break;
            case NKL_ID_CONNECTION_CONFIGURATION:
                name = "CONNECTION_CONFIGURATION";
                break;
            case NKL_ID_CONNECTION_ESTABLISHMENT:
                name = "CONNECTION_ESTABLISHMENT";
                break;
            case NKL_ID_CURRENT_TIME:
                name = "CURRENT_TIME";
                break;
            case NKL_ID_LOCATION_INFORMATION:
                name = "LOCATION_INFORMATION";
                break;
            case NKL_ID_LSS_CONTROL_POINT:
                name = "LSS_CONTROL_POINT";
                break;
            case NKL_ID_LSS_FEATURE:
                name = "LSS_FEATURE";
                break;
            case NKL_ID_CABLE_ATTATCHMENT:
                name = "CABLE_ATTATCHMENT";
                break;
            case NKL_ID_BATTERY_LEVEL:
                name = "BATTERY_LEVEL";
                break;
            case NKL_ID_MANUFACTURE_NAME:
                name = "MANUFACTURE_NAME";
                break;
            case NKL_ID_MODEL_NUMBER:
                name = "MODEL_NUMBER";
                break;
            case NKL_ID_SERIAL_NUMBER:
                name = "SERIAL_NUMBER";
                break;
            case NKL_ID_HARDWARE_REVISION:
                name = "HARDWARE_REVISION";
                break;
            case NKL_ID_FIRMWARE_REVISION:
                name = "FIRMWARE_REVISION";
                break;
            case NKL_ID_SOFTWARE_REVISION:
                name = "SOFTWARE_REVISION";
                break;
            case NKL_ID_SYSTEM_ID:
                name = "SYSTEM_ID";
                break;
            case NKL_ID_IEEE_11073:
                name = "IEEE_11073";
                break;
            case NKL_ID_PNP_ID:
                name = "PNP_ID";
                break;
            case NKL_ID_LSS_SERIAL_NUMBER:
                name = "LSS_SERIAL_NUMBER";
                break;
        }
        return name;
    }

    /**
     * Compares the value against each constant in turn, and the first match wins. uuid must not be
     * null, because equals is called on it. A value matching none of the checked constants returns
     * "UNKNOWN".
     */
    public static String characteristicUUIDToString(UUID uuid)
    {
        String name = "UNKNOWN";
        if ( uuid.equals(NKL_AUTHENTICATION_UUID) ){
            name = "AUTHENTICATION_UUID";
        } else  if ( uuid.equals(NKL_POWER_CONTROL_UUID) ){
            name = "POWER_CONTROL_UUID";
        } else  if ( uuid.equals(NKL_CLIENT_DEVICE_NAME_UUID) ){
            name = "CLIENT_DEVICE_NAME_UUID";
        } else  if ( uuid.equals(NKL_SERVER_DEVICE_NAME_UUID) ){
            name = "SERVER_DEVICE_NAME_UUID";
        } else  if ( uuid.equals(NKL_CONNECTION_CONFIGURATION_UUID) ){
            name = "CONNECTION_CONFIGURATION_UUID";
        } else  if ( uuid.equals(NKL_CONNECTION_ESTABLISHMENT_UUID) ){
            name = "CONNECTION_ESTABLISHMENT_UUID";
        } else  if ( uuid.equals(NKL_CURRENT_TIME_UUID) ){
            name = "CURRENT_TIME_UUID";
        } else  if ( uuid.equals(NKL_LOCATION_INFORMATION_UUID) ){
            name = "LOCATION_INFORMATION_UUID";
        } else  if ( uuid.equals(NKL_LSS_CONTROL_POINT_UUID) ){
            name = "LSS_CONTROL_POINT_UUID";
        } else  if ( uuid.equals(NKL_LSS_FEATURE_UUID) ){
            name = "LSS_FEATURE_UUID";
        } else  if ( uuid.equals(NKL_CABLE_ATTATCHMENT_UUID) ){
            name = "CABLE_ATTATCHMENT_UUID";
        } else  if ( uuid.equals(NKL_BATTERY_LEVEL_UUID) ){
            name = "BATTERY_LEVEL_UUID";
        } else  if ( uuid.equals(NKL_CLIENT_CHARACTERISTIC_CONFIG_UUID) ){
            name = "CLIENT_CHARACTERISTIC_CONFIG_UUID";
        } else  if ( uuid.equals(NKL_DEVICE_INFO_UUID) ){
            name = "DEVICE_INFO_UUID";
        } else  if ( uuid.equals(NKL_MANUFACTURE_NAME_UUID) ){
            name = "MANUFACTURE_NAME_UUID";
        } else  if ( uuid.equals(NKL_MODEL_NUMBER_UUID) ){
            name = "MODEL_NUMBER_UUID";
        } else  if ( uuid.equals(NKL_SERIAL_NUMBER_UUID) ){
            name = "SERIAL_NUMBER_UUID";
        } else  if ( uuid.equals(NKL_HARDWARE_REVISION_UUID) ){
            name = "HARDWARE_REVISION_UUID";
        } else  if ( uuid.equals(NKL_FIRMWARE_REVISION_UUID) ){
            name = "FIRMWARE_REVISION_UUID";
        } else  if ( uuid.equals(NKL_SOFTWARE_REVISION_UUID) ){
            name = "SOFTWARE_REVISION_UUID";
        } else  if ( uuid.equals(NKL_SYSTEM_ID_UUID) ){
            name = "SYSTEM_ID_UUID";
        } else  if ( uuid.equals(NKL_IEEE_11073_UUID) ){
            name = "IEEE_11073_UUID";
        } else  if ( uuid.equals(NKL_PNP_ID_UUID) ){
            name = "PNP_ID_UUID";
        } else  if ( uuid.equals(NKL_LSS_SERIAL_NUMBER_UUID) ){
            name = "LSS_SERIAL_NUMBER_UUID";
        }

        return name;
    }

    /**
     * These are Bluetooth advertising data type codes: 0x01 flags, 0x07 complete list of 128-bit
     * service UUIDs, 0x08 shortened local name, 0x09 complete local name, 0x0A TX power level and
     * 0xFF manufacturer specific data.
     */
    public static final byte NKL_AD_TYPE_NONE				= 0x00;
    public static final byte NKL_AD_TYPE_FLAGS				= 0x01;
    public static final byte NKL_AD_TYPE_SHORT_NAME			= 0x08;
    public static final byte NKL_AD_TYPE_CMP_NAME			= 0x09;
    public static final byte NKL_AD_TYPE_TX_POWER_LEVEL		= 0x0A;
    public static final byte NKL_AD_TYPE_UUID				= 0x07;
    /**
     * The cast is needed because 0xFF, 255, is outside the byte range; it is stored as -1, so
     * compare it with byte values, not with int 255.
     */
    public static final byte NKL_AD_TYPE_MANUFACTURER		= (byte)0xFF;

    /**
     * updateState maps this to SCAN_MODE_LOW_LATENCY from API 21. BLEScanHandler.setScanMode
     * applies it without delay and cancels any pending mode change.
     */
    public static final int NKL_SCAN_MODE_FOREGROUND		= 1;

    /**
     * Any value other than FOREGROUND, this one included, maps to SCAN_MODE_LOW_POWER, and a
     * setScanMode request for it is applied after 1 s.
     */
    public static final int NKL_SCAN_MODE_BACKGROUND		= 2;

    public static final boolean NKL_REGURATION = true;

    public static final int NKL_GET_DEVICE_NAME_RETRY_COUNT	= 100;
    public static final int NKL_GET_DEVICE_NAME_RETRY_TIME	= 100;

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private NkLBLEConst() {
    }
}
