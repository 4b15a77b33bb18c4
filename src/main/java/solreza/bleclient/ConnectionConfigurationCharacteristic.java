/*
 * Gives typed access to the connection configuration characteristic of the LSS service. The
 * constructor supplies a secret and a shared context object, and both are kept for every later
 * parse. parseData first loads the context with the secret, then hands the secret and the raw
 * bytes to ConnectionConfigurationParser. read casts whatever the inherited read2 returns to
 * BleConnectionConfigurationData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.IBleLssSecret;
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleConnectionConfiguration;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

/** Connection Configuration */
public class ConnectionConfigurationCharacteristic extends IBleCharacteristic implements IBleConnectionConfiguration {
    private static final String tag = "h";

    private final IBleLssSecret secret;
    private final BleConnection.LssContextData contextData;

    public ConnectionConfigurationCharacteristic(BluetoothGatt gatt, IBleLssSecret secret, BleConnection.LssContextData contextData, BluetoothGattCharacteristic charData) {
        super(gatt, charData);
        this.secret = secret;
        this.contextData = contextData;
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        // Runs on every parse and before the parser starts, so the load happens before the parser
        // can reach secret.decode for the Wi-Fi fields.
        contextData.load(secret);
        return ConnectionConfigurationParser.parseConnectionConfiguration(secret, data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.CONNECTION_CONFIGURATION;
    }

    @Override
    public BleConnectionConfigurationData read() {
        BleDebugLog.logDebug(tag, "read connection configuration");
        // A result of another data type makes this cast throw ClassCastException, while a null
        // result passes through as null.
        return (BleConnectionConfigurationData) read2();
    }
}
