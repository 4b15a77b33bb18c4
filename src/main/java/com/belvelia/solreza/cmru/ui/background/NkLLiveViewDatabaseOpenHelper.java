/*
 * Creates and versions an SQLite database with one table whose rows pair a text file name with
 * binary photo data under an autoincrement _id. SQLiteOpenHelper calls onCreate when the database
 * file is new and onUpgrade when the stored version is below DATABASE_VERSION.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NkLLiveViewDatabaseOpenHelper extends SQLiteOpenHelper {
    public static final String SAVE_PHOTO_TABLE = "save_photo";
    public static final String COLUMN_FILE_NAME = "file_name";
    public static final String COLUMN_PHOTO_BINARY_DATA = "bdata";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose existing database
     * has a lower version.
     */
    private static final int DATABASE_VERSION = 2;
    public NkLLiveViewDatabaseOpenHelper(final Context context) {
        super(context, "live_view_db", null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("create table " + SAVE_PHOTO_TABLE + "(_id integer primary key autoincrement, "
                + COLUMN_FILE_NAME + " text, "
                + COLUMN_PHOTO_BINARY_DATA + " blob)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("create table " + SAVE_PHOTO_TABLE + "(_id integer primary key autoincrement, "
                + COLUMN_FILE_NAME + " text, "
                + COLUMN_PHOTO_BINARY_DATA  + " blob)");
    }
}
