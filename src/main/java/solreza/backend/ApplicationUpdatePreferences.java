/*
 * Opens the private "ApplicationUpdate" shared-preferences file for the given context.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class ApplicationUpdatePreferences extends PreferencesStore {
    public final SharedPreferences preferences;

    public ApplicationUpdatePreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file stays private to this app.
        preferences = context.getSharedPreferences("ApplicationUpdate", 0);
    }
}
