/*
 * Implements both the open-helper and the provider contracts in one class; getOpenHelper returns
 * null rather than the instance itself, and close is declared synchronized.
 */
package app.task;

import app.sqlite.SqliteDatabase;
import app.sqlite.SqliteOpenHelper;

public final class StubDatabaseWrapper implements SqliteOpenHelper, OpenHelperProvider {
    public StubDatabaseWrapper() {
        throw null;
    }

    @Override
    public final SqliteOpenHelper getOpenHelper() {
        return null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean active) {
        throw null;
    }

    @Override
    public final synchronized void close() {
        throw null;
    }

    @Override
    public final SqliteDatabase getDatabase() {
        throw null;
    }
}
