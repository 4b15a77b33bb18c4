package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app-private SharedPreferences file named BonjourConnectGuid once at construction and
 * exposes it through guidPreferences.
 */
public final class BonjourGuidStore extends Base64Utils {

    public final SharedPreferences guidPreferences;

    public BonjourGuidStore(Context appContext) {
        guidPreferences = appContext.getSharedPreferences("BonjourConnectGuid", Context.MODE_PRIVATE);
    }
}
