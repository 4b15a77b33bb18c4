// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel implements Model {
    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this, databaseWrapper);
    }

    @Override
    public boolean delete(DatabaseWrapper databaseWrapper) {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).delete(this, databaseWrapper);
    }
}
