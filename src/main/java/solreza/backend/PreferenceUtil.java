package solreza.backend;

import android.content.SharedPreferences;

/**
 * Writes one boolean into the given preferences through an editor, committed asynchronously by
 * apply().
 */
public abstract class PreferenceUtil {
    public static void putBoolean(SharedPreferences pSharedPreferences, String pKey, boolean pVal) {
        pSharedPreferences.edit().putBoolean(pKey, pVal).apply();
    }
}
