/*
 * Handles an image-fetch event during automatic transfer. The get-image response (what 1) and a
 * second event may arrive in either order. Two flags on the PTP service record which event has
 * come, and endFlg decides whether to wait for the other event or to act now. Acting means passing
 * the result on, then stopping if the sub-service cannot continue. Otherwise it sends the next
 * list object, refills the list once from the camera, or ends the transfer with code 11.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;

class ResGetAutoTransferImage implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        NkLObjectHandle objectHandlePtr;
        int result = 0;

        boolean endFlg = false;
        // A null object on a what 1 event ends the transfer at state 1 with arg1 1. Because that
        // case is caught here, the casts of object on what 1 below never see null.
        if ((null == object) && (1 == what)) {
            status.setState(1);
            self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 1, 0, self.mNkLPTPService.getAutoTransferProgress());
        } else {
            if (!self.mNkLPTPService.mIsManualTransferGetImageResponse && !self.mNkLPTPService.mIsManualTransferImageInfoDBNotify) {
                //Nothing
                if (1 == what) {
                    //GetImageのレスポンスが先に来た
                    self.mNkLPTPService.mIsManualTransferGetImageResponse = true;
                    // A get-image response of 0 that arrives first is stored and waits for the
                    // other event, while a failed one is acted on at once. For example, a first
                    // response of 0 stores 0 and waits; a later event with what 13 reads that
                    // stored 0 and sends the next image.
                    result = (Integer) object;
                    if(0 == result){
                        self.mNkLPTPService.mManualTransferGetImageRet = result;
                        endFlg = true;
                    } else {
                        endFlg = false;
                    }
                } else {
                    //InfoDBの通知が先に来た
                    self.mNkLPTPService.mIsManualTransferImageInfoDBNotify = true;
                    // A second event that comes first sets its flag and waits; result 1 is not
                    // used while waiting.
                    endFlg = true;
                    result = 1;
                }
            } else if ((true == self.mNkLPTPService.mIsManualTransferGetImageResponse) && (!self.mNkLPTPService.mIsManualTransferImageInfoDBNotify)) {
                //GetImageのレスポンスの後の処理
                if (13 == what) {
                    //Infoが後にきた場合（処理本体）
                    result = self.mNkLPTPService.mManualTransferGetImageRet;
                    endFlg = false;
                } else {
                    //どのイベントかわからん
                    endFlg = false;
                    result = 1;
                }


            } else if((!self.mNkLPTPService.mIsManualTransferGetImageResponse) && (true == self.mNkLPTPService.mIsManualTransferImageInfoDBNotify)) {
                //InfoDBの後に処理が呼ばれる
                if (1 == what) {
                    //GetImageのレスポンスが後にくる（処理本体）
                    result = (Integer) object;
                    endFlg = false;
                } else {
                    //どのイベントかわからん
                    endFlg = true;
                    result = 1;
                }

            } else {
                // With both flags set, processing goes on with result 1. So does an unexpected
                // event after the get-image response. Result 1 reaches the last branch below,
                // which clears the list and ends with code 11, unless the sub-service check stops
                // first.
                endFlg = false;
                result = 1;
            }

            if (endFlg != true) {
                //送信処理に遷移 or Dissconnect
                self.mNkLPTPService.resCommonAutoGetImage(result);
                // When the sub-service check fails, the transfer is stopped through
                // stopAutoTransferShortageStrage and completes with arg1 0, whatever the result
                // was.
                if (!self.checkContinuationSubService()) {
                    self.mNkLPTPService.stopAutoTransferShortageStrage();
                    status.setState(1);
                    self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 0, 0, self.mNkLPTPService.getAutoTransferProgress());

                } else {
                    if (0 == result) {
                        //継続する
                        if (0 < self.mNkLPTPService.getAutoTransferListObjectNum()) {
                            //送信
                            objectHandlePtr = self.mNkLPTPService.getAutoTransferListObject();

                            result = self.mNkLPTPService.reqCommonTransferGetImage(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO, objectHandlePtr, status);

                            //転送中判定
                            self.mNkLPTPService.sendBroadcastCompTransfer(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO, 1);

                            // The in-transfer broadcast goes out right after the request, before
                            // this return value is checked, so it is sent even when the transfer
                            // is then force-ended.
                            if (0 != result) {
                                self.mNkLPTPService.forcEndAutoTransfer(status);
                            }
                        } else {
                            //送信リストの中身なし
                            if (0 >= self.mNkLPTPService.getAutoTransferListObjectNum()) {
                                //もう一度リストを取得して総数に加える
                                self.mNkLPTPService.reqAutoTransferList();
                                // The list is fetched again and its new count is added to the
                                // running total; for example, a total of 5 with 3 newly listed
                                // objects becomes 8.
                                int totalFile = self.mNkLPTPService.mAutoTransferProgres.getTotalFile();
                                self.mNkLPTPService.mAutoTransferProgres.setTotalFile(totalFile
                                        + self.mNkLPTPService.getAutoTransferListObjectNum());
                            }

                            if (0 < self.mNkLPTPService.getAutoTransferListObjectNum()) {
                                //送信
                                objectHandlePtr = self.mNkLPTPService.getAutoTransferListObject();
                                result = self.mNkLPTPService.reqCommonTransferGetImage(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO, objectHandlePtr, status);
                                //転送中判定
                                self.mNkLPTPService.sendBroadcastCompTransfer(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO, 1);

                                if (0 != result) {
                                    self.mNkLPTPService.forcEndAutoTransfer(status);
                                }
                            } else {
                                // The list is still empty after the refetch, so the transfer ends
                                // with code 11.
                                self.mNkLPTPService.reqEndCommonAutoTransferImage(status, 11);
                            }
                        }
                    } else if (7 == result) {
                        //キャンセルの場合
                        if (0 >= self.mNkLPTPService.getAutoTransferListObjectNum()) {
                            // On cancel (result 7) with an empty list, mAutoTransferListWaitflg is
                            // set on the background service before the force end.
                            self.mAutoTransferListWaitflg = true;
                        }
                        self.mNkLPTPService.forcEndAutoTransfer(status);
                    } else {
                        // Any other result clears the remaining list before ending with code 11.
                        self.mNkLPTPService.clearAutoTransferList();
                        self.mNkLPTPService.reqEndCommonAutoTransferImage(status, 11);
                    }
                }
            }
        }
        return false;
    }
}
