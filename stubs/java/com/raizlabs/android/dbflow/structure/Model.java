// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Model {
    boolean save(DatabaseWrapper databaseWrapper);

    boolean delete(DatabaseWrapper databaseWrapper);
}
