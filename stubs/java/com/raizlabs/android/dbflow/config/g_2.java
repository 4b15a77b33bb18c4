// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): the database class that
// dbflow-processor generates for the app, under the name its callers use. GeneratedDatabaseHolder
// fills a (version -> migrations), b (model classes), c (class -> adapter) and d (table name -> class).
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;
import java.util.Map;

public final class g_2 extends DatabaseDefinition {
    public final Map<Integer, List<Migration>> a = migrationMap;
    public final List<Class<?>> b = models;
    public final Map<Class<?>, ModelAdapter> c = modelAdapters;
    public final Map<String, Class<?>> d = modelTableNames;

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return g_2.class;
    }

    @Override
    public String getDatabaseName() {
        return "AppDatabase";
    }

    @Override
    public int getDatabaseVersion() {
        return 6;
    }
}
