// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * DBFlow's Migration also declares onPreMigrate and onPostMigrate.
 */
public interface Migration {
    void migrate(DatabaseWrapper database);
}
