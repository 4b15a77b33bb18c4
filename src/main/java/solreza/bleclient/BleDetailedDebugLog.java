/*
 * Logging entry points that each take a tag, a prefix and one decoded data object, for instance
 * the "write" prefix passed on the location information write path. Extending BleDebugLog makes
 * its static methods reachable through this class name too. All bodies are empty, so a null data
 * object passed here has no effect.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleAuthenticationData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleClientDeviceNameData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionEstablishmentData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleCurrentTimeData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLocationInformationData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData;

/**
 * Data logging hooks; every method is a no-op.
 */
public abstract class BleDetailedDebugLog extends BleDebugLog {
    /**
     * Takes a ReadResult rather than one data class, so any read outcome can be handed over.
     */
    public static void logObject(String tag, String prefix, ReadResult data) {
    }

    public static void logDeviceName(String tag, String prefix, BleClientDeviceNameData data) {
    }

    public static void logPowerControl(String tag, String prefix, BlePowerControlData data) {
    }

    public static void logLssControlPoint(String tag, String prefix, BleLssControlPointData data) {
    }

    public static void logConnectionEstablishment(String tag, String prefix, BleConnectionEstablishmentData data) {
    }

    public static void logAuthentication(String tag, String prefix, BleAuthenticationData data) {
    }

    public static void logCurrentTime(String tag, String prefix, BleCurrentTimeData data) {
    }

    /**
     * Called by LocationInformationCharacteristic.write just before the object is serialized.
     */
    public static void logLocationInformation(String tag, String prefix, BleLocationInformationData data) {
    }
}
