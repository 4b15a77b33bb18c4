// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashSet;
import java.util.Set;

public final class FlowManager {
    public static final String DEFAULT_DATABASE_HOLDER_CLASSNAME = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    public static FlowConfig config;
    static final DatabaseHolder globalDatabaseHolder = new DatabaseHolder() { };
    static final Set<Class<? extends DatabaseHolder>> loadedModules = new HashSet<>();

    public static class ModuleNotFoundException extends RuntimeException {
        public ModuleNotFoundException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static synchronized void loadDatabaseHolder(Class<? extends DatabaseHolder> holderClass) {
        if (loadedModules.contains(holderClass)) {
            return;
        }
        try {
            globalDatabaseHolder.add(holderClass.newInstance());
            loadedModules.add(holderClass);
        } catch (Throwable e) {
            throw new ModuleNotFoundException("Cannot load " + holderClass, e);
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("You must provide a valid FlowConfig instance. We recommend calling init() in your application class.");
        }
        return config.context;
    }

    /**
     * An unknown class throws IllegalArgumentException in this stub, here and in
     * getDatabaseForTable and getModelAdapter, where DBFlow throws its own InvalidDBConfiguration.
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("Database: " + databaseClass.getName() + " is not a registered Database.");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("Model object: " + table.getName() + " is not registered with a Database.");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalArgumentException("Cannot find ModelAdapter for " + table.getName());
        }
        return adapter;
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
