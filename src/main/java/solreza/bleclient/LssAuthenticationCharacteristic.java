/*
 * Runs a four-stage authentication exchange over the characteristic BleLssService.AUTHENTICATION.
 * The client first writes stage 1 with a fresh nonce and its local ID, then waits for stage 2 from
 * the device. Next it writes stage 3, whose ID field IBleLssSecret computes from both nonces and
 * the device's ID. Finally it waits for stage 4 and has the secret derive a key, which is saved
 * into the connection's context data on success. Stages 2 and 4 reach lssAuthProc only through
 * stageQueue, which is filled solely by onStageNotification. Indications must therefore be enabled
 * and forwarded to that method before the exchange starts.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.IBleLssSecret;
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleAuthentication;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleAuthenticationData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LssAuthenticationCharacteristic extends IBleCharacteristic implements IBleAuthentication {
    private static final String logTag = "a";
    private final BleConnection.LssContextData contextData;
    /**
     * The client's own stage 1 nonce, reused in stage 3. It stays null until writeStage1 obtains
     * one from the secret.
     */
    private byte[] nonce;
    private final IBleLssSecret secret;
    /**
     * Holds decoded stage messages from incoming indications. The queue is a raw type, so
     * pollStage casts each element back to BleAuthenticationData.
     */
    private final LinkedBlockingQueue stageQueue;

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.AUTHENTICATION;
    }

    public LssAuthenticationCharacteristic(BluetoothGatt gatt, IBleLssSecret secret, BleConnection.LssContextData contextData, BluetoothGattCharacteristic gattCharacteristic) {
        super(gatt, gattCharacteristic);
        this.nonce = null;
        this.stageQueue = new LinkedBlockingQueue();
        this.secret = secret;
        this.contextData = contextData;
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic
    public IBleCharacteristicData parseData(byte[] bytes) {
        return AuthenticationDataCodec.parse(bytes);
    }

    /**
     * Indications deliver the device's stage 2 and stage 4 messages. This returns true once the
     * descriptor write is acknowledged in time.
     */
    public boolean enableIndication() {
        return getAccessor().enableIndication(this);
    }

    public void onStageNotification(BluetoothGattCharacteristic indication) {
        try {
            // A value that fails to parse becomes null, and offer rejects it with
            // NullPointerException. That message is then dropped, and the waiting pollStage times
            // out.
            this.stageQueue.offer(AuthenticationDataCodec.parse(indication.getValue()), getAccessor().getTimeoutMillis(), TimeUnit.MILLISECONDS);
        } catch (NullPointerException | InterruptedException e) {
            BleDebugLog.logError(logTag, "stage queue offer error", e);
        }
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleAuthentication
    public boolean lssAuthProc(byte[] localId) {
        String str = logTag;
        BleDebugLog.logDebug(str, "start lss authentication");
        GattAccessor accessor = getAccessor();
        // Seeds the secret with the current time in milliseconds, cast to int so only its low 32
        // bits remain.
        this.secret.init((int) System.currentTimeMillis());
        // Discards stage messages left from an earlier or aborted run, so the stage 2 wait cannot
        // take a stale reply.
        this.stageQueue.clear();
        BleDebugLog.logDebug(str, "start Stage1");
        if (writeStage1(localId)) {
            BleDebugLog.logDebug(str, "start Stage2");
            BleAuthenticationData stage2 = pollStage();
            if (stage2 == null) {
                BleDebugLog.logError(str, "failure of the authentication process of Stage2");
                return false;
            }
            BleDebugLog.logDebug(str, "start Stage3");
            if (writeStage3(stage2)) {
                BleDebugLog.logDebug(str, "start Stage4");
                BleAuthenticationData stage4 = pollStage();
                if (stage4 == null) {
                    BleDebugLog.logError(str, "failure of the authentication process of Stage4");
                    return false;
                } else if (this.secret.generateKey(stage4.getDeviceId(), localId) != 0) {
                    accessor.setErrorCode(BleErrorCodes.ERROR);
                    BleDebugLog.logError(str, "generateKey error");
                    return false;
                } else {
                    // Context data is saved only on this fully successful path.
                    this.contextData.save(this.secret);
                    return true;
                }
            }
            BleDebugLog.logError(str, "failure of the authentication process of Stage3");
            return false;
        }
        BleDebugLog.logError(str, "failure of the authentication process of Stage1");
        return false;
    }

    /**
     * Sends stage byte 1, a new nonce from secret.stage1() and the local ID. The nonce is stored
     * first so stage 3 can resend it.
     */
    private boolean writeStage1(byte[] localId) {
        GattAccessor accessor = getAccessor();
        byte[] stage1 = this.secret.stage1();
        if (stage1 == null) {
            accessor.setErrorCode(BleErrorCodes.ERROR);
            return false;
        }
        this.nonce = stage1;
        BleAuthenticationData data = new BleAuthenticationData();
        data.setStage((byte) 1);
        data.setNonce(stage1);
        data.setDeviceId(localId);
        BleDetailedDebugLog.logAuthentication(logTag, "writeStage1", data);
        byte[] bytes = AuthenticationDataCodec.serialize(data);
        return bytes != null && accessor.writeValue(this, bytes);
    }

    /**
     * Requires a nonce stored by writeStage1. It sends stage byte 3 with that same nonce and the
     * ID field that secret.stage3 computes from the device's nonce, the local nonce and the
     * device's ID.
     */
    private boolean writeStage3(BleAuthenticationData remoteId) {
        GattAccessor accessor = getAccessor();
        if (this.nonce == null) {
            accessor.setErrorCode(BleErrorCodes.ERROR);
            return false;
        }
        byte[] remoteDeviceId = remoteId.getDeviceId();
        byte[] localDeviceId = this.secret.stage3(remoteId.getNonce(), this.nonce, remoteDeviceId);
        BleAuthenticationData data = new BleAuthenticationData();
        data.setStage((byte) 3);
        data.setNonce(this.nonce);
        data.setDeviceId(localDeviceId);
        BleDetailedDebugLog.logAuthentication(logTag, "writeStage3", data);
        byte[] bytes = AuthenticationDataCodec.serialize(data);
        return bytes != null && accessor.writeValue(this, bytes);
    }

    /**
     * Waits up to the accessor's timeout for the next decoded message. The stage byte is not
     * inspected here; the next message in the queue is taken as the expected stage.
     */
    private BleAuthenticationData pollStage() {
        GattAccessor accessor = getAccessor();
        try {
            BleAuthenticationData stage = (BleAuthenticationData) this.stageQueue.poll(accessor.getTimeoutMillis(), TimeUnit.MILLISECONDS);
            if (stage == null) {
                accessor.setErrorCode(BleErrorCodes.TIMEOUT);
                BleDebugLog.logError(logTag, "stage queue timeout error");
                return null;
            }
            return stage;
        } catch (NullPointerException | InterruptedException e) {
            accessor.setErrorCode(BleErrorCodes.ERROR);
            BleDebugLog.logError(logTag, "stage queue poll error", e);
            return null;
        }
    }
}
