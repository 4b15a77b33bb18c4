/*
 * Read-only page showing link speed, serial number and firmware version. onAttached fills the
 * three TextViews, which must be assigned before it runs; wifiManager may be null. Without a
 * camera connection all three show a not-connected message. Otherwise link speed comes from the
 * Wi-Fi connection info, and the other two values come from a Bundle read through the camera
 * service. An unknown label is shown when that read fails or returns null, when a field is empty,
 * or when the model is flagged as WMA internal.
 */
package app.callbacks;

import app.camera.control.AppState;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import camera.liveview.ModelSelector;

/**
 * WMA情報画面クラス.
 */
public final class WmaInfoPage extends TransitionPanel implements SettingsCallback {

    /**
     * リンク速度Text.
     */
    public TextView linkSpeedText;

    /**
     * シリアル番号Text.
     */
    public TextView serialNumberText;

    /**
     * ファームウェアバージョンText.
     */
    public TextView firmwareText;

    /**
     * Wi-Fiマネージャー.
     */
    public WifiManager wifiManager;

    /**
     * コンストラクタ.
     * @param layoutId
     */
    public WmaInfoPage(int layoutId) {
        super(layoutId);
    }

    /**
     * リンク速度の取得.
     * @return リンク速度文字列
     */
    private String getLinkSpeed() {
        // Stays 0 when wifiManager is null, Wi-Fi is off or there is no connection info, so the
        // result is then "0".
        int speed = 0;

        boolean wifiEnabled = (wifiManager != null) && wifiManager.isWifiEnabled();
        if (wifiEnabled) {
            if (wifiManager != null) {
                WifiInfo currentInfo = wifiManager.getConnectionInfo();
                if (currentInfo != null) {
                    // WifiInfo reports -1 when the speed is unknown, and that value is passed
                    // through unchanged as "-1".
                    speed = currentInfo.getLinkSpeed();
                }
            }
        }
        return String.valueOf(speed);
    }

    @Override
    public void onAttached() {
        String textValue;
        boolean isConnected = AppState.isCameraConnected();
        textValue = "";

        TextView linkSpeedText = this.linkSpeedText;
        TextView firmwareText = this.firmwareText;
        TextView serialNumText = this.serialNumberText;
        if (!isConnected) {
            linkSpeedText.setText(R.string.wma_msg_DeviceNotConnected);
            serialNumText.setText(R.string.wma_msg_DeviceNotConnected);
            firmwareText.setText(R.string.wma_msg_DeviceNotConnected);
        } else {
            // A link speed of 72 is shown as "72 MB/s".
            textValue = getLinkSpeed() + " MB/s";
            linkSpeedText.setText(textValue);

            Bundle wmaBundle = null;
            final ICameraService cameraService = AppState.firmwareManager.cameraService;
            if (cameraService != null) {
                // A RemoteException leaves wmaBundle null, which falls into the unknown-label
                // branch below.
                try {
                    wmaBundle = cameraService.readWmaInfo();
                } catch (RemoteException e) {
                }
            }

            if (wmaBundle == null) {
                textValue = AppState.app.getString(R.string.wma_info_unknown);
                serialNumText.setText(textValue);
                firmwareText.setText(textValue);
            } else {
                // The "" defaults make missing keys behave like empty values, which the checks
                // below turn into the unknown label.
                String serialNumber = wmaBundle.getString("WMA_SERIAL_NUMBER_BUNDLE_KEY", "");
                String firmwareVersion = wmaBundle.getString("WMA_FIRMWARE_VERSION_BUNDLE_KEY", "");
                ModelSelector modelSelector = ModelSelector.instance;
                // ModelSelector.instance is shared, so the current model is selected before its
                // capabilities are read.
                modelSelector.selectModel(AppState.firmwareManager.getModelName());
                // For internal models both fields show unknown even if the bundle holds values.
                if (modelSelector.capabilities.isWMAInternalModel()) {
                    textValue = AppState.app.getString(R.string.wma_info_unknown);
                    serialNumText.setText(textValue);
                    firmwareText.setText(textValue);
                } else {
                    if (serialNumber.equals("")) {
                        textValue = AppState.app.getString(R.string.wma_info_unknown);
                        serialNumText.setText(textValue);
                    } else {
                        serialNumText.setText(serialNumber);
                    }

                    if (firmwareVersion.equals("")) {
                        textValue = AppState.app.getString(R.string.wma_info_unknown);
                        firmwareText.setText(textValue);
                    } else {
                        firmwareText.setText(firmwareVersion);
                    }
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Closes with no checks, since the page only displays data.
        animateOut(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View view) {
        view.getId();
        // Every click flips the view's selected state; no id is acted on.
        view.setSelected(!view.isSelected());
    }
}
