/*
 * Creates and caches one SQLiteOpenHelper per database file, keyed by file name, and creates the
 * table for each of the two files NkLDatabase uses: the per-camera table in
 * nkl_lss_authentication.db and the timestamp table in nkl_last_update_date.db. The constructor is
 * private, so getHelper is the only way to get an instance, and it returns null for any other
 * name.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.HashMap;

public class NkLDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Keyed by file name; nothing in this class removes entries, so each name keeps one helper for
     * the life of the process.
     */
    private static HashMap<String, NkLDatabaseHelper> helpers = new HashMap<>();
    private static NkLDatabaseHelper lastHelper = null;
    private String databaseName = null;

    /**
     * The version argument is ignored; SQLiteOpenHelper always receives schema version 1.
     */
    private NkLDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, 1);
        this.databaseName = name;
    }

    /**
     * Synchronized so that concurrent callers share one helper per name. The static lastHelper is
     * reassigned on each call and is what gets returned. Unknown names return null and are not
     * cached.
     */
    protected static synchronized NkLDatabaseHelper getHelper(Context context, String dbName) {
        if (helpers.containsKey(dbName)) {
            lastHelper = helpers.get(dbName);
        } else {
            lastHelper = null;
            NkLDatabaseHelper helper;
            switch (dbName) {
                case "nkl_lss_authentication.db":
                case "nkl_last_update_date.db":
                    helper = new NkLDatabaseHelper(context, dbName, 1);
                    helpers.put(dbName, helper);
                    lastHelper = helper;
                    break;
                default:
                    break;
            }
        }
        return lastHelper;
    }

    /**
     * Runs when the file is first opened and has no tables; databaseName picks which single table
     * to create. A SQLException is logged and swallowed, which leaves the file without its table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            switch (databaseName) {
                case "nkl_lss_authentication.db":
                    db.execSQL("CREATE TABLE IF NOT EXISTS nkl_lss_authentication_table(camera_name TEXT NOT NULL PRIMARY KEY, lss_auth INTEGER NOT NULL, clm_register_result INTEGER, model_number TEXT, serial_number TEXT, last_connect TEXT);");
                    return;
                case "nkl_last_update_date.db":
                    db.execSQL("CREATE TABLE IF NOT EXISTS nkl_last_update_date_table(last_update_date TEXT NOT NULL PRIMARY KEY);");
                    return;
                default:
                    return;
            }
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabaseHelper", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // No schema migration is performed for either database.
            if (!databaseName.equals("nkl_lss_authentication.db")) {
                databaseName.equals("nkl_last_update_date.db");
            }
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabaseHelper", e);
        }
    }
}
