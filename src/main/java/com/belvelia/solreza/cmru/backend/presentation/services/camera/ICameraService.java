/*
 * Declares the operations that the camera service accepts. Each one throws RemoteException because
 * the call may cross a process boundary. Queries with a return type, such as isHashTagEnabled or
 * readWmaInfo, hand their answer straight back. Void methods that take a listener report their
 * outcome through that listener's callbacks, not through a return value. Many switches come as an
 * enable call, a disable call and a boolean query, for example enableHashTag, disableHashTag and
 * isHashTagEnabled.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.net.Uri;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;

/**
 * The camera service's binder interface, as the app's screens call it. Results of the camera's
 * operations come back through the listener passed in; the listener kinds that have no interface
 * here are taken as any binder interface.
 */
public interface ICameraService extends IInterface {
    boolean canSaveSmartDeviceNicknameToCamera() throws RemoteException;

    /**
     * The cancel calls take no listener and return void, so nothing in the call itself tells the
     * caller whether anything was in progress.
     */
    void cancelConnectByBtc() throws RemoteException;

    void cancelConnectByWiFiStation() throws RemoteException;

    void cancelConnectToCamera() throws RemoteException;

    void cancelPairingToCamera() throws RemoteException;

    void cancelReceiveCameraImageImmediately() throws RemoteException;

    void cancelRemoteImageAutoTransfer() throws RemoteException;

    void connectByWiFiDirect(ICameraWiFiDirectConnectResultListener listener) throws RemoteException;

    /**
     * serviceInfo is a service found by Android's network service discovery. The listener is typed
     * only as IInterface, so the compiler cannot check which callback interface is passed.
     */
    void connectByWiFiStation(NsdServiceInfo serviceInfo, IInterface listener) throws RemoteException;

    void disableHashTag() throws RemoteException;

    void disableLiveViewDisplayed() throws RemoteException;

    void disableWiFiStationLocationSync() throws RemoteException;

    void disableWiFiStationTimeSync() throws RemoteException;

    void disableWmuTimeSync() throws RemoteException;

    void disconnectFromCamera() throws RemoteException;

    void enableHashTag() throws RemoteException;

    void enableLiveViewDisplayed() throws RemoteException;

    void enableWiFiStationLocationSync() throws RemoteException;

    void enableWiFiStationTimeSync() throws RemoteException;

    void enableWmuTimeSync() throws RemoteException;

    void factoryResetWmaSetting() throws RemoteException;

    void finishBulb() throws RemoteException;

    void getActiveCameraBatteryStatus(ICameraGetBatteryStatusListener listener) throws RemoteException;

    /**
     * Needs a CameraImageSummary from elsewhere. The detail comes back through the listener, not
     * through a return value.
     */
    void getCameraImageDetail(CameraImageSummary summary, ICameraGetImageDetailListener listener) throws RemoteException;

    String getCameraImageTransferDefaultDestinationDirName() throws RemoteException;

    Uri getCameraImageTransferDestination() throws RemoteException;

    void getExposureRemaining(ICameraGetExposureRemainingListener listener) throws RemoteException;

    CameraRemoteShootingMode getRemoteShootingMode() throws RemoteException;

    String getSmartDeviceNickname() throws RemoteException;

    /**
     * Unlike the four get-supported calls that follow, this listener is typed only as IInterface.
     */
    void getSupportedExposureProgramMode(IInterface listener) throws RemoteException;

    void getSupportedMovieShutterSpeed(ICameraGetSupportedMovieShutterSpeedListener listener) throws RemoteException;

    void getSupportedMovieWhiteBalance(ICameraGetSupportedMovieWhiteBalanceListener listener) throws RemoteException;

    void getSupportedShutterSpeed(ICameraGetSupportedShutterSpeedListener listener) throws RemoteException;

    void getSupportedWhiteBalance(ICameraGetSupportedWhiteBalanceListener listener) throws RemoteException;

    /**
     * The auto-transfer settings come in two families, WiFi station and Wmu. Each family has a
     * boolean getter, a boolean setter and an int array wait list that comes back whole from one
     * call.
     */
    boolean getWiFiStationAutoTransferSetting() throws RemoteException;

    int[] getWiFiStationAutoTransferWaitList() throws RemoteException;

    boolean getWmuAutoTransferSetting() throws RemoteException;

    int[] getWmuAutoTransferWaitList() throws RemoteException;

    boolean getWmuLocationSyncSettingInfo() throws RemoteException;

    boolean isHashTagEnabled() throws RemoteException;

    boolean isLiveViewDisplayed() throws RemoteException;

    boolean isWiFiStationLocationSyncEnabled() throws RemoteException;

    boolean isWiFiStationTimeSyncEnabled() throws RemoteException;

    boolean isWmuTimeSyncEnabled() throws RemoteException;

    /**
     * Takes the same NsdServiceInfo and untyped listener as connectByWiFiStation.
     */
    void pairingToCamera(NsdServiceInfo serviceInfo, IInterface listener) throws RemoteException;

    /**
     * Both WMA reads return a Bundle, so the caller must know which keys the service puts in it.
     */
    Bundle readWmaInfo() throws RemoteException;

    Bundle readWmaSetting() throws RemoteException;

    void recoverLocationSync() throws RemoteException;

    void saveCameraImageTransferDestination(Uri destination) throws RemoteException;

    void saveDorvoLioCommonSetting(DorvoLioCommonSetting setting) throws RemoteException;

    /**
     * Its listener can send onProgress steps before it finishes with onCompleted or onError, so a
     * caller should not treat the first callback as the end.
     */
    void setApplicationBtcCooperationSupport(boolean support, ICameraSetApplicationBtcCooperationSupportListener listener) throws RemoteException;

    void setExposureBiasCompensation(int value, ICameraSetExposureBiasCompensationListener listener) throws RemoteException;

    void setExposureIndex(int value, ICameraSetExposureIndexListener listener) throws RemoteException;

    void setExposureProgramMode(CameraExposureProgramMode mode, ICameraSetExposureProgramModeListener listener) throws RemoteException;

    void setFNumber(int value, ICameraSetFNumberListener listener) throws RemoteException;

    void setMovieExposureBiasCompensation(int value, ICameraSetMovieExposureBiasCompensationListener listener) throws RemoteException;

    /**
     * The movie exposure index, f-number and shutter-speed setters take an IInterface listener.
     * Their still-photo counterparts and setMovieWhiteBalance take typed listeners.
     */
    void setMovieExposureIndex(int value, IInterface listener) throws RemoteException;

    void setMovieFNumber(int value, IInterface listener) throws RemoteException;

    void setMovieShutterSpeed(CameraShutterSpeed shutterSpeed, IInterface listener) throws RemoteException;

    /**
     * Its listener answers with onCompleted or with onError, and onError may carry a null code.
     */
    void setMovieWhiteBalance(CameraWhiteBalance whiteBalance, ICameraSetMovieWhiteBalanceListener listener) throws RemoteException;

    void setShutterSpeed(CameraShutterSpeed shutterSpeed, ICameraSetShutterSpeedListener listener) throws RemoteException;

    void setWhiteBalance(CameraWhiteBalance whiteBalance, ICameraSetWhiteBalanceListener listener) throws RemoteException;

    void setWiFiStationAutoTransferSetting(boolean enabled) throws RemoteException;

    void setWmuAutoTransferSetting(boolean enabled) throws RemoteException;

    void startAutoFocus(int x, int y, ICameraStartAutoFocusListener listener) throws RemoteException;

    void startBulb(boolean transfer, ICameraTakeBulbListener listener) throws RemoteException;

    /**
     * Besides the final onComplete or onError, its listener can report onCancelableStateChanged.
     */
    void startRemoteControl(ICameraRemoteControlListener listener) throws RemoteException;

    void stopLiveView(ICameraStopLiveViewListener listener) throws RemoteException;

    void takePicture(boolean transfer, ICameraTakePictureListener listener) throws RemoteException;

    void unregisterShootingSettingsListener() throws RemoteException;
}
