/*
 * Migration step for the RegisteredCameraBuilder table that adds an INTEGER column named
 * canBtcCooperation and logs its start and completion.
 */
package solreza.backend;

import android.os.Build;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class DatabaseMigration extends D3.a_2 {
    public DatabaseMigration() {
        super(RegisteredCameraBuilder.class);
    }

    @Override
    public final void onPreMigrate() {
        LoggedBase.logger.t("[%s] DBFlow migrating DB to version 4 : start ", "v2.6");
        addColumn(A3.d_2.INTEGER, "canBtcCooperation");
        // On API level 29 or higher, it also sets the ApplicationUpdateVer28Save preference to
        // true.
        if (Build.VERSION.SDK_INT >= 29) {
            PreferenceUtil.putBoolean(new AppUpdatePreferences(FlowManager.getContext()).preferences, "ApplicationUpdateVer28Save", true);
        }
        LoggedBase.logger.t("[%s] DBFlow migrating DB to version 34 : complete", "v2.6");
    }
}
