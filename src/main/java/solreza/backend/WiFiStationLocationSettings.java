/*
 * Opens one private preferences file and writes a single boolean to it, using the same string as
 * both file name and key.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wi-Fiステーション接続時位置情報取得のオンオフ設定をアプリ設定領域に保存する。
 */
public final class WiFiStationLocationSettings extends Base64Utils {
    /** プリファレンス */
    public final SharedPreferences preferences;

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト
     */
    public WiFiStationLocationSettings(final Context context) {
        preferences = context.getSharedPreferences("WiFiStationLocationSetting", Context.MODE_PRIVATE);
    }

    /**
     * Wi-Fiステーション接続時位置情報取得のオンオフを保存する。
     *
     * @param enable 設定値（オフ：false、オン：true）
     */
    public void setEnabled(final boolean enable) {
        // The write goes through apply(), so it is queued asynchronously and setEnabled can return
        // before the value reaches storage.
        PreferenceUtil.putBoolean(preferences, "WiFiStationLocationSetting", enable);
    }
}
