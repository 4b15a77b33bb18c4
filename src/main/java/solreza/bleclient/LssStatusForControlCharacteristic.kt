/*
 * Binds the status-for-control GATT characteristic to its UUID and service UUID, and sends the raw
 * bytes it delivers to LssStatusForControlParser.decodeStatus.
 */
package solreza.bleclient

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssStatusForControl
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService
import java.util.UUID

class LssStatusForControlCharacteristic(
    gatt: BluetoothGatt,
    gattCharacteristic: BluetoothGattCharacteristic
) : IBleCharacteristic(gatt, gattCharacteristic),
    IBleLssStatusForControl {

    companion object {
        private const val TAG = "U"
        private const val VERSION = "v2.6"
    }

    override fun getUuid(): UUID {
        return BleLssService.LSS_STATUS_FOR_CONTROL
    }

    override fun getServiceUuid(): UUID {
        return BleLssService.LSS_UUID
    }

    /**
     * Returns null when decodeStatus fails, for example on a value shorter than five bytes.
     */
    override fun parseData(data: ByteArray): IBleCharacteristicData? {
        return LssStatusForControlParser.decodeStatus(data)
    }

    fun enableIndication(): Boolean {
        return accessor.enableIndication(this)
    }

    override fun read(): BleLssStatusForControlData? {
        BleDebugLog.logDebug(TAG, "[$VERSION] read lss status for control : start")
        // The cast throws ClassCastException if read2 returns a non-null value of another type. A
        // null from read2 passes through as null.
        return super.read2() as BleLssStatusForControlData?
    }
}
