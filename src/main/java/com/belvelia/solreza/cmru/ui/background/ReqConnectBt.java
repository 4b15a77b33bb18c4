/*
 * Handles a Bluetooth connect request. It resolves a device and asks the camera controller to
 * connect using the BLE service's SPP data length, seed and client ID. It then waits for the
 * outcome through reqPtpSyncWaitEvent and replies to msgID with 0 on success and 1 otherwise.
 * After a failed wait it disconnects, returns the PTP state to IDLE and either counts a retry or
 * resets the count.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

class ReqConnectBt implements NkLServiceEventProc {
    /**
     * The PTP table holds this handler as a static field, so the count carries over between
     * requests; it is reset to 0 on success and when failure is reported.
     */
    private int retryCount = 0;
    @Override
    public boolean proc(LSBackgroundService backgroundService, NkLServiceState ptpState, int event, Object obj, int msgID) {
        int guiret = 1;
        BluetoothDevice btDevice = backgroundService.mNkLBLEService.getBTDevice();
        // With no cached device, it searches bonded devices for a name equal to the last paired
        // name saved in settings and caches the first match. If none matches, btDevice stays null
        // and is still passed on.
        if (btDevice == null){
            String pairName =  backgroundService.getSettingValueString("key_camera_pairing_last_name");
            if (pairName != null){
                BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                Set<BluetoothDevice> btDevices = mBtAdapter.getBondedDevices();
                for (BluetoothDevice dev: btDevices) {
                    String name = dev.getName();
                    if (name != null && name.equals(pairName)){
                        btDevice = dev;
                        backgroundService.mNkLBLEService.setBTDevice(dev);
                        break;
                    }
                }
            }
        }
        int maxDataLength = backgroundService.mNkLBLEService.getSppMaxDataLength();
        int seed = backgroundService.mNkLBLEService.getSeed();
        byte[] clientID = backgroundService.mNkLBLEService.getClientID();
        // When reqConnectBT fails immediately, guiret becomes 1, reporting failure, and
        // retryCount is left unchanged.
        if(! backgroundService.mBackgroundCameraModelCtrl.reqConnectBT(btDevice, maxDataLength, seed, clientID)) {
            guiret = 1;
        } else {
            int resarg1 = backgroundService.mNkLPTPService.reqPtpSyncWaitEvent(122);
            if (1 == resarg1){
                guiret = 0;
                retryCount = 0;
            }
            else {
                //接続失敗 切断処理を実施
                backgroundService.mBackgroundCameraModelCtrl.reqDisconnect();
                // IDLE is the only state whose entry in the connect-Bluetooth row runs this
                // handler, so resetting to it lets a later request through.
                ptpState.setState(NkLPTPServiceEventTbl.NKL_STATE_IDLE);
                // Without a retain request, consecutive failures one to three find retryCount at
                // 0, 1 and 2 and take this branch, leaving it at 3; the fourth takes the else
                // branch and resets it to 0.
                if (! backgroundService.getConnectRetain() && retryCount < 3){
                    //接続保持要求が無ければ、回数上限までリトライする。
                    backgroundService.mAutoTransferListWaitflg = true;
                    retryCount++;
                }
                else {
                    //接続保持要求あり、又は、リトライ回数オーバーの場合はGUIに失敗通知を出す。
                    guiret = 1;
                    retryCount = 0;
                }
            }
        }
        // Sent on every path with arg1 set to guiret. The retry path leaves guiret at its initial
        // 1, so it also reports 1.
        backgroundService.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | msgID, guiret, 0, null);

        return false;
    }
}
