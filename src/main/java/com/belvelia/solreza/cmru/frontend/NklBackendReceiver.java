/*
 * Receives backend broadcasts, turns some actions into user notifications, posted actions or
 * steps, and then forwards the action to the UI. onReceive branches on the exact action string.
 * Most branches read a typed notification out of the intent, show a message under a fixed negative
 * id, and set a string param from the enum they read. Every path then sends one package-scoped
 * broadcast carrying the original action and param, except the camera-not-found branch when it
 * returns early. That branch and the transfer counter depend on fields kept across calls on the
 * same receiver instance.
 */
package com.belvelia.solreza.cmru.frontend;

import app.camera.control.AppDelegate;
import app.camera.control.AppState;
import app.camera.control.MainActivityStepTask;
import app.wifi.ActionRunnable;

import app.logging.AppLogger;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraBatteryStatusNotification;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraImageTransferNotification;
import com.belvelia.solreza.cmru.backend.presentation.notification.web.WebNisUploadErrorNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * バックエンドの動作を通知するためのIntent BroadcastReceiver実装
 */
public class NklBackendReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;
    /**
     * Counts finished image transfers on this instance: the start branch reports the current value
     * and the finish branch reports it and then increments, so a start and its finish share one
     * number, e.g. start 0, finish 0, next start 1.
     */
    public long notifyCount = 0;
    /**
     * Replaced on each camera-not-found broadcast and counted down from the listener callback,
     * which lets onReceive wait for the service's answer.
     */
    public CountDownLatch latch;

    /**
     * Last auto-link setting returned by the service, or null after onError; read only after the
     * latch is released.
     */
    public AutoLinkSettingInfo autoLinkSetting = null;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        // Stays empty for actions that set nothing, so the forwarded broadcast still carries a
        // param extra.
        String param = "";

        // An action that matches none of the branches is still forwarded below with an empty
        // param.
        if (action.equals("com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_BATTERY_STATUS")) {
            // カメラバッテリー状態
            CameraBatteryStatusNotification batteryStatus = CameraBatteryStatusNotification.fromIntent(intent);
            CameraBatteryStatusNotification.AlertLevel alertLevel = batteryStatus.getAlertLevel();
            // Only ALERT_1 shows a notification; every level is still reported as param.
            if (alertLevel == CameraBatteryStatusNotification.AlertLevel.ALERT_1) {
                // カメラのバッテリー残量不足の通知
                AppState.showNotification(-2, context, context.getString(R.string.desc_battery_insufficient_for_using_auto_download_function));
            }
            param = alertLevel.toString();
        } else if (action.equals("com.belvelia.solreza.cmru.backend.camera.NOTIFY_WMU_AUTO_TRANSFER_WAIT_LIST_ADDED")) {
            // Both wait-list actions post the same action code 1, so they lead to the same
            // follow-up.
            AppState.postAction(new ActionRunnable(1));
        } else if (action.equals("com.belvelia.solreza.cmru.backend.camera.NOTIFY_WIFI_STATION_AUTO_TRANSFER_WAIT_LIST_ADDED")) {
            AppState.postAction(new ActionRunnable(1));
        } else if (action.equals("com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_NOT_FOUND")) {

            // A fresh latch per broadcast; the listener counts it down exactly once on either
            // completion or error.
            latch = new CountDownLatch(1);
            // The listener stores the setting before counting down, so the await below sees the
            // value written by whichever callback ran.
            AppState.cameraService.requestAutoLinkSettingInfo(new ICameraGetAutoLinkSettingInfoListener.Stub() {
                @Override
                public void onCompleted(final AutoLinkSettingInfo autoLinkSettingInfo) {
                    autoLinkSetting = autoLinkSettingInfo;
                    latch.countDown();
                }

                @Override
                public void onError() {
                    autoLinkSetting = null;
                    latch.countDown();
                }
            });

            try {
                // Waits at most 5 seconds on the main thread; without an answer by then no
                // forwarding broadcast is sent for this action.
                if (!latch.await(5000L, TimeUnit.MILLISECONDS)) {
                    // タスクを終了
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // タスクを終了
                return;
            }

            // Reached when the service answered through onError, which stores null.
            if (autoLinkSetting == null) {
                // タスクを終了
                return;
            }

            // The failure notification appears only when btc cooperation is unavailable and the
            // stored mode is BACKGROUND; otherwise this branch only forwards the broadcast.
            if (AppState.btc == null
                    || !AppState.cameraService.isServiceBound()
                    || !AppState.btc.canBtcCooperation()) {
                if (autoLinkSetting != null && autoLinkSetting.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)) {
                    // バックグラウンドでの自動転送に失敗時の通知
                    AppState.showNotification(-3, context,
                            context.getString(R.string.desc_auto_download_background_failed));
                }
            }
        } else if (action.equals("com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_STATUS")) {
            // カメラ画像転送結果（エラー）
            CameraImageTransferNotification transferError = CameraImageTransferNotification.fromIntent(intent);
            CameraImageTransferNotification.ResultCode resultCode = transferError.getResultCode();
            // Each result code chooses its own message, but all of them are passed the same id -6.
            if (resultCode == CameraImageTransferNotification.ResultCode.WRITE_STORAGE_PERMISSION_DENIED) {
                // 自動転送のストレージパーミッションエラー
                // 端末ストレージアクセス権が無い場合の通知
                if (transferError.getTrigger() == CameraImageTransferNotification.Trigger.AUTO) {
                    AppState.showNotification(-6, context, context.getString(R.string.desc_unable_to_write_to_storage));
                } else {
                    // 手動転送のストレージパーミッションエラー（ストレージアクセス権が無い）の場合の通知
                    AppState.showNotification(-6, context, context.getString(R.string.desc_not_write_storage_permission));
                }
            } else if (resultCode == CameraImageTransferNotification.ResultCode.NOT_ENOUGH_STORAGE) {
                // ストレージの空き容量が不足している場合の通知
                AppState.showNotification(-6, context, context.getString(R.string.desc_storage_insufficient));
            } else if (resultCode == CameraImageTransferNotification.ResultCode.FAILED_SAVE_IMAGE) {
                // 画像の保存に失敗した場合の通知
                AppState.showNotification(-6, context, context.getString(R.string.desc_storage_not_inserted));
            } else if (resultCode == CameraImageTransferNotification.ResultCode.THUMBNAIL_GENERATE_BUSY) {
                // カメラの処理待ち通知
                if (transferError.getTrigger() == CameraImageTransferNotification.Trigger.MANUAL) {
                    // For THUMBNAIL_GENERATE_BUSY only manually triggered transfers notify;
                    // automatic ones only report the code.
                    AppState.showNotification(-6, context, context.getString(R.string.initialize_fail_app_init));
                }
            }
            // The result code is reported even when no notification was shown.
            param = resultCode.toString();
        } else if (action.equals("com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_START")) {
            // 画像受信中表示
            AppState.showNotification(-8, context, context.getString(R.string.tv_label_auto_download_receiving));
            param = String.valueOf(notifyCount);
        } else if (action.equals("com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_FINISHED")) {
            // 画像受信中表示を消す
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Cancels id -8, the id the start branch uses, so the receiving message goes away
                // when the transfer ends.
                notificationManager.cancel(-8);
            }
            param = String.valueOf(notifyCount++);
        } else if (action.equals("com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_ERROR")) {
            // WEB自動転送（アップロード）エラー通知
            WebNisUploadErrorNotification uploadError = WebNisUploadErrorNotification.fromIntent(intent);
            WebNisUploadErrorNotification.ErrorCode errorCode = uploadError.getErrorCode();
            if (errorCode == WebNisUploadErrorNotification.ErrorCode.NOT_ENOUGH_STORAGE) {
                // WEBアップロード時にサーバ側ストレージの空きがない場合の通知
                AppState.showNotification(-9, context, context.getString(R.string.desc_auto_download_failed_image_no_space_left_in_cloud));
            } else if (errorCode == WebNisUploadErrorNotification.ErrorCode.TOKEN_INVALID) {
                // WEBアップロード時にログイン情報が無効である場合の通知
                AppState.showNotification(-9, context, context.getString(R.string.desc_cannot_download_auto_download_image_login_error));
                // An invalid token also disconnects the camera service after the notification.
                AppState.cameraService.disconnectService();
            } else if (errorCode == WebNisUploadErrorNotification.ErrorCode.MAINTENANCE) {
                // WEBアップロード時にサーバ側がメンテナンス中である場合の通知
                AppState.showNotification(-9, context, context.getString(R.string.desc_cannot_download_auto_download_image_server_error));
            }
            param = errorCode.toString();
        } else if (action.equals("com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_UPDATED_INFO")) {
            // Both checks guard the step post below; refreshing the list additionally needs the
            // inner service and at least one registered camera.
            if (AppState.cameraService != null && AppState.appDelegate != null) {
                if (AppState.cameraService.cameraService != null) {
                    if (AppState.registeredCameras.size() != 0) {
                        // Locking the shared list keeps the active-index search and the
                        // replacement together against others that synchronize on it.
                        synchronized (AppState.registeredCameras) {
                            // アクティブなカメラの情報を更新する（無ければ先頭）
                            int position = 0;
                            for (final DisplayRegisteredCameraInfo info : AppState.registeredCameras) {
                                if (info.isActive()) {
                                    // Falls back to 0 when no entry is active, e.g. three cameras
                                    // with none active refresh index 0.
                                    position = AppState.registeredCameras.indexOf(info);
                                    break;
                                }
                            }
                            try {
                                // Requests one entry starting at position and puts it into that
                                // slot; an empty result makes get(0) throw, which is logged and
                                // leaves the list unchanged.
                                List<DisplayRegisteredCameraInfo> list = AppState.cameraService.cameraService.findRegisteredCameraInfo(position, 1);
                                AppState.registeredCameras.set(position, list.get(0));
                            } catch (RemoteException e) {
                                AppLogger.log(e.toString());
                            } catch (IndexOutOfBoundsException e) {
                                AppLogger.log(e.toString());
                            }
                        }
                    }
                }
                // Posted whenever service and delegate exist, even when the refresh was skipped or
                // failed.
                AppState.postStep(new MainActivityStepTask(AppState.appDelegate, 5));
            }
        }

        // すべてのNotification通知をUIに転送
        Intent notifyIntent = new Intent();
        notifyIntent.setAction(AppDelegate.ACTION_NOTIFY_BACKEND);
        // Limiting the broadcast to this package keeps the forwarded action inside the app.
        notifyIntent.setPackage(context.getPackageName());
        notifyIntent.putExtra("action", action);
        notifyIntent.putExtra("param", param);
        context.sendBroadcast(notifyIntent);
    }
}
