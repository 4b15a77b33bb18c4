/*
 * Keeps one BLE link to a camera and passes its control-point requests to registered listeners.
 * connect() creates the BleConnection, starts the library connect and blocks on a latch until the
 * registered BleConnectionCallbackImpl releases it, then reports through the BleConnectTask. Every
 * other method works on whatever object the bleConnection field holds at call time and returns
 * early when it is null. readControlPointAndNotify() reads the LSS control point and hands its
 * time, location and connection flags to the three listener sets in that order. The disable...Sync
 * methods read the same characteristic, clear one flag and write it back under connectionLock.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectionRequestListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.LocationRequestListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.TimeRequestListener;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.RemoteControlSupportInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetRemoteControlSupportInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetRemoteControlSupportInfoErrorCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleModelNumberString;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleConnectionEstablishment;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssControlPoint;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssControlPointForControl;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBlePowerControl;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionEstablishmentData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlConfigurationRequestData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlConfigurationResponseData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlFeatureRequestData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlFeatureResponseData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * BLEカメラ連携クラス
 */
public final class BleCameraConnector2 implements BleLibConnectionRepository {

    public static final BackendLogger logger = new BackendLogger(BleCameraConnector2.class);

    /**
     * Passed unchanged to each new BleConnection that connect() creates.
     */
    public final LssSecretCipher bleClientSettings;
    public final Context context;
    /**
     * Must be a ConnectionTokenImpl: connect() casts it to read the stored DeviceID, so any other
     * implementation throws ClassCastException there, which ends as SYSTEM_ERROR.
     */
    public final ConnectionToken settingsProvider;
    /**
     * Raw sets: the notify methods cast each element to ConnectionRequestListener,
     * TimeRequestListener or LocationRequestListener, so an element of another type throws
     * ClassCastException during dispatch. Only this set is wrapped in a synchronized view; the
     * time and location sets are plain HashSets.
     */
    public final Set connectionRequestListeners = Collections.synchronizedSet(new HashSet<>());
    public final HashSet timeRequestListeners = new HashSet<>();
    public final HashSet locationRequestListeners = new HashSet<>();
    public final HashSet pendingListeners = new HashSet<>();
    public final ExecutorService executor;

    /**
     * Null means not connected, and isConnected() and every guard below test only this field.
     * connect() sets it before the link is up, so it is already non-null while connect() waits on
     * the latch.
     */
    public BleConnection bleConnection = null;
    /**
     * Guards the validity probe and the read-modify-write of control-point flags. connect()
     * synchronizes on the instance instead, so holding one of the two does not exclude code
     * holding the other.
     */
    public final Object connectionLock = new Object();

    public BleCameraConnector2(Context context, LssSecretCipher bleClientSettings, ConnectionToken settingsProvider) {
        this.executor = Executors.newSingleThreadExecutor();
        this.bleClientSettings = bleClientSettings;
        this.context = context;
        this.settingsProvider = settingsProvider;
    }

    /**
     * BLE接続を行います。
     * <p>
     * 待機を伴うため、このスレッドをブロックします。
     *
     * @param macAddress              接続先MACアドレス
     * @param isDefaultCommand        接続コマンド定義
     * @param isForcedPairing         強制ペアリン実行可否
     * @param isSkippingVersionCheck  LSSバージョンチェック実施可否
     * @param callback                BLE接続コールバック
     */
    public synchronized void connect(
            final String macAddress,
            final boolean isDefaultCommand,
            final boolean isForcedPairing,
            final boolean isSkippingVersionCheck,
            BleConnectTask callback,
            int versionNumber) throws RemoteException {

        // An existing connection object is reused: the task runs at once, and none of the flags or
        // versionNumber passed to this call are applied.
        if (bleConnection != null) {

            callback.execute();
            return;
        }

        try {

            // Handed only to BleConnectionCallbackImpl, which releases it; await() below has no
            // timeout, so the caller stays blocked until that happens or the thread is
            // interrupted.
            CountDownLatch connectedLatch = new CountDownLatch(1);

            // Assigned before the library connect call, so isConnected() already reports true
            // while the handshake is pending.
            bleConnection = new BleConnection(bleClientSettings);
            bleConnection.setSleepTime(0);
            bleConnection.registerConnectCallback(new BleConnectionCallbackImpl(this, callback, connectedLatch));

            logger.t("Call connect method in BLE library.");

            // getRemoteDevice rejects a malformed address with IllegalArgumentException, for
            // example "00:11" instead of six colon-separated hex pairs. That exception reaches the
            // generic catch and is reported as SYSTEM_ERROR after disconnect().
            final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            final BluetoothDevice device = btAdapter.getRemoteDevice(macAddress);

            // Reads the stored DeviceID string through the concrete token's preferences and falls
            // back to the empty default when the key is absent. The value is then Base64-decoded
            // for the library call.
            final String deviceID = ((ConnectionTokenImpl) settingsProvider).preferences.sharedPreferences.getString("DeviceID", "");

            // A false return means the library did not start connecting, so the field is cleared
            // and no wait happens.
            if (!bleConnection.connect(
                    context,
                    device,
                    Base64Utils.decodeBase64(deviceID),
                    isDefaultCommand,
                    isForcedPairing,
                    isSkippingVersionCheck,
                    versionNumber)) {

                bleConnection = null;
                callback.onError(BleLibConnectionRepository.ErrorCode.CONNECT_CALL_ERROR);
                return;
            }

            connectedLatch.await();

            // The field can be cleared while waiting, for example by disconnect() from another
            // thread. That case is reported as DISCONNECT rather than success.
            if (bleConnection == null) {

                callback.onError(BleLibConnectionRepository.ErrorCode.DISCONNECT);
            } else {

                callback.execute();
            }

        } catch(InterruptedException e) {

            // Tears down the half-open connection before reporting CANCEL, so a later connect()
            // starts from a null field again.
            disconnect();
            callback.onError(BleLibConnectionRepository.ErrorCode.CANCEL);

        } catch (Exception e) {
            logger.e(e, "Encountered unknown error.");
            disconnect();
            callback.onError(BleLibConnectionRepository.ErrorCode.SYSTEM_ERROR);
        }
    }

    /**
     * BLE切断を行います。
     */
    public void disconnect() {

        // Copies the field once, so the null check and the disconnect call act on the same object.
        // This method takes neither lock.
        final BleConnection connection = bleConnection;

        if (connection == null) {

            return;
        }

        connection.disconnect();
        bleConnection = null;
    }

    /**
     * True whenever a BleConnection object exists, even while connect() is still waiting.
     * isConnectionValid() performs an actual read.
     */
    public boolean isConnected()
    {
        return BleCameraConnector2.this.bleConnection != null;
    }

    /**
     * BLE接続が有効かどうかを確認します。
     *
     * @return 有効な場合は、{@code true} 、それ以外の場合は{@code false}
     */
    public boolean isConnectionValid() {

        synchronized (connectionLock) {

            // Reading the model number string serves as a liveness probe. A missing characteristic
            // or a null read drops the connection and returns false, so a later isConnected() also
            // reports false.
            final BleConnection connection = bleConnection;

            if (connection != null) {

                final IBleModelNumberString modelNumberString =
                        (IBleModelNumberString) connection.getCharacteristic(
                                BleCharacteristicType.MODEL_NUMBER_STRING);

                if (modelNumberString == null) {

                    logger.w("BLE connection is invalid because not exists characteristic.");
                    disconnect();
                    return false;
                }

                if (modelNumberString.read() == null) {

                    logger.w("BLE connection is invalid because could not read characteristic.");
                    disconnect();
                    return false;
                }

                return true;

            } else {

                logger.d("BLE connection object is null.");
            }
        }

        return false;
    }

    /**
     * BLEコントロールポイント読み取り＆コールバック通知
     *
     * @throws InterruptedException 中断時
     */
    public void readControlPointAndNotify() throws InterruptedException {

        logger.t("readControlPointAndNotify");

        // Runs without connectionLock. A missing connection or characteristic ends the call
        // silently, with no listener notified.
        final BleConnection connection = bleConnection;

        if (connection == null) {

            return;
        }

        final IBleLssControlPoint controlPoint =
                (IBleLssControlPoint) connection.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT);

        if (controlPoint == null) {

            return;
        }

        final BleLssControlPointData data = controlPoint.read();

        // A failed read returns normally, unless the library's last error for this characteristic
        // is CANCEL; in that case throwIfCancelled raises InterruptedException.
        if (data == null) {

            throwIfCancelled(BleCharacteristicType.LSS_CONTROL_POINT);
            return;
        }

        // This method only notifies and writes nothing back; disableTimeInfoSync() is what clears
        // the flag on the camera.
        switch (data.getTimeInfoRequest()) {

            case ON:

                logger.t("on receive time request.");

                TimeRequestListener it = null;
                Iterator iterator = this.timeRequestListeners.iterator();

                while (iterator.hasNext()) {

                    it = (TimeRequestListener) iterator.next();
                    it.onTimeRequest();
                }
                break;

            default:

                break;
        }

        // Location and then connection requests are dispatched from the same read, after the time
        // listeners, whether or not a time request was present.
        notifyLocationRequest(data);

        notifyConnectionRequest(data);
    }

    /**
     * 位置情報取得要求コールバックを呼び出します。
     *
     * @param data BLEコントロールポイントデータ
     */
    public void notifyLocationRequest(BleLssControlPointData data) {

        // ON and ON_GPS both call the same onLocationRequest() without telling the listener which
        // one was set. Any other value notifies nobody.
        switch (data.getLocationInfoRequest()) {

            case ON:
            case ON_GPS:

                logger.t("on receive location request.");

                LocationRequestListener it = null;
                Iterator iterator = this.locationRequestListeners.iterator();

                while (iterator.hasNext()) {

                    it = (LocationRequestListener) iterator.next();
                    it.onLocationRequest();
                }

                break;
            default:

                break;
        }
    }

    /**
     * 時刻情報取得要求待受を解除します。
     *
     * @return 実行結果、時刻情報取得要求待受解除を行うことが出来た場合は {@code true} 、
     *         それ以外の場合は {@code false}
     * @throws InterruptedException 中断時
     */
    public boolean disableTimeInfoSync() throws InterruptedException {

        // Read, modify and write happen under connectionLock, as in the other two disable methods,
        // so these calls cannot interleave and overwrite each other's cleared flag.
        synchronized (connectionLock) {

            logger.t("disableControlPointTimeSync");

            final BleConnection connection = bleConnection;

            if (connection == null) {

                return false;
            }

            final IBleLssControlPoint controlPoint =
                    (IBleLssControlPoint) connection.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT);

            if (controlPoint == null) {

                return false;
            }

            final BleLssControlPointData data = controlPoint.read();

            if (data == null) {

                throwIfCancelled(BleCharacteristicType.LSS_CONTROL_POINT);
                return false;
            }

            // Only ON is cleared. When the flag is already anything else, the call counts as
            // success without a write, so repeating it returns true.
            if (data.getTimeInfoRequest() != BleLssControlPointData.TimeRequest.ON) {

                return true;
            }

            // Writes back the whole record read above with just this flag changed, so the other
            // request flags keep the values the camera reported.
            data.setTimeInfoRequest(BleLssControlPointData.TimeRequest.OFF);

            // On a failed write the last error is logged. A CANCEL error then becomes
            // InterruptedException instead of a false return.
            if (!controlPoint.write(data)) {

                logger.e("Can not write BleLssControlPointData. [lastError=%s]",
                        bleConnection.getLastError(BleCharacteristicType.LSS_CONTROL_POINT));

                throwIfCancelled(BleCharacteristicType.LSS_CONTROL_POINT);
                return false;
            }

            return true;
        }
    }

    /**
     * 位置情報取得要求待受を解除します。
     *
     * @return 実行結果、位置情報取得要求待受解除を行うことが出来た場合は {@code true} 、
     *         それ以外の場合は {@code false}
     * @throws InterruptedException 中断時
     */
    public boolean disableLocationInfoSync() throws InterruptedException {

        // Same locked read-modify-write sequence as disableTimeInfoSync(), applied to the location
        // flag.
        synchronized (connectionLock) {

            logger.t("disableControlPointLocationSync");

            final BleConnection connection = bleConnection;

            if (connection == null) {

                return false;
            }

            final IBleLssControlPoint controlPoint =
                    (IBleLssControlPoint) connection.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT);

            if (controlPoint == null) {

                return false;
            }

            final BleLssControlPointData data = controlPoint.read();

            if (data == null) {

                throwIfCancelled(BleCharacteristicType.LSS_CONTROL_POINT);
                return false;
            }

            // Both LocationRequest.ON and ON_GPS are cleared here; any other value returns true
            // without writing.
            if (data.getLocationInfoRequest() != BleLssControlPointData.LocationRequest.ON
                    && data.getLocationInfoRequest() != BleLssControlPointData.LocationRequest.ON_GPS) {

                return true;
            }

            data.setLocationInfoRequest(BleLssControlPointData.LocationRequest.OFF);

            if (!controlPoint.write(data)) {

                logger.e("Can not write BleLssControlPointData. [lastError=%s]",
                        bleConnection.getLastError(BleCharacteristicType.LSS_CONTROL_POINT));

                throwIfCancelled(BleCharacteristicType.LSS_CONTROL_POINT);
                return false;
            }

            return true;
        }
    }

    /**
     * Wi-Fi接続設定リクエストを行います。
     *
     * @return 実行結果、Wi-Fi接続設定指示を行うことが出来た場合は {@code true} 、
     *         それ以外の場合は {@code false}
     *
     * @throws InterruptedException 中断時
     */
    public boolean enableWifiEstablishment() throws InterruptedException {

        // Unlike the disable methods, this takes no lock and reads nothing first. It writes a
        // freshly constructed record whose only explicit setting is the Wi-Fi establishment flag.
        final BleConnection connection = bleConnection;

        if (connection == null) {

            return false;
        }

        final IBleConnectionEstablishment connectionEstablishment =
                (IBleConnectionEstablishment) connection.getCharacteristic(
                        BleCharacteristicType.CONNECTION_ESTABLISHMENT);

        if (connectionEstablishment == null) {

            return false;
        }

        final BleConnectionEstablishmentData data = new BleConnectionEstablishmentData();
        data.setWifiEstablishment(true);

        // A failure logs the characteristic's last error and turns CANCEL into
        // InterruptedException; any other failure returns false.
        if (!connectionEstablishment.write(data)) {

            logger.e("Can not write BleConnectionEstablishmentData. [lastError=%s]",
                    bleConnection.getLastError(BleCharacteristicType.CONNECTION_ESTABLISHMENT).toString());

            throwIfCancelled(BleCharacteristicType.CONNECTION_ESTABLISHMENT);
            return false;
        }

        return true;
    }

    /**
     * Returns null when there is no connection, no power control characteristic, or the read
     * fails, so callers cannot tell these cases apart.
     */
    public BlePowerControlData readPowerControl() {
        final BleConnection connection = bleConnection;
        if (connection == null) {
            return null;
        }

        final IBlePowerControl powerControl = (IBlePowerControl) connection.getCharacteristic(BleCharacteristicType.POWER_CONTROL);
        if (powerControl == null) return null;

        BlePowerControlData powerControlData = powerControl.read();
        if (powerControlData == null) return null;

        return powerControlData;
    }

    /**
     * Reports only through the listener. No connection gives ACTIVE_CAMERA_NOT_FOUND, and a
     * missing control-for-control characteristic gives CHARACTERISTIC_NOT_SUPPORTED. Otherwise
     * onReceiveSupportInfo is called once with whatever the two requests yielded, even if both
     * failed.
     */
    public void getRemoteControlSupportInfo(ICameraGetRemoteControlSupportInfoListener listener) {
        try {
            if (!isConnected()) {
                logger.e("[%s] failed to getRemoteControlSupportInfo: no connection", "v2.6");
                listener.onError(CameraGetRemoteControlSupportInfoErrorCode.ACTIVE_CAMERA_NOT_FOUND);
                return;
            }

            IBleLssControlPointForControl controlPointForControl = (IBleLssControlPointForControl) bleConnection.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL);
            if (controlPointForControl == null) {
                logger.e("[%s] failed to getRemoteControlSupportInfo: no characteristic", "v2.6");
                listener.onError(CameraGetRemoteControlSupportInfoErrorCode.CHARACTERISTIC_NOT_SUPPORTED);
                return;
            }

            // The default-built info is the fallback when the feature request gives no feature
            // response. Its values then feed the first nine arguments of the rebuild below.
            RemoteControlSupportInfo info = new RemoteControlSupportInfo();

            // Camera情報、操作に関する能力の取得
            logger.d("[%s] getRemoteControlSupportInfo_feature : request", "v2.6");
            BleLssControlPointForControlResponseData response = controlPointForControl.requestControlData(new BleLssControlPointForControlFeatureRequestData());
            // instanceof also rejects a null response, so a failed request leaves info unchanged
            // instead of throwing.
            if (response instanceof BleLssControlPointForControlFeatureResponseData) {
                BleLssControlPointForControlFeatureResponseData featureResponseData = (BleLssControlPointForControlFeatureResponseData) response;
                info = new RemoteControlSupportInfo(
                        featureResponseData.getCharacteristicFlags().getLssStatusForControl(),
                        featureResponseData.getCharacteristicFlags().getLssDataForControl(),
                        featureResponseData.getCameraControlFlags().getRemoteControl(),
                        featureResponseData.getRemoteControlFlags().getShootingInfo(),
                        featureResponseData.getRemoteControlFlags().getShootingEvent(),
                        featureResponseData.getRemoteControlFlags().getPlaybackEvent(),
                        featureResponseData.getRemoteControlShootingOperationFlags().getIntervalTimer(),
                        featureResponseData.getRemoteControlShootingOperationFlags().getTimeLapse(),
                        featureResponseData.getRemoteControlShootingOperationFlags().getFocusShift());
            }

            // Camera側の設定情報の取得
            logger.d("[%s] getRemoteControlSupportInfo_configuration : request", "v2.6");
            response = controlPointForControl.requestControlData(new BleLssControlPointForControlConfigurationRequestData());
            if (response instanceof BleLssControlPointForControlConfigurationResponseData) {
                BleLssControlPointForControlConfigurationResponseData configurationResponseData = (BleLssControlPointForControlConfigurationResponseData) response;
                // Rebuilds with the nine feature values carried over and nine configuration flags
                // appended. Example: the feature request succeeds and the configuration request
                // fails, so the listener gets the nine feature flags plus whatever the
                // nine-argument constructor leaves for the rest.
                info = new RemoteControlSupportInfo(
                        info.getHasLssCameraStatusForCameraControl(),
                        info.getHasLssCameraDataForCameraControl(),
                        info.getCanRemoteControl(),
                        info.getCanGetShootingInfo(),
                        info.getCanShooting(),
                        info.getCanMediaPlay(),
                        info.getCanIntervalTimerShooting(),
                        info.getCanTimeLapseShooting(),
                        info.getCanFocusShiftShooting(),
                        configurationResponseData.getConfigurationFlags().getPowerControl(),
                        configurationResponseData.getConfigurationFlags().getShutterReleaseHalf(),
                        configurationResponseData.getConfigurationFlags().getShutterRelease(),
                        configurationResponseData.getConfigurationFlags().getMovieRec(),
                        configurationResponseData.getConfigurationFlags().getMenuDisplay(),
                        configurationResponseData.getConfigurationFlags().getPlayback(),
                        configurationResponseData.getConfigurationFlags().getSelector(),
                        configurationResponseData.getConfigurationFlags().getZoom(),
                        configurationResponseData.getConfigurationFlags().getVolume());
            }

            logger.d("[%s] getRemoteControlSupportInfo : complete", "v2.6");
            listener.onReceiveSupportInfo(info);

        } catch (RemoteException e) {
            logger.e(e, "[%s] Encountered RemoteException.", "v2.6");
        }
    }

    /**
     * Clears the connection request flag with the same locked read-modify-write as
     * disableTimeInfoSync(). A flag that is not ON returns true without a write.
     */
    public boolean disableConnectionRequestSync() throws InterruptedException {
        synchronized (connectionLock) {
            final BleConnection connection = bleConnection;

            if (connection == null) {
                return false;
            }

            final IBleLssControlPoint controlPoint =
                    (IBleLssControlPoint) connection.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT);

            if (controlPoint == null) {
                return false;
            }

            final BleLssControlPointData data = controlPoint.read();

            if (data == null) {
                throwIfCancelled(BleCharacteristicType.LSS_CONTROL_POINT);
                return false;
            }

            if (data.getConnectionRequest() != BleLssControlPointData.ConnectionRequest.ON) {
                return true;
            }

            data.setConnectionRequest(BleLssControlPointData.ConnectionRequest.OFF);

            if (!controlPoint.write(data)) {
                logger.e("Can not write BleLssControlPointData. [lastError=%s]",
                        bleConnection.getLastError(BleCharacteristicType.LSS_CONTROL_POINT));

                throwIfCancelled(BleCharacteristicType.LSS_CONTROL_POINT);
                return false;
            }

            return true;
        }
    }

    /**
     * 接続要求コールバックを呼び出します。
     *
     * @param data BLEコントロールポイントデータ
     */
    public void notifyConnectionRequest(BleLssControlPointData data) {

        // Only ON notifies; any other value leaves the switch with no listener called.
        switch (data.getConnectionRequest()) {
            case ON:
                logger.t("on receive connection request.");
                ConnectionRequestListener it = null;
                Iterator iterator = this.connectionRequestListeners.iterator();

                while (iterator.hasNext()) {
                    it = (ConnectionRequestListener) iterator.next();
                    it.onConnectionRequest();
                }
                break;
        }
    }

    /**
     * 最終エラーがキャンセルの場合、中断として例外をスローします。
     *
     * @param characteristicType BLEキャラクタリスティックタイプ
     * @throws InterruptedException 中断時
     */
    public void throwIfCancelled(BleCharacteristicType characteristicType) throws InterruptedException {

        // With no connection there is no last error to inspect, so the method returns and the
        // caller reports a plain failure.
        final BleConnection connection = bleConnection;

        if (connection == null) {

            return;
        }

        // Turns a library-level cancel into InterruptedException, so callers declared with throws
        // InterruptedException propagate it instead of returning false.
        if (connection.getLastError(characteristicType) == BleErrorCodes.CANCEL) {

            throw new InterruptedException();
        }
    }

}
