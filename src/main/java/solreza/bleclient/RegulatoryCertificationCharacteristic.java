/*
 * Binds the IEEE 11073-20601 regulatory certification characteristic of the device information
 * service, giving its two UUIDs and decoding raw values with RegulatoryCertificationParser. read()
 * goes through the base class read2 and casts the result to BleIeee1007320601Data.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleIeee1007320601;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleIeee1007320601Data;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

/**
 * Regulatory certification characteristic.
 */
public class RegulatoryCertificationCharacteristic extends IBleCharacteristic implements IBleIeee1007320601  {
    private static final String TAG = "t";

    public RegulatoryCertificationCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return RegulatoryCertificationParser.parse(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleDeviceInformationService.DEVICE_INFO_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.IEEE_1107320601;
    }

    @Override
    public BleIeee1007320601Data read() {
        BleDebugLog.logDebug(TAG, "read IEEE 10073-20601 regulatory certification");
        // The cast assumes read2 returns the type the parser builds; a null result passes through
        // unchanged.
        return ((BleIeee1007320601Data) super.read2());
    }
}
