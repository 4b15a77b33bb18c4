/*
 * Looks up one GATT service on a BluetoothGatt and caches its characteristics in a map keyed by
 * the UUID constants declared here, so callers fetch them by constant through getCharacteristic.
 * The constructor does the lookup once, and nothing here refreshes the cache afterwards. Service
 * discovery must therefore have finished on gatt before the object is built, or later-found
 * characteristics are never seen.
 */
package com.belvelia.solreza.cmru.bleclient.services.lss;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.HashMap;
import java.util.UUID;

/**
 * Gain access to lss service and characteristics.
 *
 */
public class BleLssService {

    /**
     * This is the service UUID. Each characteristic constant below repeats its trailing groups and
     * changes only the first group.
     */
    public final static UUID LSS_UUID = UUID.fromString("0000DE00-3DD4-4255-8D62-6DC7B9BD5561");

    public final static UUID AUTHENTICATION           = UUID.fromString("00002000-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID POWER_CONTROL            = UUID.fromString("00002001-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID CLIENT_DEVICE_NAME       = UUID.fromString("00002002-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID SERVER_DEVICE_NAME       = UUID.fromString("00002003-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID CONNECTION_CONFIGURATION = UUID.fromString("00002004-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID CONNECTION_ESTABLISHMENT = UUID.fromString("00002005-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID CURRENT_TIME             = UUID.fromString("00002006-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID LOCATION_INFORMATION     = UUID.fromString("00002007-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID LSS_CONTROL_POINT        = UUID.fromString("00002008-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID LSS_FEATURE              = UUID.fromString("00002009-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID BATTERY_LEVEL            = UUID.fromString("00002A19-3DD4-4255-8D62-6DC7B9BD5561");

    public final static UUID LSS_CABLE_ATTACHMENT       = UUID.fromString("0000200A-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID LSS_SERIAL_NUMBER_STRING   = UUID.fromString("0000200B-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID LSS_CATEGORY_INFO          = UUID.fromString("00002080-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID LSS_STATUS_FOR_CAPTURE     = UUID.fromString("00002081-3DD4-4255-8D62-6DC7B9BD5561");
    /**
     * Uses a different UUID base from the rest and is never put in characteristicMap, so
     * getCharacteristic(DESCRIPTOR) returns null.
     */
    public final static UUID DESCRIPTOR                 = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public final static UUID LSS_STATUS_FOR_CONTROL      = UUID.fromString("00002020-3DD4-4255-8D62-6DC7B9BD5561");
    public final static UUID LSS_CONTROL_POINT_FOR_CONTROL    = UUID.fromString("00002021-3DD4-4255-8D62-6DC7B9BD5561");

    /**
     * A raw map from UUID to BluetoothGattCharacteristic. It stays null until
     * populateCharacteristics runs, which the constructor always reaches unless the service lookup
     * throws first.
     */
    private HashMap characteristicMap = null;
    private final BluetoothGatt gatt;

    /**
     * Create the service to allow interaction.
     */
    public BleLssService(BluetoothGatt gatt){
        this.gatt = gatt;

        loadServiceCharacteristics();
    }
    
    /**
     * Load all supported characteristics
     */
    private void populateCharacteristics(BluetoothGattService service){
        // A new map is built on each call. Every one of the 17 characteristic constants gets an
        // entry, and BluetoothGattService.getCharacteristic returns null for ones the peer lacks,
        // so a key can map to null.
        characteristicMap = new HashMap();

        characteristicMap.put(AUTHENTICATION,            service.getCharacteristic(AUTHENTICATION));
        characteristicMap.put(POWER_CONTROL,             service.getCharacteristic(POWER_CONTROL));
        characteristicMap.put(CLIENT_DEVICE_NAME,        service.getCharacteristic(CLIENT_DEVICE_NAME));
        characteristicMap.put(SERVER_DEVICE_NAME,        service.getCharacteristic(SERVER_DEVICE_NAME));
        characteristicMap.put(CONNECTION_CONFIGURATION,  service.getCharacteristic(CONNECTION_CONFIGURATION));
        characteristicMap.put(CONNECTION_ESTABLISHMENT,  service.getCharacteristic(CONNECTION_ESTABLISHMENT));
        characteristicMap.put(CURRENT_TIME,              service.getCharacteristic(CURRENT_TIME));
        characteristicMap.put(LOCATION_INFORMATION,      service.getCharacteristic(LOCATION_INFORMATION));
        characteristicMap.put(LSS_CONTROL_POINT,         service.getCharacteristic(LSS_CONTROL_POINT));
        characteristicMap.put(LSS_FEATURE,               service.getCharacteristic(LSS_FEATURE));
        characteristicMap.put(BATTERY_LEVEL,             service.getCharacteristic(BATTERY_LEVEL));
        characteristicMap.put(LSS_CABLE_ATTACHMENT,      service.getCharacteristic(LSS_CABLE_ATTACHMENT));
        characteristicMap.put(LSS_SERIAL_NUMBER_STRING,  service.getCharacteristic(LSS_SERIAL_NUMBER_STRING));
        characteristicMap.put(LSS_CATEGORY_INFO,         service.getCharacteristic(LSS_CATEGORY_INFO));
        characteristicMap.put(LSS_STATUS_FOR_CAPTURE,    service.getCharacteristic(LSS_STATUS_FOR_CAPTURE));
        characteristicMap.put(LSS_STATUS_FOR_CONTROL,    service.getCharacteristic(LSS_STATUS_FOR_CONTROL));
        characteristicMap.put(LSS_CONTROL_POINT_FOR_CONTROL,    service.getCharacteristic(LSS_CONTROL_POINT_FOR_CONTROL));
    }

    /**
     * Gain access to characteristic
     *
     * @param uuid
     * @return characteristic instance
     */
    public BluetoothGattCharacteristic getCharacteristic(UUID uuid){
        // Returns null both for UUIDs never mapped, such as LSS_UUID, and for characteristics the
        // peer does not offer. Callers cannot tell these apart and must null-check the result.
        return (BluetoothGattCharacteristic) characteristicMap.get(uuid);
    }

    /**
     * Load the characteristics of the LSS service
     */
    private void loadServiceCharacteristics(){

        // BluetoothGatt.getService searches the services found by the last discovery and returns
        // null when none matches.
        BluetoothGattService system = gatt.getService(LSS_UUID);
        populateCharacteristics(system);

    }
}
