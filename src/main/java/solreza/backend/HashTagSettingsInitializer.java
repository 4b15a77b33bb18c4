/*
 * Builds the hash tag preference store from a context and seeds the common setting to true only
 * when no value is stored under its key yet, so an existing choice survives each construction.
 */
package solreza.backend;

import android.content.Context;

public final class HashTagSettingsInitializer {
    /**
     *  Hash tag preference store.
     */
    public final HashTagPreferences preferences;

    /**
     * コンストラクタ。
     *
     * @param context
     *      コンテキスト
     */
    public HashTagSettingsInitializer(final Context context) {
        this.preferences = new HashTagPreferences(context);
        if (!preferences.sharedPreferences.contains("HashTagCommonSettings")) {
            preferences.setHashTagCommonSettings(true);
        }
    }
}
