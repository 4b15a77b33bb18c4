/*
 * Plays the same dual open-helper and provider role as StubDatabaseWrapper, but with a default
 * constructor and a close that is not synchronized; getOpenHelper returns null.
 */
package app.task;

import app.sqlite.SqliteDatabase;
import app.sqlite.SqliteOpenHelper;

public final class SupportDatabaseWrapper implements SqliteOpenHelper, OpenHelperProvider {
    @Override
    public final SqliteOpenHelper getOpenHelper() {
        return null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean active) {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final SqliteDatabase getDatabase() {
        throw null;
    }
}
