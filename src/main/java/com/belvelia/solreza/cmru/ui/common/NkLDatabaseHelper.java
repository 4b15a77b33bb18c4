/*
 * Manages the one SQLite database that stores a row per image, at schema version 7. getInstance
 * hands out a single shared helper. onCreate builds image_data_table with column defaults taken
 * from NkLDatabase's encoding methods, and onUpgrade adds the thumbnail_index column when moving
 * up from version 6.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

public class NkLDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Lazily created and then kept for the life of the process.
     */
    private static NkLDatabaseHelper instance = null;

    private NkLDatabaseHelper(Context context) {
        super(context, "nkl_image_model.db", null, 7);
    }

    /**
     * Only the first caller's context is used to build the helper; contexts passed later are
     * ignored. Both the method modifier and the inner block lock the class, so concurrent first
     * calls still build one instance.
     */
    protected static synchronized NkLDatabaseHelper getInstance(Context context) {
        NkLDatabaseHelper nkLDatabaseHelper;
        synchronized (NkLDatabaseHelper.class) {
            if (instance == null) {
                instance = new NkLDatabaseHelper(context);
            }
            nkLDatabaseHelper = instance;
        }
        return nkLDatabaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The defaults are the encoded integers, because the columns are INTEGER and rows hold
            // codes rather than enum values.
            String transferModeDefault = String.valueOf(NkLDatabase.transferModeCode(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO));
            String folderTypeDefault = String.valueOf(NkLDatabase.folderTypeCode(NkLImageInfo.NKL_FILE_PATH));
            String sizeFormatDefault = String.valueOf(NkLDatabase.sizeFormatCode(NkLImageInfo.NKL_SIZE_FORMAT.NKL_2MP_JPEG));
            String nisUploadDefault = String.valueOf(NkLDatabase.nisUploadFlag(false));
            String screenDisplayDefault = String.valueOf(NkLDatabase.screenDisplayFlag(false));
            String transferFailedStatusDefault = String.valueOf(NkLDatabase.transferFailedFlag(false));
            String newArrivalsImageDefault = String.valueOf(NkLDatabase.cacheFlag(true));
            String isCacheImageDefault = String.valueOf(NkLDatabase.isCacheImageFlag(false));
            String isCreditImageDefault = String.valueOf(NkLDatabase.creditFlag(false));
            String nisUploadEnableDefault = String.valueOf(NkLDatabase.nisUploadEnableFlag(false));
            // Each CHECK limits a flag column to 0 or 1, so an insert with any other value fails.
            // The primary key on (folder_type, file_name) allows the same file name under two
            // folder types but rejects a second row with the same pair.
            String sql = "CREATE TABLE IF NOT EXISTS image_data_table(time_group INTEGER NOT NULL DEFAULT \"0\", camera_name TEXT NOT NULL DEFAULT \"no camera\", transfer_type INTEGER NOT NULL DEFAULT "
                    + transferModeDefault + ", folder_type INTEGER NOT NULL DEFAULT " + folderTypeDefault
                    + ", file_name TEXT NOT NULL DEFAULT \"no file\", size_format INTEGER NOT NULL DEFAULT " + sizeFormatDefault
                    + ", nis_upload INTEGER NOT NULL DEFAULT " + nisUploadDefault
                    + " CHECK(nis_upload IN (0, 1)), screen_display INTEGER NOT NULL DEFAULT " + screenDisplayDefault
                    + " CHECK(screen_display IN (0, 1)), transfer_datetime TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, transfer_failed_status INTEGER NOT NULL DEFAULT "
                    + transferFailedStatusDefault
                    + " CHECK(transfer_failed_status IN (0, 1)), transfer_new_arrivals_image INTEGER NOT NULL DEFAULT "
                    + newArrivalsImageDefault + " CHECK(transfer_new_arrivals_image IN (0, 1)), is_cache_image INTEGER NOT NULL DEFAULT "
                    + isCacheImageDefault + " CHECK(is_cache_image IN (0, 1)), is_credit_image INTEGER NOT NULL DEFAULT " + isCreditImageDefault
                    + " CHECK(is_credit_image IN (0, 1)), nis_upload_enable INTEGER NOT NULL DEFAULT " + nisUploadEnableDefault
                    + " CHECK(nis_upload_enable IN (0, 1)), thumbnail_index INTEGER NOT NULL DEFAULT \"0\", PRIMARY KEY(folder_type, file_name));";
            db.execSQL(sql);
        } catch (SQLException e) {
            // A failure is only logged, so the database still opens, but without the table.
            NkLExceptionUtil.log("NkLDatabaseHelper", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the stored version is older than 7. Equal or newer versions leave the
        // schema untouched.
        if (oldVersion < newVersion) {
            switch (oldVersion) {
                // Example: a database stored at version 6 opened with version 7 reaches this case,
                // and the new column gets 0 in every existing row.
                case 6:
                    try {
                        db.execSQL("ALTER TABLE image_data_table add thumbnail_index INTEGER NOT NULL DEFAULT '0'");
                        return;
                    } catch (SQLException e) {
                        NkLExceptionUtil.log("NkLDatabaseHelper", e);
                        return;
                    }
                // Any other older version falls through here and keeps its schema unchanged.
                default:
                    return;
            }
        }
    }
}
