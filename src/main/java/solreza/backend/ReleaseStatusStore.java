/*
 * Writes a ReleaseStatus to a private SharedPreferences file named "ReleaseStatus", under the key
 * of the same name.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.ReleaseStatus;

public final class ReleaseStatusStore extends BaseSettingsStore {
    public static final ReleaseStatus DEFAULT_STATUS = AppConstants.defaultReleaseStatus;
    public final SharedPreferences preferences;

    public ReleaseStatusStore(Context context) {
        this.preferences = context.getSharedPreferences("ReleaseStatus", Context.MODE_PRIVATE);
    }

    /**
     * Stores the enum's name(), so renaming a constant would leave earlier saved values unmatched.
     * apply() writes asynchronously.
     */
    public final void saveStatus(ReleaseStatus releaseStatus) {
        this.preferences.edit().putString("ReleaseStatus", releaseStatus.name()).apply();
    }
}
