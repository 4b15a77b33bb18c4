/*
 * Turns Android's callback-based GATT characteristic reads, characteristic writes and descriptor
 * writes into blocking calls. Each operation starts the request on BluetoothGatt, then waits on a
 * queue that the matching notify method fills, giving up after timeoutMillis. Failures come back
 * as null or false, and the cause is stored in the shared errorCode field. Each call sleeps and
 * then blocks, so the notify methods must be called from another thread; otherwise the wait can
 * only end in a timeout.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GattAccessor {
    private static final String logTag = "e";
    private final BluetoothGatt gatt;
    /**
     * Pause in milliseconds taken before every read and write. It starts from the timing config's
     * getBufferSize() value and can be replaced with setDelayMillis.
     */
    private int delayMillis = TimingConfigRegistry.getTimingConfig("").getBufferSize();
    /**
     * Upper bound in milliseconds on every queue wait and offer in this class, and also on the
     * stage waits in LssAuthenticationCharacteristic.
     */
    private long timeoutMillis = TimingConfigRegistry.getTimingConfig("").getRetryDelayMs();
    /**
     * Each queue hands results from the notify side to the caller blocked on that kind of
     * operation. The queues have no capacity given, so they are effectively unbounded and offers
     * do not wait.
     */
    private final LinkedBlockingQueue<ReadResult> readQueue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Integer> writeQueue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Integer> writeDescriptorQueue = new LinkedBlockingQueue<>();
    /**
     * Holds the cause of the most recent failure. No method here sets it back to OK after a
     * success, so it may describe an earlier call.
     */
    private BleErrorCodes errorCode = BleErrorCodes.OK;

    public GattAccessor(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setErrorCode(BleErrorCodes errorCode) {
        this.errorCode = errorCode;
    }

    public BleErrorCodes getErrorCode() {
        return this.errorCode;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Returns the ReadResult offered by notifyReadResult, or null with errorCode set to TIMEOUT,
     * CANCEL or ERROR. Example: with timeoutMillis of 3000 and no read callback, poll returns null
     * after 3 seconds and errorCode becomes TIMEOUT.
     */
    public ReadResult readValue(IBleCharacteristic characteristic) {
        BleDebugLog.logDebug(logTag, "start readValue");
        try {
            // Spaces operations apart. An interrupt here cancels the call before any GATT request
            // is made.
            Thread.sleep(this.delayMillis);
            // The characteristic is looked up on every call from the service and characteristic
            // UUIDs that the characteristic object reports.
            BluetoothGattCharacteristic gattCharacteristic = this.gatt.getService(characteristic.getServiceUuid()).getCharacteristic(characteristic.getUuid());
            // readCharacteristic only starts the request, and false means it could not start. The
            // value arrives later through notifyReadResult.
            if (this.gatt.readCharacteristic(gattCharacteristic)) {
                try {
                    ReadResult result = this.readQueue.poll(this.timeoutMillis, TimeUnit.MILLISECONDS);
                    if (result == null) {
                        this.errorCode = BleErrorCodes.TIMEOUT;
                        BleDebugLog.logError(logTag, "read queue timeout error");
                        return null;
                    }
                    BleDetailedDebugLog.logObject(logTag, "read", result);
                    return result;
                } catch (InterruptedException e) {
                    this.errorCode = BleErrorCodes.CANCEL;
                    BleDebugLog.logError(logTag, "read queue poll cancel", e);
                    return null;
                }
            }
            // Reached only when readCharacteristic returned false.
            this.errorCode = BleErrorCodes.ERROR;
            BleDebugLog.logError(logTag, "read characteristic error");
            return null;
        } catch (InterruptedException e) {
            this.errorCode = BleErrorCodes.CANCEL;
            BleDebugLog.logError(logTag, "read thread sleep cancel", e);
            return null;
        }
    }

    /**
     * Returns true only when the write callback reports status 0, the GATT success value. A
     * non-zero status, a timeout, an interrupt or a failed start returns false with errorCode set
     * to ERROR, TIMEOUT, CANCEL or ERROR respectively.
     */
    public boolean writeValue(IBleCharacteristic characteristic, byte[] value) {
        BleDebugLog.logDebug(logTag, "start writeValue");
        BleDebugLog.logBytes(logTag, "write", value);
        try {
            Thread.sleep(this.delayMillis);
            BluetoothGattCharacteristic gattCharacteristic = this.gatt.getService(characteristic.getServiceUuid()).getCharacteristic(characteristic.getUuid());
            // The value must be placed on the characteristic before writeCharacteristic, which
            // sends whatever the characteristic holds.
            gattCharacteristic.setValue(value);
            if (this.gatt.writeCharacteristic(gattCharacteristic)) {
                try {
                    Integer status = this.writeQueue.poll(this.timeoutMillis, TimeUnit.MILLISECONDS);
                    if (status == null) {
                        this.errorCode = BleErrorCodes.TIMEOUT;
                        BleDebugLog.logError(logTag, "write queue timeout error");
                        return false;
                    } else if (status.intValue() == 0) {
                        return true;
                    } else {
                        this.errorCode = BleErrorCodes.ERROR;
                        return false;
                    }
                } catch (InterruptedException e) {
                    this.errorCode = BleErrorCodes.CANCEL;
                    BleDebugLog.logError(logTag, "write queue poll cancel", e);
                    return false;
                }
            }
            this.errorCode = BleErrorCodes.ERROR;
            BleDebugLog.logError(logTag, "write characteristic error");
            return false;
        } catch (InterruptedException e) {
            this.errorCode = BleErrorCodes.CANCEL;
            BleDebugLog.logError(logTag, "write thread sleep cancel", e);
            return false;
        }
    }

    /**
     * Enables notifications and returns the descriptor-write status from notifyDescriptorWritten.
     * It returns null when the descriptor is missing or no status arrives in time. Unlike read and
     * write, it uses the characteristic's own BluetoothGattCharacteristic and takes no delay
     * first.
     */
    public Integer enableNotification(IBleCharacteristic characteristic) {
        BleDebugLog.logDebug(logTag, "setNotification");
        BluetoothGattCharacteristic gattCharacteristic = characteristic.getGattCharacteristic();
        // This only turns on local delivery of changes; the descriptor write below asks the remote
        // device to send them.
        this.gatt.setCharacteristicNotification(gattCharacteristic, true);
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(BleLssService.DESCRIPTOR);
        if (descriptor == null) {
            this.errorCode = BleErrorCodes.ERROR;
            return null;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        this.gatt.writeDescriptor(descriptor);
        return waitWriteDescriptor();
    }

    /**
     * Follows the same steps as enableNotification but writes ENABLE_INDICATION_VALUE. It returns
     * true when any descriptor-write status arrives before the timeout.
     */
    public boolean enableIndication(IBleCharacteristic characteristic) {
        BleDebugLog.logDebug(logTag, "setIndication");
        BluetoothGattCharacteristic gattCharacteristic = characteristic.getGattCharacteristic();
        this.gatt.setCharacteristicNotification(gattCharacteristic, true);
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(BleLssService.DESCRIPTOR);
        if (descriptor == null) {
            this.errorCode = BleErrorCodes.ERROR;
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        this.gatt.writeDescriptor(descriptor);
        return waitWriteDescriptor() != null;
    }

    /**
     * Producer side of readValue: it packs the value and status together so the blocked reader
     * receives both.
     */
    public void notifyReadResult(byte[] value, int status) {
        BleDebugLog.logDebug(logTag, String.format(Locale.getDefault(), "notifyReadCharacteristic (status = %d)", status));
        ReadResult result = new ReadResult(value, status);
        try {
            this.readQueue.offer(result, this.timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | NullPointerException e) {
            BleDebugLog.logError(logTag, "read queue offer error", e);
        }
    }

    /**
     * Producer side of writeValue; the status offered here is compared with 0 by the waiting
     * writer.
     */
    public void notifyWriteResult(int status) {
        BleDebugLog.logDebug(logTag, String.format(Locale.getDefault(), "notifyWriteCharacteristic (status = %d)", status));
        try {
            this.writeQueue.offer(status, this.timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | NullPointerException e) {
            BleDebugLog.logError(logTag, "write queue offer error", e);
        }
    }

    /**
     * Producer side of waitWriteDescriptor, used by both enable methods.
     */
    public void notifyDescriptorWritten(int status) {
        BleDebugLog.logDebug(logTag, String.format(Locale.getDefault(), "notifyWriteDescriptor (status = %d)", status));
        try {
            this.writeDescriptorQueue.offer(status, this.timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | NullPointerException e) {
            BleDebugLog.logError(logTag, "write descriptor queue offer error", e);
        }
    }

    /**
     * Returns the status offered by notifyDescriptorWritten, or null with errorCode set to
     * TIMEOUT, CANCEL or ERROR.
     */
    private Integer waitWriteDescriptor() {
        BleDebugLog.logDebug(logTag, "waitWriteDescriptor...");
        try {
            Integer status = this.writeDescriptorQueue.poll(this.timeoutMillis, TimeUnit.MILLISECONDS);
            if (status == null) {
                this.errorCode = BleErrorCodes.TIMEOUT;
                BleDebugLog.logError(logTag, "write descriptor queue timeout error");
                return null;
            }
            return status;
        } catch (InterruptedException e) {
            this.errorCode = BleErrorCodes.CANCEL;
            BleDebugLog.logError(logTag, "write descriptor cancel", e);
            return null;
        } catch (NullPointerException e) {
            this.errorCode = BleErrorCodes.ERROR;
            BleDebugLog.logError(logTag, "write descriptor queue poll error", e);
            return null;
        }
    }
}
