// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class FlowConfig {
    public final Context context;
    public final Set<Class<? extends DatabaseHolder>> databaseHolders;

    public FlowConfig(Builder builder) {
        this.context = builder.context;
        this.databaseHolders = builder.databaseHolders;
    }

    /**
     * Unlike DBFlow's, this Builder has no addDatabaseHolder or build, so databaseHolders always
     * stays empty.
     */
    public static final class Builder {
        final Context context;
        final Set<Class<? extends DatabaseHolder>> databaseHolders = new HashSet<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
