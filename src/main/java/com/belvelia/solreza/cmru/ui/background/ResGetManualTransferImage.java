/*
 * Advances a manual image transfer one step at a time by pairing two events: the image-get
 * response (request code 1, with the result in the data) and the image-info database notification
 * (request code 13). Two service flags record which of the two has arrived. A step proceeds only
 * once both agree; the next handle from the manual transfer list is then requested. The transfer
 * is force-ended when the list is empty or a step fails, and on failure the files not yet
 * transferred are counted as failures first.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;

class ResGetManualTransferImage implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {
        int iRet;
        // Operator precedence reads this as (non-null data with code 1) or code 13; anything else,
        // such as a code-1 event with null data, aborts the transfer at once.
        if (!(_data != null && 1 == _req_code || 13 == _req_code)) {
            if (_this.mNkLPTPService.mManualTransferProgres != null) {
                // Unfinished files are total minus transferred minus failed, so the new failure
                // count is total minus transferred; for example, total 10, transferred 4 and
                // failed 1 give 5 unfinished and 6 failed.
                int iUninprogress = _this.mNkLPTPService.mManualTransferProgres.getTotalFile() - _this.mNkLPTPService.mManualTransferProgres.getTransferredFile() - _this.mNkLPTPService.mManualTransferProgres.getFailureFile();
                int iFailureFile = _this.mNkLPTPService.mManualTransferProgres.getFailureFile();
                _this.mNkLPTPService.mManualTransferProgres.setFailureFile(iUninprogress + iFailureFile);
            }
            _this.mNkLPTPService.forcEndManualTransfer(_state);
        } else {
            // 1: 画像取得応答とDB通知が揃うまで待機する
            int iWait;
            // Neither event has arrived yet. A zero response is stored and waits for the
            // notification, a nonzero response fails immediately, and a notification arriving
            // first only sets its flag and waits.
            if (!_this.mNkLPTPService.mIsManualTransferGetImageResponse && !_this.mNkLPTPService.mIsManualTransferImageInfoDBNotify) {
                if (1 == _req_code) {
                    // 画像取得応答の場合
                    // フラグセット
                    _this.mNkLPTPService.mIsManualTransferGetImageResponse = true;

                    iRet = (Integer) _data;
                    if (0 != iRet) {
                        iWait = 0;
                    } else {
                        // 成功時は結果を保持し、DB通知を待つ
                        _this.mNkLPTPService.mManualTransferGetImageRet = iRet;
                        iWait = 1;
                    }
                } else {
                    // DB情報系の場合
                    // フラグセット
                    _this.mNkLPTPService.mIsManualTransferImageInfoDBNotify = true;
                    iRet = 1;
                    iWait = 1;
                }
            } else if (true == _this.mNkLPTPService.mIsManualTransferGetImageResponse && !_this.mNkLPTPService.mIsManualTransferImageInfoDBNotify) {
                // The response is already in and the notification now arrives, so the stored
                // result decides; a second response is treated as a failure instead.
                if (13 == _req_code) {
                    iRet = _this.mNkLPTPService.mManualTransferGetImageRet;
                    iWait = 0;
                } else {
                    iWait = 0;
                    iRet = 1;
                }
            } else if (_this.mNkLPTPService.mIsManualTransferGetImageResponse || true != _this.mNkLPTPService.mIsManualTransferImageInfoDBNotify) {
                iWait = 0;
                iRet = 1;
            } else {
                // The notification came first, so the response's own code decides, while a
                // repeated notification keeps waiting.
                if (1 == _req_code) {
                    iRet = (Integer) _data;
                    iWait = 0;
                } else {
                    iRet = 1;
                    iWait = 1;
                }
            }

            if (1 != iWait) {
                if (0 == iRet) {
                    // 取得成功時の処理
                    _this.mNkLPTPService.resCommonManualGetImage(iRet);

                    // リスト繰り返し部呼び出し
                    if (_this.mNkLPTPService.getManualTransferListObjectNum() > 0) {
                        NkLObjectHandle handle = _this.mNkLPTPService.getManualTransferListObject();
                        // A nonzero return from requesting the next image ends the transfer; zero
                        // broadcasts that the next transfer has started.
                        iRet = _this.mNkLPTPService.reqCommonTransferGetImage(NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL, handle, _state);
                        if (0 != iRet) {
                            _this.mNkLPTPService.forcEndManualTransfer(_state);
                        } else {
                            // 転送開始の為、通知処理
                            _this.mNkLPTPService.sendBroadcastCompTransfer(NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL, 1);
                        }
                    } else {
                        // 転送終了処理
                        _this.mNkLPTPService.forcEndManualTransfer(_state);
                    }
                } else {
                    // 取得失敗時の処理

                    // 未転送分を失敗としてカウント
                    if (_this.mNkLPTPService.mManualTransferProgres != null) {
                        int iUninprogress = _this.mNkLPTPService.mManualTransferProgres.getTotalFile() - _this.mNkLPTPService.mManualTransferProgres.getTransferredFile() - _this.mNkLPTPService.mManualTransferProgres.getFailureFile();
                        int iFailureFile = _this.mNkLPTPService.mManualTransferProgres.getFailureFile();
                        _this.mNkLPTPService.mManualTransferProgres.setFailureFile(iUninprogress + iFailureFile);
                    }

                    // 終了処理
                    _this.mNkLPTPService.forcEndManualTransfer(_state);
                }
            }
        }

        return false;
    }

}
