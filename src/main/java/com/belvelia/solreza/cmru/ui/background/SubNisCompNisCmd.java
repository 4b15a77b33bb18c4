/*
 * Turns NIS completion messages into broadcasts for the UI. Each case takes the result payload in
 * obj, adds its own message id and the two result codes from msg.arg1 and msg.arg2, and sends it.
 * The latest-firmware case does more work. It converts the server entries, marks the ones already
 * recorded in the local FirmWareData.txt file as read, and hands them to the service interface. It
 * then broadcasts only if the stored file holds an entry marked as latest.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiFirmwareInfo;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class SubNisCompNisCmd implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        // The sub-state is reset to 0 on every call, before the message is looked at, including
        // for message ids no case handles.
        subState.setState(0);
        Intent intent;
        NkLMscApiFirmwareInfo[] firmwarsInfo;
        // Every case except the firmware one broadcasts unconditionally, so a receiver gets
        // exactly one intent per handled message.
        switch (msg.what) {
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNUP_CLM_USER:
                intent = new Intent("service_res_nis_signup_clm_user");
                // obj must be a non-null Integer here; a null throws NullPointerException on
                // unboxing and another type throws ClassCastException, and either escapes proc.
                intent.putExtra("service_key_account_duration", ((Integer) obj).intValue());
                intent.putExtra("service_key_message_id", 20008);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER:
                intent = new Intent("service_res_nis_signup_clm_user_with_existing_nisuser");
                intent.putExtra("service_key_account_duration", ((Integer) obj).intValue());
                intent.putExtra("service_key_message_id", 20009);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_COUNTRY_MASTER:
                intent = new Intent("service_res_nis_get_country_master");
                intent.putExtra("service_key_country_master", (NkLNISServiceCountryMaster) obj);
                intent.putExtra("service_key_message_id", 20012);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_TERMS_OF_SERVICE:
                intent = new Intent("service_res_nis_get_terms_of_service");
                intent.putExtra("service_key_terms_service", (NkLNISServiceTermsOfService) obj);
                intent.putExtra("service_key_message_id", 20013);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_AGREE_TERMS_OF_SERVICE:
                intent = new Intent("service_res_nis_agree_terms_of_service");
                intent.putExtra("service_key_account_duration", ((Integer) obj).intValue());
                intent.putExtra("service_key_message_id", 20014);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CONFIRM_EXISTING_NIS:
                intent = new Intent("service_res_nis_confirm_existing_nis");
                intent.putExtra("service_key_confirm_exis_nis", (NkLNISServiceConfirmExistingNis) obj);
                intent.putExtra("service_key_message_id", 20015);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNIN_CLM_USER_USE_ACCESS_TOKEN:
                intent = new Intent("service_res_nis_signin_clm_user_use_access_token");
                intent.putExtra("service_key_clm_user", (NkLNISServiceSignInClmUser) obj);
                intent.putExtra("service_key_message_id", 20036);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNIN_CLM_USER:
                intent = new Intent("service_res_nis_signin_clm_user");
                intent.putExtra("service_key_clm_user", (NkLNISServiceSignInClmUser) obj);
                intent.putExtra("service_key_message_id", 20016);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_REGISTER_PRODUCT:
                intent = new Intent("service_res_nis_register_product");
                intent.putExtra("service_key_account_duration", ((Integer) obj).intValue());
                intent.putExtra("service_key_message_id", 20017);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            // The broadcast is built here but may never be sent; see the check after the
            // stored-file scan.
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_LATEST_FIRMWARE_INFO:
                intent = new Intent("service_res_nis_get_latest_firmware_info");
                // With a null payload the conversion, the hand-off to the service interface and
                // the check-date update are all skipped, but the stored file is still scanned
                // below and the intent then carries no firmware array.
                if (obj != null) {
                    firmwarsInfo = (NkLMscApiFirmwareInfo[]) obj;
                    // The new array has the same length and order as the server array, so index i
                    // in both refers to the same product.
                    NkLNISServiceLatestFirmwareInfo[] slFwInfos = new NkLNISServiceLatestFirmwareInfo[firmwarsInfo.length];
                    for (int i = 0; i < firmwarsInfo.length; i++) {
                        slFwInfos[i] = new NkLNISServiceLatestFirmwareInfo(firmwarsInfo[i].getRequestProductName(), firmwarsInfo[i].getResponseProductName(), firmwarsInfo[i].getSerialNumber(), firmwarsInfo[i].getLatestFirmwareVersion(), firmwarsInfo[i].getDownloadUrl(), firmwarsInfo[i].getPublishDate(), firmwarsInfo[i].isLatestFirmware());
                    }
                    // A missing or unreadable file, or a null name or version on a fresh entry,
                    // lands in the catch; entries not yet marked keep whatever read flag their
                    // constructor gave them.
                    try {
                        FileInputStream fileStream = s.openFileInput("FirmWareData.txt");
                        ObjectInputStream objectStream = new ObjectInputStream(fileStream);
                        NkLNISServiceLatestFirmwareInfo[] localDataFirmWareInfo = (NkLNISServiceLatestFirmwareInfo[]) objectStream.readObject();
                        // Entries already stored locally with the same product and version count as read
                        for (NkLNISServiceLatestFirmwareInfo firmwareInfo : slFwInfos) {
                            for (NkLNISServiceLatestFirmwareInfo nkLNISServiceLatestFirmwareInfo : localDataFirmWareInfo) {
                                if (firmwareInfo.getRequestProductName().equals(nkLNISServiceLatestFirmwareInfo.getRequestProductName())) {
                                    if (firmwareInfo.getLatestFirmwareVersion().equals(nkLNISServiceLatestFirmwareInfo.getLatestFirmwareVersion())) {
                                        // Matching only ever sets the flag to true; nothing here
                                        // clears it.
                                        firmwareInfo.setRead(true);
                                    }
                                }
                            }
                        }
                        objectStream.close();
                    } catch (Exception e) {
                        NkLExceptionUtil.log("MainNISServiceEventTbl", e, "FirmWareData is null.");
                    }
                    // The same array, with its read flags, goes into the intent and into the map
                    // for setNisLatestFirmwareInfo, so both consumers see identical entries.
                    intent.putExtra("service_key_firmware_info", slFwInfos);
                    Map<String, Object> map = new HashMap();
                    map.put("NkLNISServiceLatestFirmwareInfo", slFwInfos);
                    s.mNklBackgroundSServiceIf.setNisLatestFirmwareInfo(map);
                    // The check date is stamped only when server data arrived, not when obj was
                    // null.
                    s.mBackgroundCameraModelCtrl.setFirmwareCheckDate(new Date(System.currentTimeMillis()));
                }
                // These two results come from the stored file, not from slFwInfos, so the read
                // flags set above do not change the count.
                boolean blnLatestFirmwareExist = false;
                int intNotYetReadCatlogCount = 0;
                try {
                    FileInputStream fileStream = s.getApplicationContext().openFileInput("FirmWareData.txt");
                    ObjectInputStream objectStream = new ObjectInputStream(fileStream);
                    NkLNISServiceLatestFirmwareInfo[] localDataFirmWareInfo = (NkLNISServiceLatestFirmwareInfo[]) objectStream.readObject();
                    objectStream.close();
                    // Null elements in the stored array are skipped. For example, three stored
                    // entries with one read and one marked latest give a count of 2 and a true
                    // flag.
                    for (NkLNISServiceLatestFirmwareInfo data : localDataFirmWareInfo) {
                        if (data != null) {
                            if (!data.isRead()) {
                                intNotYetReadCatlogCount++;
                            }

                        }
                        if (data != null) {
                            if (true == data.isLatestFirmware()) {
                                blnLatestFirmwareExist = true;
                            }

                        }

                    }
                } catch (Exception e2) {
                    // On any read failure both results keep their initial values, false and 0, so
                    // the broadcast below is skipped.
                    NkLExceptionUtil.log("MainNISServiceEventTbl", e2, "getFirmwareInfo:false");
                }
                Integer.toString(intNotYetReadCatlogCount);
                // When no stored entry is marked as latest, the built intent is dropped and
                // receivers get nothing for this message.
                if (blnLatestFirmwareExist) {
                    intent.putExtra("service_key_message_id", 20018);
                    intent.putExtra("service_key_not_yet_read_count", intNotYetReadCatlogCount);
                    intent.putExtra("service_key_ret", msg.arg1);
                    intent.putExtra("service_key_ret2", msg.arg2);
                    s.sendBroadcast(intent);
                    break;
                }
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CHECK_PASSWORD_NISUSER:
                intent = new Intent("service_res_nis_check_password_nisuser");
                intent.putExtra("service_key_message_id", 20059);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CONFIRM_EXISTING_CLM:
                intent = new Intent("service_res_nis_confirm_existing_clm");
                intent.putExtra("service_key_confirm_exis_clm", (NkLNISServiceConfirmExistingClm) obj);
                intent.putExtra("service_key_message_id", 20060);
                intent.putExtra("service_key_ret", msg.arg1);
                intent.putExtra("service_key_ret2", msg.arg2);
                s.sendBroadcast(intent);
                break;

        }
        // Returns 6 for every message, handled or not.
        return 6;


    }
}
