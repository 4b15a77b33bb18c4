// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): the database class that
// dbflow-processor generates for the app's database "AppDatabase". GeneratedDatabaseHolder fills
// DatabaseDefinition's migrationMap, models, modelAdapters and modelTableNames.
package com.raizlabs.android.dbflow.config;

public final class AppDatabase_Database extends DatabaseDefinition {
    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase_Database.class;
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
