/*
 * Wraps a private SharedPreferences file and writes the application version code into it.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class ApplicationStatisticsStore extends Base64Utils {
    public final SharedPreferences preferences;

    public ApplicationStatisticsStore(Context context) {
        this.preferences = context.getSharedPreferences("ApplicationStatisticsPreferences", Context.MODE_PRIVATE);
    }

    public final void saveApplicationVersionCode(int i) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        this.preferences.edit().putInt("ApplicationVersionCode", i).apply();
    }
}
