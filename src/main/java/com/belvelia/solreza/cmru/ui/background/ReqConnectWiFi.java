/*
 * Handles a Wi-Fi connect request in three stages: connect the device with retries, poll the
 * device's Wi-Fi info until it reports a usable address, then ask the camera model controller to
 * connect over Wi-Fi and wait on sync event 122. Each stage runs only if the one before it
 * succeeded, and any failure gives result 1. The result is always sent back as the response to
 * msgID, 0 for success and 1 for failure, and the method returns false.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

class ReqConnectWiFi implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        int ret;
        boolean onConnectDevicesucess = false;
        int resarg1;
        int syncResult;

        // The loop stops at the first zero byte, so the copy holds only the bytes before it; for
        // example, a 6-byte buffer whose third byte is 0 gives a 2-byte SSID.
        byte ssidbyte[] = service.mNkLBLEService.getSSID();// 接続開始(ssid)
        int ssid_i = 0;
        for (ssid_i = 0;ssid_i<ssidbyte.length;ssid_i++) {
            if (ssidbyte[ssid_i]==0)
            {
                break;
            }
        }
        // An empty buffer, or one starting with zero, yields an empty SSID copy.
        byte ssid[] = new byte[ssid_i];
        System.arraycopy(ssidbyte,0,ssid,0,ssid_i);


        // Trimmed the same way as the SSID; a buffer with no zero byte is copied whole.
        byte passwordbyte[] = service.mNkLBLEService.getPassword();// 接続開始(password)
        int password_i = 0;
        for (password_i = 0;password_i<passwordbyte.length;password_i++) {
            if (passwordbyte[password_i]==0)
            {
                break;
            }
        }
        byte password[] = new byte[password_i];
        System.arraycopy(passwordbyte,0,password,0,password_i);

        if (service.mService != null) {
            // Starts at 1 so that an onConnectDevice failure on the first try counts as failed;
            // ret becomes 0 only when the sync wait returns 0.
            ret = 1;
            // At most 10 attempts, with a 300 ms sleep after each failed one unless termination is
            // requested, so up to 3 s of waiting in all.
            for (int ii = 0; ii < 10; ii++) {
                // 接続開始
                service.mNkLPTPService.setPtpSyncWaitEvent(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_CONNECT);
                if (true == service.onConnectDevice()) {
                    ret = service.mNkLPTPService.reqPtpSyncWaitEvent(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_CONNECT);
                } else {
                    // keeps the previous (failed) result
                    service.mNkLPTPService.setPtpSyncWaitEvent(0);
                }
                if (ret == 0) {
                    resarg1 = ret;
                    onConnectDevicesucess = true;
                    break;
                }
                resarg1 = ret;
                // Checked only after a failed attempt, so a terminate request stops the retries
                // but the request still ends in failure.
                if (service.mService.getTerminate()) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    NkLExceptionUtil.log("NkLPTPServiceEventTbl", e);
                }
            }
        } else {
            // Without mService no connect is tried and the device counts as connected, so the code
            // goes straight to address polling.
            onConnectDevicesucess = true;
        }

        boolean onConnectDeviceresult = false;
        if(onConnectDevicesucess) {
            onConnectDeviceresult = true;
        }

        String ipadd="";
        String netmask="";
        String gwad="";
        String dnsadd="";
        String svradd="";
        boolean connect=false;
        boolean isreadok = false;

        if(onConnectDeviceresult) {
            // Polls up to 100 times, 300 ms apart, which is about 30 s; the netmask, gateway, DNS,
            // server and connected values are simply those from the last read.
            for (int i = 0; i < 100; i++) {
                Intent wifi_info = new Intent("wifi");
                service.getDeviceInfo(wifi_info);
                String ipadd_t = wifi_info.getStringExtra("NkLWiFiHelperService.NKL_INFO_IP_ADDRESS");
                String netmask_t = wifi_info.getStringExtra("NkLWiFiHelperService.NKL_INFO_NETMASK");
                String gwad_t = wifi_info.getStringExtra("NkLWiFiHelperService.NKL_INFO_GW_ADDRESS");
                String dnsadd_t = wifi_info.getStringExtra("NkLWiFiHelperService.NKL_INFO_DNS_ADDRESS");
                String svradd_t = wifi_info.getStringExtra("NkLWiFiHelperService.NKL_INFO_SVR_ADDRESS");
                boolean connect_t = wifi_info.getBooleanExtra("NkLWiFiHelperService.NKL_INFO_CONNECTED", false);

                ipadd = ipadd_t;
                netmask = netmask_t;
                gwad = gwad_t;
                dnsadd = dnsadd_t;
                svradd = svradd_t;
                connect = connect_t;

                String[] ipadres_strarray = ipadd.split("\\.");
                if( ipadres_strarray.length >= 4) {
                    int[] ipadres_i = new int[4];
                    int part;
                    for (part = 0; part < 4; part++) {
                        ipadres_i[part] = Integer.valueOf(ipadres_strarray[part]);
                    }
                    // 0.0.0.0 and 127.127.127.127 are not yet valid addresses
                    if(!(ipadres_i[0]==0 && ipadres_i[1]==0 && ipadres_i[2]==0 &&ipadres_i[3]==0) &&
                            !(ipadres_i[0]==127 && ipadres_i[1]==127 && ipadres_i[2]==127 &&ipadres_i[3]==127)) {
                        isreadok = true;
                        break;
                    }
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    NkLExceptionUtil.log("NkLPTPServiceEventTbl", e);
                }
            }
            // Only a usable address leads to the Wi-Fi connect request; running out of polls gives
            // result 1.
            if(isreadok) {
                int reqConnectWiFiresarg1;
                // 接続開始
                service.mNkLPTPService.setPtpSyncWaitEvent(122);
                if (true == service.mBackgroundCameraModelCtrl.reqConnectWiFi()) {
                    ret = service.mNkLPTPService.reqPtpSyncWaitEvent(122);
                } else {
                    service.mNkLPTPService.setPtpSyncWaitEvent(0);
                    ret = 2;
                }
                reqConnectWiFiresarg1 = ret;
                // Here success is a wait result of 1, unlike the device connect, where 0 meant
                // success; any other value, including 2 when reqConnectWiFi is refused, gives
                // result 1 and a disconnect request.
                if (1 == reqConnectWiFiresarg1) {
                    syncResult = 0;
                } else {
                    syncResult = 1;
                    service.mBackgroundCameraModelCtrl.reqDisconnect();
                }
            } else {
                syncResult = 1;
            }
        } else {
            syncResult = 1;
        }

        resarg1 = syncResult;
        // The reply code is msgID with bit 0x1000000 set, e.g. msgID 5 gives 0x1000005.
        service.sendMessage( LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | msgID , resarg1, 0 , null );
        return false;
    }
}
