/*
 * Marshals calls of a background-service interface across a Binder boundary; its methods cover
 * transfers, account and firmware requests, Bluetooth and Wi-Fi connection, sessions, thumbnails,
 * live view and per-address device records. The nested Stub sits on the service side: it checks
 * the interface token, reads each call's arguments from the request Parcel in a fixed order, calls
 * the matching abstract method, and writes an exception header followed by any result. The nested
 * Proxy does the mirror work on the client side. It writes the token and arguments in that same
 * order, sends a blocking transaction, and reads the header and result back. Stub.asInterface
 * chooses between the two: an object in the same process is returned as is, and a remote IBinder
 * is wrapped in a Proxy. The two sides share only DESCRIPTOR and the FEATURE_* codes, so a change
 * to any method's arguments or result type must be made in the interface declaration, its Stub
 * case and its Proxy method together.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;

import java.util.List;
import java.util.Map;

/**
 * Every method declares RemoteException because a Proxy call can fail inside transact, or can
 * rethrow a failure the service reported through the reply header. When asInterface returns a
 * local Stub subclass, calls reach it directly, with no Parcel in between.
 */
public interface ILSBackgroundService extends IInterface {

    /**
     * Sent as FEATURE_DOWNLOAD_JOB_CREATE (FIRST_CALL_TRANSACTION + 4) with num as one int. The
     * reply carries only the exception header, so the call has no result.
     */
    void downloadJOBCreate(int num) throws RemoteException;

    /**
     * Sent as FEATURE_DOWNLOAD_RESUME (+5) with no argument beyond the interface token. The reply
     * holds only the exception header.
     */
    void downloadResume() throws RemoteException;

    /**
     * Sent as FEATURE_GET_BUTTERY_LEVEL (+2). Despite the getter-style name, the method is void
     * and the reply carries no value after the exception header.
     */
    void getButteryLevel() throws RemoteException;

    /**
     * Sent as FEATURE_GET_CAMERA_LIST (+6). The service writes the list with writeStringList and
     * the Proxy rebuilds it with createStringArrayList, so a null list on the service side comes
     * back as null rather than as an empty list.
     */
    List<String> getCameraList() throws RemoteException;

    /**
     * Sent as FEATURE_GET_CAMERA_BATTERY (+7). The result travels as one int, unchanged.
     */
    int getCameraBattery() throws RemoteException;

    /**
     * Sent as FEATURE_IS_LARGE_FILE_TRANSFER (+8). The boolean result is written as 1 or 0, and
     * the Proxy reads any nonzero int as true.
     */
    boolean isLargeFileTransfer() throws RemoteException;

    /**
     * Sent as FEATURE_GET_TRANSFER_STATE (+9). The int result is passed through unchanged; its
     * meaning is defined by the implementing service.
     */
    int getTransferState() throws RemoteException;

    /**
     * Sent as FEATURE_IS_MANUAL_TRANSFER_STATE (+10). Note that the method name and the constant
     * name are spelled differently. The boolean travels as 1 or 0.
     */
    boolean isManulalTransferState() throws RemoteException;

    /**
     * Sent as FEATURE_IS_AUTO_TRANSFER_STATE (+11). The boolean result travels as 1 or 0.
     */
    boolean isAutoTransferState() throws RemoteException;

    /**
     * Sent as FEATURE_GET_MANUAL_TRANSFER_PROGRESS (+12). The method is void, so the reply holds
     * only the exception header and no progress value.
     */
    void getManualTransferProgress() throws RemoteException;

    /**
     * Sent as FEATURE_GET_AUTO_TRANSFER_PROGRESS (+13). Like its manual counterpart, the method is
     * void and returns nothing through the reply.
     */
    void getAutoTransferProgress() throws RemoteException;

    /**
     * Sent as FEATURE_GET_MANUAL_TRANSFER_COMP_NUM (+14). The int result is passed through
     * unchanged.
     */
    int getManualTransferCompNum() throws RemoteException;

    /**
     * Sent as FEATURE_GET_MANUAL_TRANSFER_ALL_NUM (+15). The int result is passed through
     * unchanged.
     */
    int getManualTransferAllNum() throws RemoteException;

    /**
     * Sent as FEATURE_GET_MANUAL_TRANSFER_FAILED_NUM (+16). The int result is passed through
     * unchanged.
     */
    int getManualTransferFailedNum() throws RemoteException;

    /**
     * Sent as FEATURE_GET_AUTO_TRANSFER_COMP_NUM (+17). The int result is passed through
     * unchanged.
     */
    int getAutoTransferCompNum() throws RemoteException;

    /**
     * Sent as FEATURE_GET_AUTO_TRANSFER_ALL_NUM (+18). The int result is passed through unchanged.
     */
    int getAutoTransferAllNum() throws RemoteException;

    /**
     * Sent as FEATURE_GET_AUTO_TRANSFER_FAILED_NUM (+19). The int result is passed through
     * unchanged.
     */
    int getAutoTransferFailedNum() throws RemoteException;

    /**
     * Sent under the constant FEATURE_GET_TRANSFER_SIZE (+20), whose name lacks "manual". The
     * result is an int, so a size above Integer.MAX_VALUE cannot be carried.
     */
    int getManualTransferSize() throws RemoteException;

    /**
     * Sent as FEATURE_GET_WIFI_CONFIG_INFO (+21). The String result travels with writeString and
     * readString, so null survives the trip.
     */
    String getWifiConfigurationInfo() throws RemoteException;

    /**
     * Sent as FEATURE_GET_BT_CONFIG_INFO (+22). The String result may be null, as for the Wi-Fi
     * variant.
     */
    String getBTConfigurationInfo() throws RemoteException;

    /**
     * Sent as FEATURE_GET_CAMERA_CONFIG_INFO (+23). Unlike the two string-based configuration
     * getters, the result is a long, written with writeLong and read with readLong.
     */
    long getCameraConfigurationInfo() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_START_MANUAL_TRANSFER (+24). The wire order is the raw list (writeList),
     * then transferTarget as an int, then resizeTransfer as 1 or 0. The Stub reads the list back
     * with its own class loader, so every element must be a type Parcel can write and that loader
     * can resolve.
     */
    int reqStartManualTransfer(List fileName, int transferTarget, boolean resizeTransfer) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_END_MANUAL_TRANSFER (+25) with no arguments. The int status comes back
     * unchanged.
     */
    int reqEndManualTransfer() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CHANGE_COMMON_SETTING (+26). The single String goes out and an int
     * status comes back.
     */
    int reqChangeCommonSetting (String settingInfo) throws RemoteException;

    /**
     * Sent as FEATURE_SET_CONNECT_RETAIN (+27) as two ints, retainCamera first and retainAccount
     * second. The Stub relies on that order when it reads them.
     */
    void setConnectRetain(boolean retainCamera, boolean retainAccount) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_SIGN_UP_CLM_USER (+28). The map goes out with writeMap and reaches
     * the service as a new HashMap, so changes the service makes to it are not seen by a remote
     * caller.
     */
    int reqNisSignUpClmUser(Map info) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_SIGN_UP_CLM_USER_WITH_EXISTING_NIS_USER (+29). It uses the same
     * map-in, int-out layout as the plain sign-up call.
     */
    int reqNisSignUpClmUserWithExistingNisUser(Map info) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_UPLOAD_IMAGE (+30). The map of options goes out with writeMap and an
     * int status comes back.
     */
    int reqNisUploadImage(Map info) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_UPLOAD_CANCEL (+31) with no arguments. The result is an int status.
     */
    int reqNisUploadCancel() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_GET_COUNTRY_MASTER (+32). Only an int status returns, so any fetched
     * data has to reach the caller some other way than this reply.
     */
    int reqNisGetCountryMaster() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_GET_TERMS_OF_SERVICE (+33) with clientId and then clientSecret as
     * Strings. Both are strings, so swapping the order on one side would swap their values
     * silently.
     */
    int reqNisGetTermsOfService(String clientId, String clientSecret) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_AGREE_TERMS_OF_SERVICE (+34). It uses the same two-string order as
     * the terms-of-service request.
     */
    int reqNisAgreeTermsOfService(String clientId, String clientSecret) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_CONFIRM_EXISTING_NIS (+35). One String goes out and an int comes
     * back.
     */
    int reqNisConfirmExistingNis(String userId) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_SIGN_IN_CLM_USER_USE_ACCESS_TOKEN (+36) with no arguments. The int
     * status returns.
     */
    int reqNisSignInClmUserUseAccessToken() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_SIGN_IN_CLM_USER (+37) with userId first and password second, both
     * Strings. An int status returns.
     */
    int reqNisSignInClmUser(String userId, String password) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_REGISTER_PRODUCT (+38). The map goes out with writeMap and an int
     * status comes back.
     */
    int reqNisRegisterProduct(Map info) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_GET_LATEST_FIRMWARE_INFO (+39). A remote caller gets only the int
     * status; entries the service puts into its copy of the map are not written back.
     */
    int reqNisGetLatestFirmwareInfo(Map info) throws RemoteException;

    /**
     * Sent as FEATURE_SET_NIS_LATEST_FIRMWARE_INFO (+40). The map goes out and the reply carries
     * only the exception header.
     */
    void setNisLatestFirmwareInfo(Map info) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_CHECK_PASSWORD_NIS_USER (+41) with password first and scenery
     * second. The Stub's local names for these two reads differ from the parameter names here, but
     * the positional order is what binds them.
     */
    int reqNisCheckPasswordNisUser(String password, String scenery) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_NIS_CONFIRM_EXISTING_CLM (+42). One String goes out and an int comes
     * back.
     */
    int reqNisConfirmExistingClm(String userId) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_STOP_PTP_SERVICE (+43). It carries no arguments and returns an int
     * status.
     */
    int reqStopPtpService() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_RESUME_PTP_SERVICE (+44). It carries no arguments and returns an int
     * status.
     */
    int reqResumePtpService() throws RemoteException;

    /**
     * Sent as FEATURE_GET_CAMERA_CONNECT_STATE (+45). The int state is passed through unchanged.
     */
    int getCameraConnectState() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_CAMERA_CONNECT_LIST (+46). Only an int returns; no list travels in
     * the reply.
     */
    int reqGetCameraConnectList() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_END_CAMERA_CONNECT_LIST (+47). It carries no arguments and returns an
     * int.
     */
    int reqEndCameraConnectList() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CONNECT_CAMERA (+48) with bdAddress as one String. An int returns.
     */
    int reqConnectCamera(String bdAddress) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_DISCONNECT_CAMERA (+49). It carries no arguments and returns an int.
     */
    int reqDisconnectCamera() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_RELEASE_LSS (+50) with bdAddress as a String. An int returns.
     */
    int reqReleaseLss(String bdAddress) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CHANGE_CREDIT_SETTING_VALUE (+51). It carries no arguments and returns
     * an int.
     */
    int reqChangeCreditSettingValue() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_BT_PAIRING (+52). Unlike the Bluetooth calls that follow it, it returns
     * an int rather than a boolean.
     */
    int reqBTPairing() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CONNECT_BT (+53). The boolean travels as 1 or 0.
     */
    boolean reqConnectBT() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_DISCONNECT (+54). The boolean travels as 1 or 0.
     */
    boolean reqDisconnect() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CLOSE_SESSION (+55). The boolean travels as 1 or 0.
     */
    boolean reqCloseSession() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_IS_CONNECTED_BT (+56). The boolean travels as 1 or 0.
     */
    boolean reqIsConnectedBT() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_IS_CONNECTED_WIFI (+57). The boolean travels as 1 or 0.
     */
    boolean reqIsConnectedWiFi() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_OPEN_SESSION (+58). The boolean travels as 1 or 0.
     */
    boolean reqOpenSession() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_DSC_INFO (+59). Only a boolean returns; no information body travels
     * in the reply.
     */
    boolean reqGetDscInfo() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CHANGE_CAMERA_MODE (+60). The mode goes out as one int and a boolean
     * comes back.
     */
    boolean reqChangeCameraMode(int mode) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_THUMBNAIL_HANDLE (+61). Only a boolean returns; no handle travels in
     * the reply.
     */
    boolean reqGetThumbnailHandle() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_THUMBNAIL_INFO (+62). The index goes out as one int and a boolean
     * comes back.
     */
    boolean reqGetThumbnailInfo(int index) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_THUMBNAIL_BODY (+63). The index goes out as one int and a boolean
     * comes back; no image bytes travel in the reply.
     */
    boolean reqGetThumbnailBody(int index) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_SLOT_LIST (+64). It carries no arguments and returns a boolean.
     */
    boolean reqGetSlotList() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_DIRECTORY_LIST (+65). The index goes out as one int and a boolean
     * comes back.
     */
    boolean reqGetDirectoryList(int index) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_DIRECTORY_THUMBNAIL (+66). The handle is written as a presence int
     * (1 or 0) followed by its body only when it is non-null, so null can be passed and arrives as
     * null.
     */
    boolean reqGetDirectoryThumbnail(NkLObjectHandle obj) throws RemoteException;

    /**
     * Sent as FEATURE_CANCEL_GET_THUMBNAIL (+67). It carries no arguments and returns a boolean.
     */
    boolean cancelGetThumbnail() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_DIRECTORY_OBJECT_INFO (+68). The index goes out as one int and a
     * boolean comes back.
     */
    boolean reqGetDirectoryObjectInfo(int index) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_LARGE_THUMBNAIL (+69). It uses the same nullable presence-flag
     * layout for the handle as the directory thumbnail call.
     */
    boolean reqGetLargeThumbnail(NkLObjectHandle obj) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_START_SELECT_IMAGE_TRANSFER (+70). The typed list goes first
     * (writeTypedList), then type as an int. A null list arrives as null, and null elements keep
     * their place in the list.
     */
    boolean reqStartSelectImageTransfer(List<NkLObjectHandle> handle, int type) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CANCEL_SELECT_IMAGE_TRANSFER (+71). It carries no arguments and returns
     * a boolean.
     */
    boolean reqCancelSelectImageTransfer() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_DSC_CONDITION (+72). It carries no arguments and returns a boolean.
     */
    boolean reqGetDscCondition() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_START_LIVEVIEW (+73). It carries no arguments and returns a boolean.
     */
    boolean reqStartLiveView() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_START_LIVEVIEW_IMAGE (+74). imageQuality goes out as one int and a
     * boolean comes back.
     */
    boolean reqStartLiveViewImage(int imageQuality) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_EXECUTE_RELEASE (+75) with afMode first and shootMode second. Both are
     * ints, so the order alone tells them apart.
     */
    boolean reqExecuteRelease(int afMode, int shootMode) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CHANGE_AF_AREA (+76) with x first and y second, each as an int.
     */
    boolean reqChangeAfArea(int x, int y) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CHANGE_AF_MODE (+77). The boolean argument goes out as 1 or 0, and a
     * boolean comes back.
     */
    boolean reqChangeAfMode(boolean isCivilian) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CHECK_RELEASE_MODE (+78). It carries no arguments and returns a boolean.
     */
    boolean reqCheckReleaseMode() throws RemoteException;

    /**
     * Sent as FEATURE_CHECK_SUPPORT_ZOOM (+79). It carries no arguments and returns a boolean.
     */
    boolean checkSupportZoom() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CHANGE_ZOOM_RATIO (+80) with zoomCount first and zoomSpeed second, each
     * as an int.
     */
    boolean reqChangeZoomRatio(int zoomCount, int zoomSpeed) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_PAUSE_LIVEVIEW_IMAGE (+81). It carries no arguments and returns a
     * boolean.
     */
    boolean reqPauseLiveViewImage() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_STOP_LIVEVIEW_IMAGE (+82). It carries no arguments and returns a
     * boolean.
     */
    boolean reqStopLiveViewImage() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_RESTART_LIVEVIEW_IMAGE (+83). It carries no arguments and returns a
     * boolean.
     */
    boolean reqRestartLiveViewImage() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_END_LIVEVIEW (+84). isConnectCamera goes out as 1 or 0.
     */
    boolean reqEndLiveView(boolean isConnectCamera) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_IMAGE (+85) in this order: mode as an int, a presence int, the
     * handle body if present, getSize as an int, then saveOption as an int. A null handle
     * therefore takes up one int on the wire.
     */
    boolean reqGetImage(int mode, NkLObjectHandle objHandle, int getSize, int saveOption) throws RemoteException;

    /**
     * Sent as FEATURE_GET_CAMERA_INFO_STRING (+86). mapKey goes out as an int and a nullable
     * String comes back.
     */
    String reqGetCameraInfoString(int mapKey) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CHECK_LSS (+87). bdAddress goes out as a String and a boolean comes
     * back.
     */
    boolean reqCheckLss(String bdAddress) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_UPDATE_LSS (+88). bdAddress goes out as a String and an int comes back.
     */
    int reqUpdateLss(String bdAddress) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_LAST_CONNECTED_DATE (+89). bdAddress goes out as a String and a long
     * comes back.
     */
    long reqGetLastConnectedDate(String bdAddress) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_UPDATE_LAST_CONNECTED_DATE (+90) with the String written before the
     * long. An int comes back.
     */
    int reqUpdateLastConnectedDate(String bdAddress, long date) throws RemoteException;

    /**
     * Sent as FEATURE_GET_CONTROLLER_STATE (+91). The int state is passed through unchanged.
     */
    int getControllerState() throws RemoteException;

    /**
     * Sent as FEATURE_CLEAR_ARRAYLISTS (+92). It carries no arguments and the reply holds only the
     * exception header.
     */
    void clearArrayLists() throws RemoteException;

    /**
     * Sent as FEATURE_IS_WIFI_SETTING (+93). The boolean travels as 1 or 0.
     */
    boolean isWiFiSetting() throws RemoteException;

    /**
     * Sent as FEATURE_IS_WIFI_SSID (+94). Despite the is- prefix it answers with a String, which
     * may be null.
     */
    String isWifiSSID() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_CONNECT_WIFI (+95). It carries no arguments and returns a boolean.
     */
    boolean reqConnectWiFi() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_CAMERA_NAME_USE_MAC_ADDRESS (+96). A String goes out and an int
     * comes back; no name string travels in the reply.
     */
    int reqGetCameraNameUseMacAddress(String value) throws RemoteException;

    /**
     * Sent as FEATURE_GET_BLE_DEVICE_INFO_STRING (+97). An int key goes out and a nullable String
     * comes back.
     */
    String getBleDeviceInfoString(int value) throws RemoteException;

    /**
     * Sent as FEATURE_GET_BLE_DEVICE_INFO_VALUE (+98). An int key goes out and a long comes back.
     */
    long getBleDeviceInfoValue(int value) throws RemoteException;

    /**
     * Sent as FEATURE_GET_BLE_AUTO_CONNECT_STATE (+99). The state comes back as an int rather than
     * a boolean.
     */
    int getBleAutoConnectState() throws RemoteException;

    /**
     * Sent as FEATURE_SET_BLE_AUTO_CONNECT (+100). enabled goes out as 1 or 0 and nothing comes
     * back.
     */
    void setBleAutoConnect(boolean enabled) throws RemoteException;

    /**
     * Sent as FEATURE_SET_BLE_FORCE_AUTO_CONNECT (+101). It uses the same 1-or-0 layout as
     * setBleAutoConnect.
     */
    void setBleForceAutoConnect(boolean enabled) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_BLE_READ_CHARACTERISTIC (+102). type goes out as an int and nothing
     * comes back.
     */
    void reqBleReadCharacteristic(int type) throws RemoteException;

    /**
     * Sent as FEATURE_NOTIFY_COMPLETE_CAMERA_PAIRING (+103). It carries no arguments and returns
     * nothing.
     */
    void notifyCompleteCameraPairing() throws RemoteException;

    /**
     * Sent as FEATURE_NOTIFY_RELEASE_CAMERA_PAIRING (+104). It carries no arguments and returns
     * nothing.
     */
    void notifyReleaseCameraPairing() throws RemoteException;

    /**
     * Sent under FEATURE_SET_POWER_CONTROL (+105), whose name does not match the method's. The int
     * goes out unchanged.
     */
    void reqPowerControl(int largeNums) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_CLM_REGISTRATION_RESULT (+106). bdAddress goes out and a boolean
     * comes back.
     */
    boolean reqGetCLMregistrationResult(String bdAddress) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_SET_CLM_REGISTRATION_RESULT (+107) with bdAddress first, then result as
     * 1 or 0. Nothing comes back.
     */
    void reqSetCLMregistrationResult(String bdAddress, boolean result) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_PRODUCT_MODEL_NUMBER (+108). bdAddress goes out and a nullable
     * String comes back.
     */
    String reqGetProductModelNumber(String bdAddress) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_SET_PRODUCT_MODEL_NUMBER (+109) with bdAddress first and modelNumber
     * second, both Strings.
     */
    void reqSetProductModelNumber(String bdAddress, String modelNumber) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_PRODUCT_SERIAL_NUMBER (+110). bdAddress goes out and a nullable
     * String comes back.
     */
    String reqGetProductSerialNumber(String bdAddress) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_SET_PRODUCT_SERIAL_NUMBER (+111) with bdAddress first and serialNumber
     * second.
     */
    void reqSetProductSerialNumber(String bdAddress, String serialNumber) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_GET_CLM_REGISTRATION_RESULTS (+112). The result is a string list, and a
     * null list from the service comes back as null.
     */
    List<String> reqGetCLMregistrationResults() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_RE_START_CAMERA_CONNECT_LIST (+113). It carries no arguments and returns
     * an int.
     */
    int reqReStartCameraConnectList() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_RE_CONNECT_CAMERA (+114). It carries no arguments and returns an int.
     */
    int reqReConnectCamera() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_PTP_DISCONNECT (+115). One int goes out and nothing comes back.
     */
    void reqPTPDisconnect(int normalPTP) throws RemoteException;

    /**
     * Sent as FEATURE_CHECK_COMPLETE_CAMERA_PAIRING (+116). It carries no arguments and returns a
     * boolean.
     */
    boolean checkCompleteCameraPairing() throws RemoteException;

    /**
     * Sent as FEATURE_REQ_TERMINATE_CAPTURE (+117). It carries no arguments and returns a boolean.
     */
    boolean reqTerminateCapture() throws RemoteException;

    /**
     * Sent as FEATURE_SET_BLE_SCAN_MODE (+118). scanMode goes out as one int.
     */
    void setBleScanMode( int scanMode ) throws RemoteException;

    /**
     * Sent as FEATURE_REQ_DISCONNECT_BLE (+119). It carries no arguments and returns nothing.
     */
    void reqDisconnectBLE() throws RemoteException;

    /**
     * Sent as FEATURE_CHANGE_AUTOLINK_STATE (+120). onState goes out as 1 or 0.
     */
    void changeAutoLinkState(boolean onState) throws RemoteException;

    /**
     * Sent as FEATURE_CHANGE_RECEIVE_SETTING (+121). JobID goes out as an int and a boolean comes
     * back.
     */
    boolean changeReceiveSetting(int JobID) throws RemoteException;

    /**
     * Sent as FEATURE_PROC_AUTOLINK_OFF_STATE (+122), the highest code in use. It carries no
     * arguments.
     */
    void procAutoLinkOffState() throws RemoteException;

    /**
     * Sent as FEATURE_REGISTER_CALLBACK (FIRST_CALL_TRANSACTION + 0). The callback crosses as its
     * IBinder through writeStrongBinder, and a null callback is written as a null binder.
     */
    void registerCallback(ILSBackgroundServiceCallback cb) throws RemoteException;

    /**
     * Sent as FEATURE_UNREGISTER_CALLBACK (+1). It uses the same binder layout as
     * registerCallback; the service side receives an object rebuilt from that binder, not the
     * caller's own instance.
     */
    void unregisterCallback(ILSBackgroundServiceCallback cb) throws RemoteException;

    /**
     * Sent as FEATURE_TEST_MESSAGE_REQUEST (+3). One String goes out and one String comes back.
     */
    String TestMessageRequest(String value) throws RemoteException;

    /**
     * Service-side base class. A concrete subclass implements the interface methods. Transactions
     * from other processes arrive in onTransact on a Binder thread, which decodes each one and
     * calls those methods.
     */
    abstract class Stub extends Binder implements ILSBackgroundService {
        /**
         * The interface token. Every Proxy call writes it first and every Stub case checks it. It
         * is also the key under which the constructor attaches the Stub, so both sides and
         * queryLocalInterface must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.belvelia.solreza.cmru.ui.background.ILSBackgroundService";
        /**
         * The codes occupy FIRST_CALL_TRANSACTION + 0 through + 122 with no gaps, though they are
         * declared out of numeric order; for example, buttery level is +2 and test message is +3.
         * Two constants with the same value would stop onTransact from compiling, because switch
         * case labels must be distinct.
         */
        static final int FEATURE_REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION;
        static final int FEATURE_UNREGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int FEATURE_DOWNLOAD_JOB_CREATE = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int FEATURE_DOWNLOAD_RESUME = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int FEATURE_IS_LARGE_FILE_TRANSFER = IBinder.FIRST_CALL_TRANSACTION + 8;
        /**
         * Declared after +8 but holds +2, between the callback codes and the test message code.
         */
        static final int FEATURE_GET_BUTTERY_LEVEL = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int FEATURE_GET_CAMERA_LIST = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int FEATURE_GET_CAMERA_BATTERY = IBinder.FIRST_CALL_TRANSACTION + 7;
        /**
         * Holds +3, so the test message request sits among the lowest codes even though its
         * constant is declared here.
         */
        static final int FEATURE_TEST_MESSAGE_REQUEST = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int FEATURE_GET_TRANSFER_STATE = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int FEATURE_IS_MANUAL_TRANSFER_STATE = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int FEATURE_IS_AUTO_TRANSFER_STATE = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int FEATURE_GET_MANUAL_TRANSFER_PROGRESS = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int FEATURE_GET_AUTO_TRANSFER_PROGRESS = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int FEATURE_GET_MANUAL_TRANSFER_COMP_NUM = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int FEATURE_GET_MANUAL_TRANSFER_ALL_NUM = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int FEATURE_GET_MANUAL_TRANSFER_FAILED_NUM = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int FEATURE_GET_AUTO_TRANSFER_COMP_NUM = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int FEATURE_GET_AUTO_TRANSFER_ALL_NUM = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int FEATURE_GET_AUTO_TRANSFER_FAILED_NUM = IBinder.FIRST_CALL_TRANSACTION + 19;
        /**
         * This constant selects getManualTransferSize in onTransact and in the Proxy; the "manual"
         * part of the name is missing only from the constant.
         */
        static final int FEATURE_GET_TRANSFER_SIZE = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int FEATURE_GET_WIFI_CONFIG_INFO = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int FEATURE_GET_BT_CONFIG_INFO = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int FEATURE_GET_CAMERA_CONFIG_INFO = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int FEATURE_REQ_START_MANUAL_TRANSFER = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int FEATURE_REQ_END_MANUAL_TRANSFER = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int FEATURE_REQ_CHANGE_COMMON_SETTING = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int FEATURE_SET_CONNECT_RETAIN = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int FEATURE_REQ_NIS_SIGN_UP_CLM_USER = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int FEATURE_REQ_NIS_SIGN_UP_CLM_USER_WITH_EXISTING_NIS_USER = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int FEATURE_REQ_NIS_UPLOAD_IMAGE = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int FEATURE_REQ_NIS_UPLOAD_CANCEL = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int FEATURE_REQ_NIS_GET_COUNTRY_MASTER = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int FEATURE_REQ_NIS_GET_TERMS_OF_SERVICE = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int FEATURE_REQ_NIS_AGREE_TERMS_OF_SERVICE = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int FEATURE_REQ_NIS_CONFIRM_EXISTING_NIS = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int FEATURE_REQ_NIS_SIGN_IN_CLM_USER_USE_ACCESS_TOKEN = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int FEATURE_REQ_NIS_SIGN_IN_CLM_USER = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int FEATURE_REQ_NIS_REGISTER_PRODUCT = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int FEATURE_REQ_NIS_GET_LATEST_FIRMWARE_INFO = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int FEATURE_SET_NIS_LATEST_FIRMWARE_INFO = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int FEATURE_REQ_NIS_CHECK_PASSWORD_NIS_USER = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int FEATURE_REQ_NIS_CONFIRM_EXISTING_CLM = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int FEATURE_REQ_STOP_PTP_SERVICE = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int FEATURE_REQ_RESUME_PTP_SERVICE = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int FEATURE_GET_CAMERA_CONNECT_STATE = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int FEATURE_REQ_GET_CAMERA_CONNECT_LIST = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int FEATURE_REQ_END_CAMERA_CONNECT_LIST = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int FEATURE_REQ_CONNECT_CAMERA = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int FEATURE_REQ_DISCONNECT_CAMERA = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int FEATURE_REQ_RELEASE_LSS = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int FEATURE_REQ_CHANGE_CREDIT_SETTING_VALUE = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int FEATURE_REQ_BT_PAIRING = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int FEATURE_REQ_CONNECT_BT = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int FEATURE_REQ_DISCONNECT = IBinder.FIRST_CALL_TRANSACTION + 54;
        static final int FEATURE_REQ_CLOSE_SESSION = IBinder.FIRST_CALL_TRANSACTION + 55;
        static final int FEATURE_REQ_IS_CONNECTED_BT = IBinder.FIRST_CALL_TRANSACTION + 56;
        static final int FEATURE_REQ_IS_CONNECTED_WIFI = IBinder.FIRST_CALL_TRANSACTION + 57;
        static final int FEATURE_REQ_OPEN_SESSION = IBinder.FIRST_CALL_TRANSACTION + 58;
        static final int FEATURE_REQ_GET_DSC_INFO = IBinder.FIRST_CALL_TRANSACTION + 59;
        static final int FEATURE_REQ_CHANGE_CAMERA_MODE = IBinder.FIRST_CALL_TRANSACTION + 60;
        static final int FEATURE_REQ_GET_THUMBNAIL_HANDLE = IBinder.FIRST_CALL_TRANSACTION + 61;
        static final int FEATURE_REQ_GET_THUMBNAIL_INFO = IBinder.FIRST_CALL_TRANSACTION + 62;
        static final int FEATURE_REQ_GET_THUMBNAIL_BODY = IBinder.FIRST_CALL_TRANSACTION + 63;
        static final int FEATURE_REQ_GET_SLOT_LIST = IBinder.FIRST_CALL_TRANSACTION + 64;
        static final int FEATURE_REQ_GET_DIRECTORY_LIST = IBinder.FIRST_CALL_TRANSACTION + 65;
        static final int FEATURE_REQ_GET_DIRECTORY_THUMBNAIL = IBinder.FIRST_CALL_TRANSACTION + 66;
        static final int FEATURE_CANCEL_GET_THUMBNAIL = IBinder.FIRST_CALL_TRANSACTION + 67;
        static final int FEATURE_REQ_GET_DIRECTORY_OBJECT_INFO = IBinder.FIRST_CALL_TRANSACTION + 68;
        static final int FEATURE_REQ_GET_LARGE_THUMBNAIL = IBinder.FIRST_CALL_TRANSACTION + 69;
        static final int FEATURE_REQ_START_SELECT_IMAGE_TRANSFER = IBinder.FIRST_CALL_TRANSACTION + 70;
        static final int FEATURE_REQ_CANCEL_SELECT_IMAGE_TRANSFER = IBinder.FIRST_CALL_TRANSACTION + 71;
        static final int FEATURE_REQ_GET_DSC_CONDITION = IBinder.FIRST_CALL_TRANSACTION + 72;
        static final int FEATURE_REQ_START_LIVEVIEW = IBinder.FIRST_CALL_TRANSACTION + 73;
        static final int FEATURE_REQ_START_LIVEVIEW_IMAGE = IBinder.FIRST_CALL_TRANSACTION + 74;
        static final int FEATURE_REQ_EXECUTE_RELEASE = IBinder.FIRST_CALL_TRANSACTION + 75;
        static final int FEATURE_REQ_CHANGE_AF_AREA = IBinder.FIRST_CALL_TRANSACTION + 76;
        static final int FEATURE_REQ_CHANGE_AF_MODE = IBinder.FIRST_CALL_TRANSACTION + 77;
        static final int FEATURE_REQ_CHECK_RELEASE_MODE = IBinder.FIRST_CALL_TRANSACTION + 78;
        static final int FEATURE_CHECK_SUPPORT_ZOOM = IBinder.FIRST_CALL_TRANSACTION + 79;
        static final int FEATURE_REQ_CHANGE_ZOOM_RATIO = IBinder.FIRST_CALL_TRANSACTION + 80;
        static final int FEATURE_REQ_PAUSE_LIVEVIEW_IMAGE = IBinder.FIRST_CALL_TRANSACTION + 81;
        static final int FEATURE_REQ_STOP_LIVEVIEW_IMAGE = IBinder.FIRST_CALL_TRANSACTION + 82;
        static final int FEATURE_REQ_RESTART_LIVEVIEW_IMAGE = IBinder.FIRST_CALL_TRANSACTION + 83;
        static final int FEATURE_REQ_END_LIVEVIEW = IBinder.FIRST_CALL_TRANSACTION + 84;
        static final int FEATURE_REQ_GET_IMAGE = IBinder.FIRST_CALL_TRANSACTION + 85;
        static final int FEATURE_GET_CAMERA_INFO_STRING = IBinder.FIRST_CALL_TRANSACTION + 86;
        static final int FEATURE_REQ_CHECK_LSS = IBinder.FIRST_CALL_TRANSACTION + 87;
        static final int FEATURE_REQ_UPDATE_LSS = IBinder.FIRST_CALL_TRANSACTION + 88;
        static final int FEATURE_REQ_GET_LAST_CONNECTED_DATE = IBinder.FIRST_CALL_TRANSACTION + 89;
        static final int FEATURE_REQ_UPDATE_LAST_CONNECTED_DATE = IBinder.FIRST_CALL_TRANSACTION + 90;
        static final int FEATURE_GET_CONTROLLER_STATE = IBinder.FIRST_CALL_TRANSACTION + 91;
        static final int FEATURE_CLEAR_ARRAYLISTS = IBinder.FIRST_CALL_TRANSACTION + 92;
        static final int FEATURE_IS_WIFI_SETTING = IBinder.FIRST_CALL_TRANSACTION + 93;
        static final int FEATURE_IS_WIFI_SSID = IBinder.FIRST_CALL_TRANSACTION + 94;
        static final int FEATURE_REQ_CONNECT_WIFI = IBinder.FIRST_CALL_TRANSACTION + 95;
        static final int FEATURE_REQ_GET_CAMERA_NAME_USE_MAC_ADDRESS = IBinder.FIRST_CALL_TRANSACTION + 96;
        static final int FEATURE_GET_BLE_DEVICE_INFO_STRING = IBinder.FIRST_CALL_TRANSACTION + 97;
        static final int FEATURE_GET_BLE_DEVICE_INFO_VALUE = IBinder.FIRST_CALL_TRANSACTION + 98;
        static final int FEATURE_GET_BLE_AUTO_CONNECT_STATE = IBinder.FIRST_CALL_TRANSACTION + 99;
        static final int FEATURE_SET_BLE_AUTO_CONNECT = IBinder.FIRST_CALL_TRANSACTION + 100;
        static final int FEATURE_SET_BLE_FORCE_AUTO_CONNECT = IBinder.FIRST_CALL_TRANSACTION + 101;
        static final int FEATURE_REQ_BLE_READ_CHARACTERISTIC = IBinder.FIRST_CALL_TRANSACTION + 102;
        static final int FEATURE_NOTIFY_COMPLETE_CAMERA_PAIRING = IBinder.FIRST_CALL_TRANSACTION + 103;
        static final int FEATURE_NOTIFY_RELEASE_CAMERA_PAIRING = IBinder.FIRST_CALL_TRANSACTION + 104;
        /**
         * This constant carries reqPowerControl; the "SET" in its name is not reflected in the
         * method name.
         */
        static final int FEATURE_SET_POWER_CONTROL = IBinder.FIRST_CALL_TRANSACTION + 105;
        static final int FEATURE_REQ_GET_CLM_REGISTRATION_RESULT = IBinder.FIRST_CALL_TRANSACTION + 106;
        static final int FEATURE_REQ_SET_CLM_REGISTRATION_RESULT = IBinder.FIRST_CALL_TRANSACTION + 107;
        static final int FEATURE_REQ_GET_PRODUCT_MODEL_NUMBER = IBinder.FIRST_CALL_TRANSACTION + 108;
        static final int FEATURE_REQ_SET_PRODUCT_MODEL_NUMBER = IBinder.FIRST_CALL_TRANSACTION + 109;
        static final int FEATURE_REQ_GET_PRODUCT_SERIAL_NUMBER = IBinder.FIRST_CALL_TRANSACTION + 110;
        static final int FEATURE_REQ_SET_PRODUCT_SERIAL_NUMBER = IBinder.FIRST_CALL_TRANSACTION + 111;
        static final int FEATURE_REQ_GET_CLM_REGISTRATION_RESULTS = IBinder.FIRST_CALL_TRANSACTION + 112;
        static final int FEATURE_REQ_RE_START_CAMERA_CONNECT_LIST = IBinder.FIRST_CALL_TRANSACTION + 113;
        static final int FEATURE_REQ_RE_CONNECT_CAMERA = IBinder.FIRST_CALL_TRANSACTION + 114;
        static final int FEATURE_REQ_PTP_DISCONNECT = IBinder.FIRST_CALL_TRANSACTION + 115;
        static final int FEATURE_CHECK_COMPLETE_CAMERA_PAIRING = IBinder.FIRST_CALL_TRANSACTION + 116;
        static final int FEATURE_REQ_TERMINATE_CAPTURE = IBinder.FIRST_CALL_TRANSACTION + 117;
        static final int FEATURE_SET_BLE_SCAN_MODE = IBinder.FIRST_CALL_TRANSACTION + 118;
        static final int FEATURE_REQ_DISCONNECT_BLE = IBinder.FIRST_CALL_TRANSACTION + 119;
        static final int FEATURE_CHANGE_AUTOLINK_STATE = IBinder.FIRST_CALL_TRANSACTION + 120;
        static final int FEATURE_CHANGE_RECEIVE_SETTING = IBinder.FIRST_CALL_TRANSACTION + 121;
        /**
         * The last code in use is +122. A new method needs a fresh constant above it, plus a Stub
         * case and a Proxy method that read and write the arguments in the same order.
         */
        static final int FEATURE_PROC_AUTOLINK_OFF_STATE = IBinder.FIRST_CALL_TRANSACTION + 122;

        /**
         * attachInterface ties this object to DESCRIPTOR, so that queryLocalInterface on it
         * returns the Stub itself. Without it, asInterface would wrap even a same-process Stub in
         * a Proxy, and every call would be parceled.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.belvelia.solreza.cmru.ui.background.ILSBackgroundService interface,
         * generating a proxy if needed.
         */
        public static ILSBackgroundService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy that would fail with a
            // NullPointerException on its first transact.
            if ((obj == null)) {
                return null;
            }
            // For a binder that belongs to this process and was attached under DESCRIPTOR, this
            // returns the attached object; for a binder from another process it returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test sends an object attached under the same descriptor, but not
            // implementing this interface, to the Proxy path instead of failing with a
            // ClassCastException.
            if (((iin != null) && (iin instanceof ILSBackgroundService))) {
                return ((ILSBackgroundService) iin);
            }
            // This is the cross-process case: each method on the returned Proxy becomes a blocking
            // transact on obj.
            return new Proxy(obj);
        }

        /**
         * A Stub is its own Binder, so handing this out lets other processes reach onTransact. The
         * Proxy's version instead returns the remote binder it wraps.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case checks the token, reads the arguments in the order the Proxy wrote
         * them, calls the method, then writes the exception header and the result, and returns
         * true. If the method throws, the header and result are never written and the exception
         * leaves onTransact for Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The local copy of DESCRIPTOR is what every case passes to enforceInterface.
            String descriptor = DESCRIPTOR;
            switch (code) {
                // The descriptor query from the Binder framework is answered with the string
                // alone. It writes no exception header and skips enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case FEATURE_DOWNLOAD_JOB_CREATE: {
                    // enforceInterface reads the token the Proxy put first and throws
                    // SecurityException on a mismatch, before any argument is consumed.
                    data.enforceInterface(descriptor);
                    // The single int is read inline as the argument; it is the one int the Proxy
                    // wrote after the token.
                    this.downloadJOBCreate(data.readInt());
                    // writeNoException writes the header that the Proxy's readException checks.
                    // Void calls write nothing after it.
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_DOWNLOAD_RESUME: {
                    data.enforceInterface(descriptor);
                    this.downloadResume();
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_GET_BUTTERY_LEVEL: {
                    data.enforceInterface(descriptor);
                    this.getButteryLevel();
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_GET_CAMERA_LIST: {
                    data.enforceInterface(descriptor);
                    // The list comes straight from the implementation; writeStringList writes a
                    // null list as length -1, which the Proxy turns back into null.
                    List<String> result_get_camera_list = this.getCameraList();
                    reply.writeNoException();
                    reply.writeStringList(result_get_camera_list);
                    return true;
                }
                case FEATURE_GET_CAMERA_BATTERY: {
                    data.enforceInterface(descriptor);
                    // The result is kept in a local so that writeNoException can be written before
                    // the value; the Proxy reads the header first.
                    int result_get_camera_battery = this.getCameraBattery();
                    reply.writeNoException();
                    reply.writeInt(result_get_camera_battery);
                    return true;
                }
                case FEATURE_IS_LARGE_FILE_TRANSFER: {
                    data.enforceInterface(descriptor);
                    boolean result_is_large_file_transfer = this.isLargeFileTransfer();
                    reply.writeNoException();
                    // Booleans cross as ints: true becomes 1 and false becomes 0.
                    reply.writeInt(result_is_large_file_transfer ? 1 : 0);
                    return true;
                }
                case FEATURE_GET_TRANSFER_STATE: {
                    data.enforceInterface(descriptor);
                    int result_get_transfer_state = this.getTransferState();
                    reply.writeNoException();
                    reply.writeInt(result_get_transfer_state);
                    return true;
                }
                case FEATURE_IS_MANUAL_TRANSFER_STATE: {
                    data.enforceInterface(descriptor);
                    boolean result_is_manual_transfer_state = this.isManulalTransferState();
                    reply.writeNoException();
                    reply.writeInt(result_is_manual_transfer_state ? 1 : 0);
                    return true;
                }
                case FEATURE_IS_AUTO_TRANSFER_STATE: {
                    data.enforceInterface(descriptor);
                    boolean result_is_auto_transfer_state = this.isAutoTransferState();
                    reply.writeNoException();
                    reply.writeInt(result_is_auto_transfer_state ? 1 : 0);
                    return true;
                }
                case FEATURE_GET_MANUAL_TRANSFER_PROGRESS: {
                    data.enforceInterface(descriptor);
                    // The call is made only for its effect; nothing follows the header in the
                    // reply.
                    this.getManualTransferProgress();
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_GET_AUTO_TRANSFER_PROGRESS: {
                    data.enforceInterface(descriptor);
                    this.getAutoTransferProgress();
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_GET_MANUAL_TRANSFER_COMP_NUM: {
                    data.enforceInterface(descriptor);
                    int result_get_manual_transfer_comp_num = this.getManualTransferCompNum();
                    reply.writeNoException();
                    reply.writeInt(result_get_manual_transfer_comp_num);
                    return true;
                }
                case FEATURE_GET_MANUAL_TRANSFER_ALL_NUM: {
                    data.enforceInterface(descriptor);
                    int result_get_manual_transfer_all_num = this.getManualTransferAllNum();
                    reply.writeNoException();
                    reply.writeInt(result_get_manual_transfer_all_num);
                    return true;
                }
                case FEATURE_GET_MANUAL_TRANSFER_FAILED_NUM: {
                    data.enforceInterface(descriptor);
                    int result_get_manual_transfer_failed_num = this.getManualTransferFailedNum();
                    reply.writeNoException();
                    reply.writeInt(result_get_manual_transfer_failed_num);
                    return true;
                }
                case FEATURE_GET_AUTO_TRANSFER_COMP_NUM: {
                    data.enforceInterface(descriptor);
                    int result_get_auto_transfer_comp_num = this.getAutoTransferCompNum();
                    reply.writeNoException();
                    reply.writeInt(result_get_auto_transfer_comp_num);
                    return true;
                }
                case FEATURE_GET_AUTO_TRANSFER_ALL_NUM: {
                    data.enforceInterface(descriptor);
                    int result_get_auto_transfer_all_num = this.getAutoTransferAllNum();
                    reply.writeNoException();
                    reply.writeInt(result_get_auto_transfer_all_num);
                    return true;
                }
                case FEATURE_GET_AUTO_TRANSFER_FAILED_NUM: {
                    data.enforceInterface(descriptor);
                    int result_get_auto_transfer_failed_num = this.getAutoTransferFailedNum();
                    reply.writeNoException();
                    reply.writeInt(result_get_auto_transfer_failed_num);
                    return true;
                }
                case FEATURE_GET_TRANSFER_SIZE: {
                    data.enforceInterface(descriptor);
                    // The int written here is what the Proxy's getManualTransferSize reads.
                    int result_get_manual_transfer_size = this.getManualTransferSize();
                    reply.writeNoException();
                    reply.writeInt(result_get_manual_transfer_size);
                    return true;
                }
                case FEATURE_GET_WIFI_CONFIG_INFO: {
                    data.enforceInterface(descriptor);
                    String result_get_wifi_config_info = this.getWifiConfigurationInfo();
                    reply.writeNoException();
                    reply.writeString(result_get_wifi_config_info);
                    return true;
                }
                case FEATURE_GET_BT_CONFIG_INFO: {
                    data.enforceInterface(descriptor);
                    String result_get_bt_config_info = this.getBTConfigurationInfo();
                    reply.writeNoException();
                    reply.writeString(result_get_bt_config_info);
                    return true;
                }
                case FEATURE_GET_CAMERA_CONFIG_INFO: {
                    data.enforceInterface(descriptor);
                    // The long is written with writeLong. The Proxy must read it with readLong, or
                    // the reply would be misread.
                    long result_get_camera_config_info = this.getCameraConfigurationInfo();
                    reply.writeNoException();
                    reply.writeLong(result_get_camera_config_info);
                    return true;
                }
                case FEATURE_REQ_START_MANUAL_TRANSFER: {
                    data.enforceInterface(descriptor);
                    // The raw list is read with this class's loader, so any Parcelable or
                    // Serializable element must be loadable by it. Element types are not checked
                    // before reqStartManualTransfer sees them.
                    List _data_0 = data.readArrayList(this.getClass().getClassLoader());
                    // transferTarget is read right after the list, matching the Proxy's second
                    // write.
                    int _data_1 = data.readInt();
                    // Any nonzero int counts as true, and the Proxy writes only 1 or 0.
                    boolean _data_2 = data.readInt() != 0;
                    int result_req_start_manual_transfer = this.reqStartManualTransfer(_data_0, _data_1, _data_2);
                    reply.writeNoException();
                    reply.writeInt(result_req_start_manual_transfer);
                    return true;
                }
                case FEATURE_REQ_END_MANUAL_TRANSFER: {
                    data.enforceInterface(descriptor);
                    int result_req_end_manual_transfer = this.reqEndManualTransfer();
                    reply.writeNoException();
                    reply.writeInt(result_req_end_manual_transfer);
                    return true;
                }
                case FEATURE_REQ_CHANGE_COMMON_SETTING: {
                    data.enforceInterface(descriptor);
                    String _req_change_common_setting_arg0 = data.readString();
                    // The String may be null, because readString returns null for a String written
                    // as null.
                    int result_req_change_common_setting = this.reqChangeCommonSetting(_req_change_common_setting_arg0);
                    reply.writeNoException();
                    reply.writeInt(result_req_change_common_setting);
                    return true;
                }
                case FEATURE_SET_CONNECT_RETAIN: {
                    data.enforceInterface(descriptor);
                    // Java evaluates arguments left to right, so the first int becomes
                    // retainCamera and the second retainAccount, matching the Proxy's write order.
                    this.setConnectRetain(data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_REQ_NIS_SIGN_UP_CLM_USER: {
                    data.enforceInterface(descriptor);
                    // readHashMap returns a raw HashMap, and assigning it to Map<String, String>
                    // is unchecked. A non-String value would only fail later, where it is used as
                    // a String.
                    Map<String, String> signupinfo = data.readHashMap(this.getClass().getClassLoader());
                    int ret = this.reqNisSignUpClmUser(signupinfo);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_SIGN_UP_CLM_USER_WITH_EXISTING_NIS_USER: {
                    data.enforceInterface(descriptor);
                    Map<String, String> existing_nis_signup_info = data.readHashMap(this.getClass().getClassLoader());
                    // The same unchecked map read as the plain sign-up case, dispatched to the
                    // variant for existing users.
                    int ret = this.reqNisSignUpClmUserWithExistingNisUser(existing_nis_signup_info);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_UPLOAD_IMAGE: {
                    data.enforceInterface(descriptor);
                    // The options map is rebuilt here as a new HashMap; the caller's map object is
                    // not shared across processes.
                    Map<String, String> upload_options = data.readHashMap(this.getClass().getClassLoader());
                    int ret = this.reqNisUploadImage(upload_options);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_UPLOAD_CANCEL: {
                    data.enforceInterface(descriptor);
                    // There are no arguments to read after the token check.
                    int ret = this.reqNisUploadCancel();
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_GET_COUNTRY_MASTER: {
                    data.enforceInterface(descriptor);
                    int ret = this.reqNisGetCountryMaster();
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_GET_TERMS_OF_SERVICE: {
                    data.enforceInterface(descriptor);
                    // clientId is read before clientSecret, the same order in which the Proxy
                    // writes them.
                    String clientId = data.readString();
                    String clientSecret = data.readString();
                    int ret = this.reqNisGetTermsOfService(clientId, clientSecret);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_AGREE_TERMS_OF_SERVICE: {
                    data.enforceInterface(descriptor);
                    String clientId = data.readString();
                    String clientSecret = data.readString();
                    int ret = this.reqNisAgreeTermsOfService(clientId, clientSecret);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_CONFIRM_EXISTING_NIS: {
                    data.enforceInterface(descriptor);
                    // The String read here is passed as the userId parameter of
                    // reqNisConfirmExistingNis; the local name does not change what is passed.
                    String email = data.readString();
                    int ret = this.reqNisConfirmExistingNis(email);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_SIGN_IN_CLM_USER_USE_ACCESS_TOKEN: {
                    data.enforceInterface(descriptor);
                    int ret = this.reqNisSignInClmUserUseAccessToken();
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_SIGN_IN_CLM_USER: {
                    data.enforceInterface(descriptor);
                    // Two Strings are read in the order the Proxy wrote them and passed as userId
                    // and password.
                    String email = data.readString();
                    String password = data.readString();
                    int ret = this.reqNisSignInClmUser(email, password);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_REGISTER_PRODUCT:{
                    data.enforceInterface(descriptor);
                    Map<String,String> register_info = data.readHashMap(this.getClass().getClassLoader());
                    int ret = this.reqNisRegisterProduct(register_info);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_GET_LATEST_FIRMWARE_INFO:{
                    data.enforceInterface(descriptor);
                    // A raw Map is read. Changes the implementation makes to it stay in this
                    // process because only the int status is written back.
                    Map latest_info = data.readHashMap(this.getClass().getClassLoader());
                    int ret = this.reqNisGetLatestFirmwareInfo(latest_info);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                // The setter variant: the same raw map read, and no result after the header.
                case FEATURE_SET_NIS_LATEST_FIRMWARE_INFO :{
                    data.enforceInterface(descriptor);
                    Map latest_info = data.readHashMap(this.getClass().getClassLoader());
                    this.setNisLatestFirmwareInfo(latest_info);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_REQ_NIS_CHECK_PASSWORD_NIS_USER:{
                    data.enforceInterface(descriptor);
                    // The first String is passed as password and the second as scenery, in
                    // positional order, whatever the local names suggest.
                    String email = data.readString();
                    String password = data.readString();
                    int ret = this.reqNisCheckPasswordNisUser(email,password);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_NIS_CONFIRM_EXISTING_CLM:{
                    data.enforceInterface(descriptor);
                    String email = data.readString();
                    int ret = this.reqNisConfirmExistingClm(email);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_STOP_PTP_SERVICE: {
                    data.enforceInterface(descriptor);
                    // An int status is written after the header, like the other control requests.
                    int ret = this.reqStopPtpService();
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_RESUME_PTP_SERVICE: {
                    data.enforceInterface(descriptor);
                    int ret = this.reqResumePtpService();
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_GET_CAMERA_CONNECT_STATE: {
                    data.enforceInterface(descriptor);
                    int connect_state = this.getCameraConnectState();
                    reply.writeNoException();
                    reply.writeInt(connect_state);
                    return true;
                }
                case FEATURE_REQ_GET_CAMERA_CONNECT_LIST: {
                    data.enforceInterface(descriptor);
                    // The int from reqGetCameraConnectList is sent back as is; no list data is
                    // written to the reply.
                    int reqest = this.reqGetCameraConnectList();
                    reply.writeNoException();
                    reply.writeInt(reqest);
                    return true;
                }
                case FEATURE_REQ_END_CAMERA_CONNECT_LIST: {
                    data.enforceInterface(descriptor);
                    int reqest = this.reqEndCameraConnectList();
                    reply.writeNoException();
                    reply.writeInt(reqest);
                    return true;
                }
                case FEATURE_REQ_CONNECT_CAMERA: {
                    data.enforceInterface(descriptor);
                    // The String read here becomes the bdAddress argument of reqConnectCamera.
                    String device_name = data.readString();
                    int reqest =  this.reqConnectCamera(device_name);
                    reply.writeNoException();
                    reply.writeInt(reqest);
                    return true;
                }
                case FEATURE_REQ_DISCONNECT_CAMERA: {
                    data.enforceInterface(descriptor);
                    int reqest = this.reqDisconnectCamera();
                    reply.writeNoException();
                    reply.writeInt(reqest);
                    return true;
                }
                case FEATURE_REQ_RELEASE_LSS: {
                    data.enforceInterface(descriptor);
                    // The address String is passed through to reqReleaseLss as is.
                    String bdAddress = data.readString();
                    int reqest = this.reqReleaseLss(bdAddress);
                    reply.writeNoException();
                    reply.writeInt(reqest);
                    return true;
                }
                case FEATURE_REQ_CHANGE_CREDIT_SETTING_VALUE: {
                    data.enforceInterface(descriptor);
                    int reqest = this.reqChangeCreditSettingValue();
                    reply.writeNoException();
                    reply.writeInt(reqest);
                    return true;
                }
                case FEATURE_REQ_BT_PAIRING: {
                    data.enforceInterface(descriptor);
                    int reqest = this.reqBTPairing();
                    reply.writeNoException();
                    reply.writeInt(reqest);
                    return true;
                }
                case FEATURE_REQ_CONNECT_BT: {
                    data.enforceInterface(descriptor);
                    // Boolean results from here on are written as 1 or 0, and the Proxy reads any
                    // nonzero value as true.
                    boolean reqest = this.reqConnectBT();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_DISCONNECT: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqDisconnect();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_CLOSE_SESSION: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqCloseSession();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_IS_CONNECTED_BT: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqIsConnectedBT();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_IS_CONNECTED_WIFI: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqIsConnectedWiFi();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_OPEN_SESSION: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqOpenSession();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_DSC_INFO: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqGetDscInfo();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_CHANGE_CAMERA_MODE: {
                    data.enforceInterface(descriptor);
                    // The mode int is read into a local whose name comes from another case; only
                    // its position in the Parcel matters.
                    int _req_change_common_setting_arg0 = data.readInt();
                    boolean reqest = this.reqChangeCameraMode(_req_change_common_setting_arg0);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_THUMBNAIL_HANDLE: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqGetThumbnailHandle();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_THUMBNAIL_INFO: {
                    data.enforceInterface(descriptor);
                    // The int index is read and passed to reqGetThumbnailInfo.
                    int _req_change_common_setting_arg0 = data.readInt();
                    boolean reqest = this.reqGetThumbnailInfo(_req_change_common_setting_arg0);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_THUMBNAIL_BODY: {
                    data.enforceInterface(descriptor);
                    // The int index is read and passed to reqGetThumbnailBody.
                    int _req_change_common_setting_arg0 = data.readInt();
                    boolean reqest = this.reqGetThumbnailBody(_req_change_common_setting_arg0);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_SLOT_LIST: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqGetSlotList();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_DIRECTORY_LIST: {
                    data.enforceInterface(descriptor);
                    // The int read here is the index argument of reqGetDirectoryList.
                    int param = data.readInt();
                    boolean reqest = this.reqGetDirectoryList(param);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_DIRECTORY_THUMBNAIL: {
                    data.enforceInterface(descriptor);
                    NkLObjectHandle dhandle = null;
                    // The presence flag comes first: 0 means the Proxy sent null and no body
                    // follows, and nonzero means a handle body follows. Reading the body only
                    // after a nonzero flag keeps later reads aligned.
                    if (0 != data.readInt()) {
                        // The handle is rebuilt through its CREATOR, which must read exactly the
                        // fields that writeToParcel wrote.
                        dhandle = NkLObjectHandle.CREATOR.createFromParcel(data);
                    }
                    boolean reqest = this.reqGetDirectoryThumbnail(dhandle);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_CANCEL_GET_THUMBNAIL: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.cancelGetThumbnail();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_DIRECTORY_OBJECT_INFO: {
                    data.enforceInterface(descriptor);
                    int param = data.readInt();
                    boolean reqest = this.reqGetDirectoryObjectInfo(param);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_LARGE_THUMBNAIL: {
                    data.enforceInterface(descriptor);
                    NkLObjectHandle dhandle = null;
                    // The same presence-flag decoding as the directory thumbnail case; a 0 flag
                    // passes null to reqGetLargeThumbnail.
                    if (0 != data.readInt()) {
                        dhandle = NkLObjectHandle.CREATOR.createFromParcel(data);
                    }
                    boolean reqest = this.reqGetLargeThumbnail(dhandle);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_START_SELECT_IMAGE_TRANSFER: {
                    data.enforceInterface(descriptor);
                    // createTypedArrayList rebuilds each element through CREATOR. A list the Proxy
                    // wrote as null (length -1) comes back as null.
                    List<NkLObjectHandle> dhandle = data.createTypedArrayList(NkLObjectHandle.CREATOR);
                    // type is read only after the whole list, since the Proxy writes it after the
                    // list body.
                    int type = data.readInt();
                    boolean reqest = this.reqStartSelectImageTransfer(dhandle, type);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_CANCEL_SELECT_IMAGE_TRANSFER: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqCancelSelectImageTransfer();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_DSC_CONDITION: {
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqGetDscCondition();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_START_LIVEVIEW:{
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqStartLiveView();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_START_LIVEVIEW_IMAGE:{
                    data.enforceInterface(descriptor);
                    // The single int is read as imageQuality for reqStartLiveViewImage.
                    int param = data.readInt();
                    boolean reqest = this.reqStartLiveViewImage(param);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_EXECUTE_RELEASE:{
                    data.enforceInterface(descriptor);
                    // The first int is afMode and the second is shootMode, matching the Proxy's
                    // write order.
                    int param1 = data.readInt();
                    int param2 = data.readInt();
                    boolean reqest = this.reqExecuteRelease(param1,param2);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_CHANGE_AF_AREA:{
                    data.enforceInterface(descriptor);
                    // The two ints are x and then y.
                    int param1 = data.readInt();
                    int param2 = data.readInt();
                    boolean reqest = this.reqChangeAfArea(param1,param2);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_CHANGE_AF_MODE:{
                    data.enforceInterface(descriptor);
                    // The boolean argument arrives as an int, and nonzero means true.
                    boolean param_getmode = data.readInt() != 0;
                    boolean reqest = this.reqChangeAfMode(param_getmode);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_CHECK_RELEASE_MODE:{
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqCheckReleaseMode();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_CHECK_SUPPORT_ZOOM:{
                    data.enforceInterface(descriptor);
                    boolean reqest = this.checkSupportZoom();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_CHANGE_ZOOM_RATIO:{
                    data.enforceInterface(descriptor);
                    // The two ints are zoomCount and then zoomSpeed.
                    int param1 = data.readInt();
                    int param2 = data.readInt();
                    boolean reqest = this.reqChangeZoomRatio(param1,param2);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_PAUSE_LIVEVIEW_IMAGE:{
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqPauseLiveViewImage();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_STOP_LIVEVIEW_IMAGE:{
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqStopLiveViewImage();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_RESTART_LIVEVIEW_IMAGE:{
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqRestartLiveViewImage();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_END_LIVEVIEW:{
                    data.enforceInterface(descriptor);
                    // isConnectCamera arrives as an int, and nonzero means true.
                    boolean param1 = data.readInt() != 0;
                    boolean reqest = this.reqEndLiveView(param1);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_IMAGE:{
                    data.enforceInterface(descriptor);
                    // Arguments are read in wire order: mode, presence flag, optional handle,
                    // getSize, saveOption. Skipping the flag read would shift every later value.
                    int param_getmode = data.readInt();
                    NkLObjectHandle obj = null;
                    if (0 != data.readInt()) {
                        obj = NkLObjectHandle.CREATOR.createFromParcel(data);
                    }
                    // getSize is read only after the optional handle body, so its position depends
                    // on whether a handle was sent.
                    int param_getSize = data.readInt();
                    int param_saveOption = data.readInt();
                    boolean reqest = this.reqGetImage(param_getmode,obj,param_getSize,param_saveOption);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_GET_CAMERA_INFO_STRING:{
                    data.enforceInterface(descriptor);
                    // The int key is read; the String result may be null.
                    int param_key = data.readInt();
                    String info = this.reqGetCameraInfoString(param_key);
                    reply.writeNoException();
                    reply.writeString(info);
                    return true;
                }
                case FEATURE_REQ_CHECK_LSS:{
                    data.enforceInterface(descriptor);
                    // The address String is read; a boolean comes back.
                    String bd_address = data.readString();
                    boolean reqest = this.reqCheckLss(bd_address);
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_UPDATE_LSS:{
                    data.enforceInterface(descriptor);
                    // The address String is read; an int status comes back.
                    String bd_address = data.readString();
                    int ret = this.reqUpdateLss(bd_address);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_REQ_GET_LAST_CONNECTED_DATE:{
                    data.enforceInterface(descriptor);
                    String bd_address = data.readString();
                    // The long result is written with writeLong, to be read with readLong on the
                    // client side.
                    long get_date = this.reqGetLastConnectedDate(bd_address);
                    reply.writeNoException();
                    reply.writeLong(get_date);
                    return true;
                }
                case FEATURE_REQ_UPDATE_LAST_CONNECTED_DATE:{
                    data.enforceInterface(descriptor);
                    String bd_address = data.readString();
                    // The long is read after the address String, matching the Proxy's order.
                    long date = data.readLong();
                    int ret = this.reqUpdateLastConnectedDate(bd_address, date);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_GET_CONTROLLER_STATE:{
                    data.enforceInterface(descriptor);
                    int state = this.getControllerState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                }
                case FEATURE_CLEAR_ARRAYLISTS:{
                    data.enforceInterface(descriptor);
                    // The reply holds only the header; the call is made for its effect.
                    this.clearArrayLists();
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_IS_WIFI_SETTING:{
                    data.enforceInterface(descriptor);
                    boolean wifi_setting = this.isWiFiSetting();
                    reply.writeNoException();
                    reply.writeInt(wifi_setting ? 1 : 0);
                    return true;
                }
                case FEATURE_IS_WIFI_SSID:{
                    data.enforceInterface(descriptor);
                    // A String result is written, even though the local name suggests a setting
                    // flag.
                    String wifi_setting = this.isWifiSSID();
                    reply.writeNoException();
                    reply.writeString(wifi_setting);
                    return true;
                }
                case FEATURE_REQ_CONNECT_WIFI:{
                    data.enforceInterface(descriptor);
                    boolean reqest = this.reqConnectWiFi();
                    reply.writeNoException();
                    reply.writeInt(reqest ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_GET_CAMERA_NAME_USE_MAC_ADDRESS:{
                    data.enforceInterface(descriptor);
                    // The String argument is read and passed to reqGetCameraNameUseMacAddress;
                    // only an int comes back.
                    String mac_address = data.readString();
                    int ret = this.reqGetCameraNameUseMacAddress(mac_address);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                }
                case FEATURE_GET_BLE_DEVICE_INFO_STRING:{
                    data.enforceInterface(descriptor);
                    // The int key selects what getBleDeviceInfoString returns; the String may be
                    // null.
                    int ble_key = data.readInt();
                    String ble_value = this.getBleDeviceInfoString(ble_key);
                    reply.writeNoException();
                    reply.writeString(ble_value);
                    return true;
                }
                case FEATURE_GET_BLE_DEVICE_INFO_VALUE:{
                    data.enforceInterface(descriptor);
                    // The int key is read, and the long result goes back through writeLong.
                    int ble_key = data.readInt();
                    long ble_value = this.getBleDeviceInfoValue(ble_key);
                    reply.writeNoException();
                    reply.writeLong(ble_value);
                    return true;
                }
                case FEATURE_GET_BLE_AUTO_CONNECT_STATE:{
                    data.enforceInterface(descriptor);
                    int state = this.getBleAutoConnectState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                }
                case FEATURE_SET_BLE_AUTO_CONNECT:{
                    data.enforceInterface(descriptor);
                    // The boolean is decoded inline from one int.
                    this.setBleAutoConnect(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_SET_BLE_FORCE_AUTO_CONNECT:{
                    data.enforceInterface(descriptor);
                    this.setBleForceAutoConnect(data.readInt()!=0);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_REQ_BLE_READ_CHARACTERISTIC:{
                    data.enforceInterface(descriptor);
                    // The int is decoded inline and passed as type.
                    this.reqBleReadCharacteristic(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_NOTIFY_COMPLETE_CAMERA_PAIRING:{
                    data.enforceInterface(descriptor);
                    this.notifyCompleteCameraPairing();
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_NOTIFY_RELEASE_CAMERA_PAIRING:{
                    data.enforceInterface(descriptor);
                    this.notifyReleaseCameraPairing();
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_SET_POWER_CONTROL:{
                    data.enforceInterface(descriptor);
                    // The int is read into mode and passed as the argument of reqPowerControl.
                    int mode = data.readInt();
                    this.reqPowerControl(mode);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_REQ_GET_CLM_REGISTRATION_RESULT:{
                    data.enforceInterface(descriptor);
                    String bd_address = data.readString();
                    boolean result = this.reqGetCLMregistrationResult(bd_address);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_SET_CLM_REGISTRATION_RESULT:{
                    data.enforceInterface(descriptor);
                    String bd_address = data.readString();
                    // The boolean is read after the address String, matching the Proxy's order.
                    boolean result = data.readInt() != 0;
                    this.reqSetCLMregistrationResult(bd_address, result);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_REQ_GET_PRODUCT_MODEL_NUMBER:{
                    data.enforceInterface(descriptor);
                    String bd_address = data.readString();
                    String getModelNumber = this.reqGetProductModelNumber(bd_address);
                    reply.writeNoException();
                    reply.writeString(getModelNumber);
                    return true;
                }
                case FEATURE_REQ_SET_PRODUCT_MODEL_NUMBER:{
                    data.enforceInterface(descriptor);
                    String bd_address = data.readString();
                    // The second String is the model number; the first is the address.
                    String modelNumber = data.readString();
                    this.reqSetProductModelNumber(bd_address, modelNumber);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_REQ_GET_PRODUCT_SERIAL_NUMBER:{
                    data.enforceInterface(descriptor);
                    String bd_address = data.readString();
                    String getSerialNumber = this.reqGetProductSerialNumber(bd_address);
                    reply.writeNoException();
                    reply.writeString(getSerialNumber);
                    return true;
                }
                case FEATURE_REQ_SET_PRODUCT_SERIAL_NUMBER:{
                    data.enforceInterface(descriptor);
                    String bd_address = data.readString();
                    // The second String is the serial number; the first is the address.
                    String serialNumber = data.readString();
                    this.reqSetProductSerialNumber(bd_address, serialNumber);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_REQ_GET_CLM_REGISTRATION_RESULTS:{
                    data.enforceInterface(descriptor);
                    List<String> getResults = this.reqGetCLMregistrationResults();
                    reply.writeNoException();
                    // A null result list is written with length -1 and comes back as null.
                    reply.writeStringList(getResults);
                    return true;
                }
                case FEATURE_REQ_RE_START_CAMERA_CONNECT_LIST:{
                    data.enforceInterface(descriptor);
                    int execute_result = this.reqReStartCameraConnectList();
                    reply.writeNoException();
                    reply.writeInt(execute_result);
                    return true;
                }
                case FEATURE_REQ_RE_CONNECT_CAMERA:{
                    data.enforceInterface(descriptor);
                    int execute_result = this.reqReConnectCamera();
                    reply.writeNoException();
                    reply.writeInt(execute_result);
                    return true;
                }
                case FEATURE_REQ_PTP_DISCONNECT:{
                    data.enforceInterface(descriptor);
                    // The int is passed straight to reqPTPDisconnect, and nothing follows the
                    // header.
                    this.reqPTPDisconnect(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_CHECK_COMPLETE_CAMERA_PAIRING:{
                    data.enforceInterface(descriptor);
                    boolean is_complete = this.checkCompleteCameraPairing();
                    reply.writeNoException();
                    reply.writeInt(is_complete ? 1 : 0);
                    return true;
                }
                case FEATURE_REQ_TERMINATE_CAPTURE :{
                    data.enforceInterface(descriptor);
                    boolean is_terminated = this.reqTerminateCapture();
                    reply.writeNoException();
                    reply.writeInt(is_terminated ? 1 : 0);
                    return true;
                }
                case FEATURE_SET_BLE_SCAN_MODE :{
                    data.enforceInterface(descriptor);
                    this.setBleScanMode(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_REQ_DISCONNECT_BLE :{
                    data.enforceInterface(descriptor);
                    this.reqDisconnectBLE();
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_CHANGE_AUTOLINK_STATE:{
                    data.enforceInterface(descriptor);
                    // The int is decoded to a boolean before changeAutoLinkState is called.
                    boolean state = data.readInt() != 0;
                    this.changeAutoLinkState(state);
                    reply.writeNoException();
                    return true;
                }
                case FEATURE_CHANGE_RECEIVE_SETTING:{
                    data.enforceInterface(descriptor);
                    // The int is passed as the JobID argument of changeReceiveSetting, and a
                    // boolean comes back.
                    int receiveSet = data.readInt();
                    boolean result = this.changeReceiveSetting(receiveSet);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case FEATURE_PROC_AUTOLINK_OFF_STATE:{
                    data.enforceInterface(descriptor);
                    this.procAutoLinkOffState();
                    reply.writeNoException();
                    return true;
                }
                // The callback cases are written without braces, unlike the other cases.
                // readStrongBinder yields the binder the Proxy wrote, and the callback interface's
                // own asInterface turns it into a callable object.
                case FEATURE_REGISTER_CALLBACK:
                    data.enforceInterface(descriptor);
                    this.registerCallback(ILSBackgroundServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case FEATURE_UNREGISTER_CALLBACK:
                    data.enforceInterface(descriptor);
                    // Unregistration receives an object rebuilt from the binder, so matching it
                    // against a registered callback has to compare binders rather than object
                    // identity across processes.
                    this.unregisterCallback(ILSBackgroundServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case FEATURE_TEST_MESSAGE_REQUEST:
                    data.enforceInterface(descriptor);
                    // This local is declared without a block, so its scope is the whole switch; no
                    // other case uses the same name.
                    String _reqmessage_arg0 = data.readString();
                    String _result = this.TestMessageRequest(_reqmessage_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
            }
            // Codes not handled above go to Binder's default onTransact, which handles the
            // framework's own codes and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation around a remote IBinder. Each method obtains two Parcels from
         * the pool, writes DESCRIPTOR and the arguments, and calls transact with flags 0, which
         * blocks until the service's onTransact returns. It then reads the exception header and
         * any result, and recycles both Parcels in finally.
         */
        static class Proxy implements ILSBackgroundService {
            /**
             * The only state: it is set once in the constructor and used by every method's
             * transact call and by asBinder.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void downloadJOBCreate(int transferImageNum) throws RemoteException {
                // Parcel.obtain takes Parcels from a shared pool; the finally block below returns
                // them even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, because the Stub calls enforceInterface
                    // before reading any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(transferImageNum);
                    // Flags 0 makes this a two-way call, so _reply is filled before transact
                    // returns. A RemoteException here means the transport failed and the service
                    // never answered.
                    remote.transact(FEATURE_DOWNLOAD_JOB_CREATE, _data, _reply, 0);
                    // readException throws whatever exception the service side reported. For a
                    // void call, this header is the only thing read, and without it a failure on
                    // the service side would go unnoticed.
                    _reply.readException();
                } finally {
                    // Both Parcels are recycled in finally, so none leaks from the pool on error;
                    // neither may be used after this point.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadResume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_DOWNLOAD_RESUME, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getButteryLevel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_BUTTERY_LEVEL, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<String> getCameraList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_CAMERA_LIST, _data, _reply, 0);
                    _reply.readException();
                    // The list is copied out of _reply before finally recycles it, and the local
                    // is returned afterward.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCameraBattery() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_CAMERA_BATTERY, _data, _reply, 0);
                    _reply.readException();
                    // Returning inside try reads the value before finally runs, so the int is
                    // captured before _reply is recycled.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isLargeFileTransfer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_IS_LARGE_FILE_TRANSFER, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int is read as true, mirroring the Stub's 1-or-0 write.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTransferState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_TRANSFER_STATE, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isManulalTransferState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_IS_MANUAL_TRANSFER_STATE, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAutoTransferState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_IS_AUTO_TRANSFER_STATE, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getManualTransferProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the header is read back; the Stub writes nothing else for this code.
                    remote.transact(FEATURE_GET_MANUAL_TRANSFER_PROGRESS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getAutoTransferProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_AUTO_TRANSFER_PROGRESS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getManualTransferCompNum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_MANUAL_TRANSFER_COMP_NUM, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getManualTransferAllNum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_MANUAL_TRANSFER_ALL_NUM, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getManualTransferFailedNum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_MANUAL_TRANSFER_FAILED_NUM, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getAutoTransferCompNum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_AUTO_TRANSFER_COMP_NUM, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getAutoTransferAllNum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_AUTO_TRANSFER_ALL_NUM, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getAutoTransferFailedNum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_AUTO_TRANSFER_FAILED_NUM, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getManualTransferSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The constant used here is the one the Stub maps to getManualTransferSize.
                    remote.transact(FEATURE_GET_TRANSFER_SIZE, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getWifiConfigurationInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_WIFI_CONFIG_INFO, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getBTConfigurationInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_BT_CONFIG_INFO, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getCameraConfigurationInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_CAMERA_CONFIG_INFO, _data, _reply, 0);
                    _reply.readException();
                    // readLong must pair with the Stub's writeLong; reading an int here would take
                    // only half of the value.
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int reqStartManualTransfer(List fileName, int imageQuality, boolean exif) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeList sends each element through Parcel's generic value writer. An
                    // element of a type Parcel cannot write makes this throw before transact is
                    // reached.
                    _data.writeList(fileName);
                    // The Proxy's parameter names differ from the interface's, but position
                    // decides meaning: this int is the second value the Stub reads.
                    _data.writeInt(imageQuality);
                    // The boolean goes out as 1 or 0, and the Stub reads any nonzero value as
                    // true.
                    _data.writeInt(exif ? 1 : 0);
                    remote.transact(FEATURE_REQ_START_MANUAL_TRANSFER, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqEndManualTransfer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_END_MANUAL_TRANSFER, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int reqChangeCommonSetting(String settingInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int result_req_change_common_setting;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(settingInfo);
                    remote.transact(FEATURE_REQ_CHANGE_COMMON_SETTING, _data, _reply, 0);
                    _reply.readException();
                    // The status is read inside try and returned after finally, so it outlives the
                    // recycled _reply.
                    result_req_change_common_setting = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result_req_change_common_setting;
            }

            @Override
            public void registerCallback(ILSBackgroundServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than throwing here; how the
                    // service treats it is up to the implementation.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    remote.transact(FEATURE_REGISTER_CALLBACK, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(ILSBackgroundServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same binder is written as for registration, so the service can match the
                    // two calls by binder.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    remote.transact(FEATURE_UNREGISTER_CALLBACK, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String TestMessageRequest(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The String may be null; writeString encodes null distinctly from an empty
                    // string.
                    _data.writeString(value);
                    remote.transact(FEATURE_TEST_MESSAGE_REQUEST, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder asBinder() {
                // This returns the wrapped remote binder rather than this Proxy, so passing it to
                // asInterface elsewhere yields another Proxy around the same remote.
                return remote;
            }

            /**
             * It answers from the constant without a transaction, and it is not part of the
             * interface.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setConnectRetain(boolean retainCamera, boolean retainAccount)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // retainCamera is written first because the Stub's left-to-right argument
                    // evaluation reads it first.
                    _data.writeInt(retainCamera ? 1 : 0);
                    _data.writeInt(retainAccount ? 1 : 0);
                    remote.transact(FEATURE_SET_CONNECT_RETAIN, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int reqNisSignUpClmUser(Map info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeMap writes the entry count, then each key and value through the generic
                    // value writer; values it cannot write make the call throw before transact.
                    _data.writeMap(info);
                    remote.transact(FEATURE_REQ_NIS_SIGN_UP_CLM_USER, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisSignUpClmUserWithExistingNisUser(Map info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same map encoding as reqNisSignUpClmUser.
                    _data.writeMap(info);
                    remote.transact(FEATURE_REQ_NIS_SIGN_UP_CLM_USER_WITH_EXISTING_NIS_USER, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisUploadImage(Map upload_options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The options map is copied into the Parcel, so later changes by the caller do
                    // not affect the request in flight.
                    _data.writeMap(upload_options);
                    remote.transact(FEATURE_REQ_NIS_UPLOAD_IMAGE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisUploadCancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written; the Stub reads no arguments for this code.
                    remote.transact(FEATURE_REQ_NIS_UPLOAD_CANCEL, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisGetCountryMaster() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_NIS_GET_COUNTRY_MASTER, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisGetTermsOfService(String clientId, String clientSecret) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // clientId goes first and clientSecret second; the Stub depends on this order.
                    _data.writeString(clientId);
                    _data.writeString(clientSecret);
                    remote.transact(FEATURE_REQ_NIS_GET_TERMS_OF_SERVICE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisAgreeTermsOfService(String clientId, String clientSecret) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same two-String order as reqNisGetTermsOfService.
                    _data.writeString(clientId);
                    _data.writeString(clientSecret);
                    remote.transact(FEATURE_REQ_NIS_AGREE_TERMS_OF_SERVICE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisConfirmExistingNis(String email) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The one String becomes userId on the service side.
                    _data.writeString(email);
                    remote.transact(FEATURE_REQ_NIS_CONFIRM_EXISTING_NIS, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisSignInClmUserUseAccessToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_NIS_SIGN_IN_CLM_USER_USE_ACCESS_TOKEN, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisSignInClmUser(String email, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The first String becomes userId and the second password in the Stub's call.
                    _data.writeString(email);
                    _data.writeString(password);
                    remote.transact(FEATURE_REQ_NIS_SIGN_IN_CLM_USER, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisRegisterProduct(Map info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The registration map is written with writeMap and arrives as a new HashMap.
                    _data.writeMap(info);
                    remote.transact(FEATURE_REQ_NIS_REGISTER_PRODUCT, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisGetLatestFirmwareInfo(Map info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the status int comes back; the service's copy of this map is never
                    // returned.
                    _data.writeMap(info);
                    remote.transact(FEATURE_REQ_NIS_GET_LATEST_FIRMWARE_INFO, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public void setNisLatestFirmwareInfo(Map info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The map is sent with no result expected; only the exception header is read
                    // back.
                    _data.writeMap(info);
                    remote.transact(FEATURE_SET_NIS_LATEST_FIRMWARE_INFO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int reqNisCheckPasswordNisUser(String email, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Position decides meaning: the Stub passes this first String as password and
                    // the second as scenery.
                    _data.writeString(email);
                    _data.writeString(password);
                    remote.transact(FEATURE_REQ_NIS_CHECK_PASSWORD_NIS_USER, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqNisConfirmExistingClm(String email) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The one String becomes userId in reqNisConfirmExistingClm.
                    _data.writeString(email);
                    remote.transact(FEATURE_REQ_NIS_CONFIRM_EXISTING_CLM, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqStopPtpService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This control request carries only the token.
                    remote.transact(FEATURE_REQ_STOP_PTP_SERVICE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqResumePtpService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The resume request carries only the token as well.
                    remote.transact(FEATURE_REQ_RESUME_PTP_SERVICE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int getCameraConnectState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The state int is read after the header and returned unchanged.
                    remote.transact(FEATURE_GET_CAMERA_CONNECT_STATE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqGetCameraConnectList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_GET_CAMERA_CONNECT_LIST, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqEndCameraConnectList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_END_CAMERA_CONNECT_LIST, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqConnectCamera(String bdAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // bdAddress is the only argument, so the Stub's single readString picks it up.
                    _data.writeString(bdAddress);
                    remote.transact(FEATURE_REQ_CONNECT_CAMERA, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqDisconnectCamera() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_DISCONNECT_CAMERA, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqReleaseLss(String bdAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The address goes out as the only argument.
                    _data.writeString(bdAddress);
                    remote.transact(FEATURE_REQ_RELEASE_LSS, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqChangeCreditSettingValue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_CHANGE_CREDIT_SETTING_VALUE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqBTPairing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only an int status comes back, even though this is a pairing request.
                    remote.transact(FEATURE_REQ_BT_PAIRING, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqConnectBT() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_CONNECT_BT, _data, _reply, 0);
                    _reply.readException();
                    // Boolean results from here on are decoded with != 0, matching the Stub's
                    // 1-or-0 writes.
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqDisconnect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_DISCONNECT, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqCloseSession() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_CLOSE_SESSION, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqIsConnectedBT() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_IS_CONNECTED_BT, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqIsConnectedWiFi() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_IS_CONNECTED_WIFI, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqOpenSession() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_OPEN_SESSION, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetDscInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_GET_DSC_INFO, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqChangeCameraMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The mode int is the only argument.
                    _data.writeInt(mode);
                    remote.transact(FEATURE_REQ_CHANGE_CAMERA_MODE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetThumbnailHandle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_GET_THUMBNAIL_HANDLE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetThumbnailInfo(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The index int is the only argument.
                    _data.writeInt(index);
                    remote.transact(FEATURE_REQ_GET_THUMBNAIL_INFO, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetThumbnailBody(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The index int is the only argument.
                    _data.writeInt(index);
                    remote.transact(FEATURE_REQ_GET_THUMBNAIL_BODY, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetSlotList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_GET_SLOT_LIST, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetDirectoryList(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The index int is the only argument.
                    _data.writeInt(index);
                    remote.transact(FEATURE_REQ_GET_DIRECTORY_LIST, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetDirectoryThumbnail(NkLObjectHandle obj) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag lets a null handle cross: 1 plus the handle body when
                    // present, 0 alone when null.
                    if (null != obj) {
                        _data.writeInt(1);
                        // writeToParcel must write exactly what the handle's CREATOR reads on the
                        // Stub side, or later reads would drift.
                        obj.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(FEATURE_REQ_GET_DIRECTORY_THUMBNAIL, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean cancelGetThumbnail() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_CANCEL_GET_THUMBNAIL, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetDirectoryObjectInfo(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The index int is the only argument.
                    _data.writeInt(index);
                    remote.transact(FEATURE_REQ_GET_DIRECTORY_OBJECT_INFO, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetLargeThumbnail(NkLObjectHandle obj) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same presence-flag encoding as reqGetDirectoryThumbnail.
                    if (null != obj) {
                        _data.writeInt(1);
                        obj.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(FEATURE_REQ_GET_LARGE_THUMBNAIL, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqStartSelectImageTransfer(List<NkLObjectHandle> handle, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes a null list as length -1 and writes each element with
                    // its own presence marker, so null elements survive.
                    _data.writeTypedList(handle);
                    // type follows the list body, so the Stub must finish reading the list before
                    // it reads this int.
                    _data.writeInt(type);
                    remote.transact(FEATURE_REQ_START_SELECT_IMAGE_TRANSFER, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqCancelSelectImageTransfer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_CANCEL_SELECT_IMAGE_TRANSFER, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetDscCondition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_GET_DSC_CONDITION, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqStartLiveView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The initial false is never returned on failure: an exception from transact or
                // readException leaves the method before the return.
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_START_LIVEVIEW, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqStartLiveViewImage(int imageQuality) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // imageQuality is the only argument.
                    _data.writeInt(imageQuality);
                    remote.transact(FEATURE_REQ_START_LIVEVIEW_IMAGE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqExecuteRelease(int afMode, int shootMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // afMode goes out before shootMode; both are ints, so only the order tells
                    // them apart.
                    _data.writeInt(afMode);
                    _data.writeInt(shootMode);
                    remote.transact(FEATURE_REQ_EXECUTE_RELEASE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqChangeAfArea(int x, int y) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // x goes out before y.
                    _data.writeInt(x);
                    _data.writeInt(y);
                    remote.transact(FEATURE_REQ_CHANGE_AF_AREA, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqChangeAfMode(boolean isCivilian) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean argument goes out as 1 or 0.
                    _data.writeInt(isCivilian ? 1 : 0);
                    remote.transact(FEATURE_REQ_CHANGE_AF_MODE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqCheckReleaseMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_CHECK_RELEASE_MODE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean checkSupportZoom() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_CHECK_SUPPORT_ZOOM, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqChangeZoomRatio(int zoomCount, int zoomSpeed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // zoomCount goes out before zoomSpeed.
                    _data.writeInt(zoomCount);
                    _data.writeInt(zoomSpeed);
                    remote.transact(FEATURE_REQ_CHANGE_ZOOM_RATIO, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqPauseLiveViewImage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_PAUSE_LIVEVIEW_IMAGE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqStopLiveViewImage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_STOP_LIVEVIEW_IMAGE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqRestartLiveViewImage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_RESTART_LIVEVIEW_IMAGE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqEndLiveView(boolean isConnectCamera) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // isConnectCamera goes out as 1 or 0.
                    _data.writeInt(isConnectCamera? 1 : 0);
                    remote.transact(FEATURE_REQ_END_LIVEVIEW, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqGetImage(int mode, NkLObjectHandle obj, int getSize, int saveOption) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // mode is written first. Then comes the flag and optional handle, then getSize
                    // and saveOption, which is the exact sequence the Stub reads back.
                    _data.writeInt(mode);
                    // A null handle writes only the 0 flag, so getSize follows right after it.
                    if (null != obj) {
                        _data.writeInt(1);
                        obj.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(getSize);
                    _data.writeInt(saveOption);
                    remote.transact(FEATURE_REQ_GET_IMAGE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public String reqGetCameraInfoString(int mapKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mapKey);
                    remote.transact(FEATURE_GET_CAMERA_INFO_STRING, _data, _reply, 0);
                    _reply.readException();
                    // The String is read before finally recycles _reply, and may be null.
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean reqCheckLss(String bdAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The address String is the only argument; a boolean comes back.
                    _data.writeString(bdAddress);
                    remote.transact(FEATURE_REQ_CHECK_LSS, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqUpdateLss(String bdAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bdAddress);
                    remote.transact(FEATURE_REQ_UPDATE_LSS, _data, _reply, 0);
                    _reply.readException();
                    // The int status is read after the header.
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public long reqGetLastConnectedDate(String bdAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The 0L start value is replaced by readLong on success; on failure the method
                // throws instead of returning it.
                long result = 0L;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bdAddress);
                    remote.transact(FEATURE_REQ_GET_LAST_CONNECTED_DATE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqUpdateLastConnectedDate(String bdAddress, long date) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bdAddress);
                    // The long follows the address String, matching the Stub's readString then
                    // readLong.
                    _data.writeLong(date);
                    remote.transact(FEATURE_REQ_UPDATE_LAST_CONNECTED_DATE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int getControllerState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_CONTROLLER_STATE, _data, _reply, 0);
                    _reply.readException();
                    // The controller state int is read back unchanged.
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public void clearArrayLists() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent and only the header is read back.
                    remote.transact(FEATURE_CLEAR_ARRAYLISTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isWiFiSetting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_IS_WIFI_SETTING, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public String isWifiSSID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_IS_WIFI_SSID, _data, _reply, 0);
                    _reply.readException();
                    // The result is read with readString, matching the Stub's writeString for this
                    // code.
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean reqConnectWiFi() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_CONNECT_WIFI, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int reqGetCameraNameUseMacAddress(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The String goes out and an int comes back; no name is returned in the reply.
                    _data.writeString(value);
                    remote.transact(FEATURE_REQ_GET_CAMERA_NAME_USE_MAC_ADDRESS, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public String getBleDeviceInfoString(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The key goes out as an int and a nullable String comes back.
                    _data.writeInt(value);
                    remote.transact(FEATURE_GET_BLE_DEVICE_INFO_STRING, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public long getBleDeviceInfoValue(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    remote.transact(FEATURE_GET_BLE_DEVICE_INFO_VALUE, _data, _reply, 0);
                    _reply.readException();
                    // readLong pairs with the Stub's writeLong for this code.
                    result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int getBleAutoConnectState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_GET_BLE_AUTO_CONNECT_STATE, _data, _reply, 0);
                    _reply.readException();
                    // The auto-connect state comes back as an int, not as a boolean.
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public void setBleAutoConnect(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // enabled goes out as 1 or 0.
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(FEATURE_SET_BLE_AUTO_CONNECT, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBleForceAutoConnect(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same 1-or-0 encoding as setBleAutoConnect.
                    _data.writeInt(enabled? 1:0);
                    remote.transact(FEATURE_SET_BLE_FORCE_AUTO_CONNECT, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqBleReadCharacteristic(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // type is the only argument, and nothing comes back beyond the header.
                    _data.writeInt(type);
                    remote.transact(FEATURE_REQ_BLE_READ_CHARACTERISTIC, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyCompleteCameraPairing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This notification carries only the token.
                    remote.transact(FEATURE_NOTIFY_COMPLETE_CAMERA_PAIRING, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyReleaseCameraPairing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This notification also carries only the token.
                    remote.transact(FEATURE_NOTIFY_RELEASE_CAMERA_PAIRING, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqPowerControl(int largeNums) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int goes out unchanged under FEATURE_SET_POWER_CONTROL.
                    _data.writeInt(largeNums);
                    remote.transact(FEATURE_SET_POWER_CONTROL, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean reqGetCLMregistrationResult(String bdAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bdAddress);
                    remote.transact(FEATURE_REQ_GET_CLM_REGISTRATION_RESULT, _data, _reply, 0);
                    _reply.readException();
                    // The registration result comes back as 1 or 0 and is decoded with != 0.
                    result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public void reqSetCLMregistrationResult(String bdAddress, boolean result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The address goes out first and the boolean second, as the Stub reads them.
                    _data.writeString(bdAddress);
                    _data.writeInt(result ? 1 : 0);
                    remote.transact(FEATURE_REQ_SET_CLM_REGISTRATION_RESULT, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String reqGetProductModelNumber(String bdAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String getModelNumber;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bdAddress);
                    remote.transact(FEATURE_REQ_GET_PRODUCT_MODEL_NUMBER, _data, _reply, 0);
                    _reply.readException();
                    // The model number String is read before finally recycles _reply.
                    getModelNumber = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return getModelNumber;
            }

            @Override
            public void reqSetProductModelNumber(String bdAddress, String modelNumber) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Two Strings go out: the address and then the model number.
                    _data.writeString(bdAddress);
                    _data.writeString(modelNumber);
                    remote.transact(FEATURE_REQ_SET_PRODUCT_MODEL_NUMBER, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String reqGetProductSerialNumber(String bdAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String getSerialNumber;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bdAddress);
                    remote.transact(FEATURE_REQ_GET_PRODUCT_SERIAL_NUMBER, _data, _reply, 0);
                    _reply.readException();
                    // The serial number String is read before recycling, and may be null.
                    getSerialNumber = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return getSerialNumber;
            }

            @Override
            public void reqSetProductSerialNumber(String bdAddress, String serialNumber) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Two Strings go out: the address and then the serial number.
                    _data.writeString(bdAddress);
                    _data.writeString(serialNumber);
                    remote.transact(FEATURE_REQ_SET_PRODUCT_SERIAL_NUMBER, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<String> reqGetCLMregistrationResults() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> getResults;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_GET_CLM_REGISTRATION_RESULTS, _data, _reply, 0);
                    _reply.readException();
                    // createStringArrayList returns null when the service wrote a null list.
                    getResults = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return getResults;
            }

            @Override
            public int reqReStartCameraConnectList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int getResults;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_RE_START_CAMERA_CONNECT_LIST, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read into a local before finally runs.
                    getResults = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return getResults;
            }

            @Override
            public int reqReConnectCamera() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int getResults;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_RE_CONNECT_CAMERA, _data, _reply, 0);
                    _reply.readException();
                    // The reconnect result int is read the same way.
                    getResults = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return getResults;
            }

            @Override
            public void reqPTPDisconnect(int normalPTP) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int argument goes out unchanged, and nothing comes back beyond the
                    // header.
                    _data.writeInt(normalPTP);
                    remote.transact(FEATURE_REQ_PTP_DISCONNECT, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean checkCompleteCameraPairing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean getResults = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_CHECK_COMPLETE_CAMERA_PAIRING, _data, _reply, 0);
                    _reply.readException();
                    // The pairing check comes back as 1 or 0.
                    getResults = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return getResults;
            }

            @Override
            public boolean reqTerminateCapture() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean getResults = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FEATURE_REQ_TERMINATE_CAPTURE, _data, _reply, 0);
                    _reply.readException();
                    // The capture-termination result comes back as 1 or 0.
                    getResults = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return getResults;
            }

            @Override
            public void setBleScanMode( int scanMode ) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // scanMode goes out as the only argument.
                    _data.writeInt( scanMode );
                    remote.transact(FEATURE_SET_BLE_SCAN_MODE, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqDisconnectBLE() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent for this request.
                    remote.transact(FEATURE_REQ_DISCONNECT_BLE, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeAutoLinkState(boolean onState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // onState goes out as 1 or 0.
                    _data.writeInt(onState ? 1 : 0);
                    remote.transact(FEATURE_CHANGE_AUTOLINK_STATE, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean changeReceiveSetting(int JobID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean getResult = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // JobID goes out as one int, and a boolean comes back.
                    _data.writeInt(JobID);
                    remote.transact(FEATURE_CHANGE_RECEIVE_SETTING, _data, _reply, 0);
                    _reply.readException();
                    getResult = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return getResult;
            }

            @Override
            public void procAutoLinkOffState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent for the highest-numbered code, +122.
                    remote.transact(FEATURE_PROC_AUTOLINK_OFF_STATE, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
