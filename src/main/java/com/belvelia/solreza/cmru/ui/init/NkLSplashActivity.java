/*
 * Shows the app version for two seconds, then starts the next screen. On create, if Wi-Fi is on
 * and the current SSID equals the one saved under key_wifi_connected_ssid, that network is
 * disabled and removed from the device. After 2000 ms, splashHandler chooses the target from the
 * launch intent and the first-start setting. It passes along any NFC MAC address and the splash
 * flag, then finishes the splash.
 */
package com.belvelia.solreza.cmru.ui.init;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.gallery.GalleryActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

/**
 * 初期設定-スプラッシュ画面
 */
public class NkLSplashActivity extends BaseActivity {

    /**
     * Created with the activity on the main thread, so the delayed runnable runs there.
     */
    private Handler delayHandler = new Handler();

    /**
     * Returns an empty string if the package info cannot be read.
     */
    private String getVersionName() {
        PackageManager pm = getPackageManager();

        String packageName = getPackageName();
        int flags = PackageManager.GET_ACTIVITIES;
        String versionName = "";

        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            // バージョン情報を取得
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            NkLExceptionUtil.log("NkLSplashActivity", ex);
        }

        return versionName;
    }

    private static String trimVersion(String version) {
        String versionCut = "";

        try {
            if (version != null) {
                String[] cutString = version.split("\\.", 0);

                if (cutString.length > 3) {
                    versionCut = cutString[0] + "." + cutString[1] + "." + cutString[2];
                } else {
                    versionCut = version;
                }
            }
        } catch (Exception e) {
            NkLExceptionUtil.log("NkLSplashActivity", e);
        }

        return versionCut;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_splash);

        // 保存済みのSSIDに接続中であれば、そのネットワークを端末側から削除する。
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {  // Wi-Fi 有効時のみ
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // 保存済みのSSIDを取得する。
            String savedSsid = getStringSetting("key_wifi_connected_ssid");
            String connectedSsid = wifiInfo.getSSID();
            // Both SSIDs must be non-empty, and the comparison is an exact string match.
            if (!TextUtils.isEmpty(savedSsid) && !TextUtils.isEmpty(connectedSsid)) {
                if (savedSsid.equals(connectedSsid)) {
                    int networkId = wifiInfo.getNetworkId();
                    wifiManager.disableNetwork(networkId);
                    wifiManager.removeNetwork(networkId);
                }
            }
        }

        // Gives, for example, "Ver.1.2.3", or "Ver." when the version cannot be read.
        String title_forAT = String.format("Ver.%s", trimVersion(getVersionName()));

        TextView textView = (TextView) findViewById(R.id.textView_version);
        textView.setText(title_forAT);

        delayHandler.postDelayed(new splashHandler(), 2000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setKeepScreenOn(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setKeepScreenOn(false);
    }

    class splashHandler implements Runnable {
        /**
         * The captured outer activity is used for the intent, the settings and navigation.
         */
        private NkLSplashActivity activity = NkLSplashActivity.this;

        @Override
        public void run() {

            String mac = null;
            Boolean isGalleryTransition = false;

            Intent intentNFC = activity.getIntent();
            // Without extras, the MAC stays null and the gallery flag stays false.
            if (intentNFC != null) {
                mac = intentNFC.getStringExtra(NkLLunchConstants.NKL_LUNCH_FROM_NFC_WITH_MAC_ADDRESS);
                isGalleryTransition = intentNFC.getBooleanExtra(NkLLunchConstants.NKL_LUNCH_GALLERY_FLAG, false);
            }

            int nSelect = activity.getIntSetting("key_is_first_time_start");
            Intent intent;
            // NkLConnectFinishActivity stores 0 after a successful connection, and then the
            // gallery flag picks between the gallery and the connection top. Any other value sends
            // the user to camera selection, and the gallery flag is ignored.
            if (nSelect == 0) {
                if (isGalleryTransition) {
                    intent = new Intent(activity, GalleryActivity.class);
                } else {
                    intent = new Intent(activity, ConnectionTopActivity.class);
                }
            } else {
                intent = new Intent(activity, NkLConnectSelectActivity.class);
            }

            // The MAC extra is forwarded only when the launch intent carried one.
            if (mac != null) {
                intent.putExtra(NkLLunchConstants.NKL_LUNCH_FROM_NFC_WITH_MAC_ADDRESS, mac);
            }

            intent.putExtra(NkLLunchConstants.NKL_LUNCH_FROM_SPLASH_FLAG, true);

            activity.startActivity(intent);
            // Finishing keeps the splash out of the back stack.
            activity.finish();
        }
    }
}
