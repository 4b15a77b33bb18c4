/*
 * Stores named long counters in the private UserActionStatisticsPreferences file, each under the
 * key "SpecifiedCounter." followed by its name.
 */
package solreza.backend;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserActionCounterStore extends Base64Utils {

    public final SharedPreferences preferences;

    public UserActionCounterStore(Context context) {
        this.preferences = context.getSharedPreferences("UserActionStatisticsPreferences", Context.MODE_PRIVATE);
    }

    public final void setCounter(long count, String name) {
        // setCounter(3, "share") stores 3 under "SpecifiedCounter.share". apply() writes to disk
        // in the background.
        this.preferences.edit().putLong("SpecifiedCounter." + name, count).apply();
    }

    public final void removeCounter(String name) {
        // Removing a name that was never set leaves the file unchanged.
        this.preferences.edit().remove("SpecifiedCounter." + name).apply();
    }
}
