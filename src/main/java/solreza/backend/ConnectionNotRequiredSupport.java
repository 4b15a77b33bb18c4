/*
 * Reports whether a connected camera advertises connection-not-required establishment by reading
 * the LSS_FEATURE characteristic over the current BLE connection. Each failing step logs an error
 * and returns false, so callers get false both for "unsupported" and for "could not tell".
 */
package solreza.backend;

import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssFeature;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssFeatureData;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleCameraConnector;

public final class ConnectionNotRequiredSupport {

    public final BleCameraConnector connector;

    public ConnectionNotRequiredSupport(BleCameraConnector connector) {
        this.connector = connector;
    }

    public final boolean isConnectionNotRequiredEstablishmentSupported() {
        boolean supported = false;
        // The connector is cast to BleCameraConnector2, so any other BleCameraConnector
        // implementation causes a ClassCastException here.
        if (!((BleCameraConnector2) this.connector).isConnected()) {
            BleCameraConnector2.logger.e("[%s] failed to isSupportConnectionNotRequiredEstablishment: no connection", "v2.6");
            return false;
        }
        IBleLssFeature iBleLssFeature = (IBleLssFeature) ((BleCameraConnector2) this.connector).bleConnection.getCharacteristic(BleCharacteristicType.LSS_FEATURE);
        if (iBleLssFeature == null) {
            BleCameraConnector2.logger.e("[%s] failed to isSupportConnectionNotRequiredEstablishment: no characteristic", "v2.6");
            return false;
        }
        // This method keeps no result, so each call reads the characteristic again.
        BleLssFeatureData read = iBleLssFeature.read();
        if (read == null) {
            BleCameraConnector2.logger.e("[%s] failed to isSupportConnectionNotRequiredEstablishment: Can not read BleLssFeatureData", "v2.6");
            return false;
        }
        // Only a successful read with the flag set yields true.
        if (read.isConnectionNotRequiredEstablishment()) {
            supported = true;
        }
        return supported;
    }
}
