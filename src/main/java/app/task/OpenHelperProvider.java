/*
 * Contract for objects that can hand back an SqliteOpenHelper.
 */
package app.task;

import app.sqlite.SqliteOpenHelper;

public interface OpenHelperProvider {
    SqliteOpenHelper getOpenHelper();
}
