/*
 * Wraps one SQLite connection obtained through NkLDatabaseHelper and reads or writes two tables:
 * per-camera rows keyed by camera_name in nkl_lss_authentication_table, and timestamps in
 * nkl_last_update_date_table. openDb must run first and succeed, because every other method uses
 * the database field directly. One instance holds one connection, so the camera methods work only
 * after opening nkl_lss_authentication.db, and the update-date methods only after opening
 * nkl_last_update_date.db. Each setter calls hasCameraEntry, then either updates the existing row
 * or inserts a new one, each in its own transaction. SQL failures are logged and become false, 0,
 * null or no change.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NkLDatabase {

    /**
     * Helper returned by NkLDatabaseHelper.getHelper, which caches one per file name, so instances
     * that open the same file share it.
     */
    private NkLDatabaseHelper helper = null;
    /**
     * Stays null until openDb gets a writable database; every query and transaction below assumes
     * it is set.
     */
    private SQLiteDatabase database = null;

    /**
     * Does no work; the instance cannot be used until openDb assigns database.
     */
    protected NkLDatabase() {
    }

    /**
     * Returns the stored timestamp, or null when the table is empty, no cursor comes back or the
     * query throws. When several rows exist, the last row in cursor order wins, because the loop
     * overwrites dateStr on each row.
     */
    protected final Date getLastUpdateDate() {
        Date date = null;
        String dateStr = null;
        Cursor cursor = null;
        try {
            cursor = database.query("nkl_last_update_date_table", null, null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    dateStr = cursor.getString(cursor.getColumnIndexOrThrow("last_update_date"));
                }
                if (dateStr != null) {
                    // The TEXT column holds epoch milliseconds written by setLastUpdateDate, e.g.
                    // "5000" becomes new Date(5000L). Non-numeric text throws
                    // NumberFormatException, which the SQLException catch below does not handle.
                    date = new Date(Long.valueOf(dateStr));
                    return date;
                }
            }
            return date;
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabase", e);
            return date;
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Gets the cached helper for dbName and opens a writable connection, which runs the helper's
     * onCreate the first time the file is opened. A null context, an unknown dbName (getHelper
     * returns null) or a SQLiteException leaves database unchanged, and the caller gets no signal
     * that opening failed.
     */
    protected final void openDb(Context context, String dbName) {
        if (context != null) {
            helper = NkLDatabaseHelper.getHelper(context, dbName);
            if (helper != null) {
                try {
                    database = helper.getWritableDatabase();
                } catch (SQLiteException e) {
                    NkLExceptionUtil.log("NkLDatabase", e, "openDb SQLiteException");
                }
            }
        }
    }

    /**
     * Stores lastConnectedDate for the camera: it updates the existing row or, when no row exists,
     * inserts one.
     */
    protected final void updateLastConnectedDate(String cameraAddrStr, long lastConnectedDate) {
        if (hasCameraEntry(cameraAddrStr)) {
            ContentValues values = new ContentValues();
            // Written as a String here, while the insert path below puts a Long. The column's TEXT
            // affinity stores both as text, and getLastConnectedDate reads either one back with
            // getString.
            values.put("last_connect", String.valueOf(lastConnectedDate));
            String[] param = new String[]{cameraAddrStr};
            try {
                database.beginTransaction();
                database.update("nkl_lss_authentication_table", values, "camera_name= ?", param);
                database.setTransactionSuccessful();
                // Returning here keeps the insert path from running once a row has been updated.
                // The finally still ends the transaction, which commits only if
                // setTransactionSuccessful was reached.
                return;
            } catch (Exception e) {
                NkLExceptionUtil.log("NkLDatabase", e);
                return;
            } finally {
                database.endTransaction();
            }
        }
        ContentValues values = new ContentValues();
        values.put("camera_name", cameraAddrStr);
        // lss_auth is NOT NULL in the schema, so every insert into this table supplies 1 for it.
        values.put("lss_auth", Integer.valueOf(1));
        values.put("last_connect", Long.valueOf(lastConnectedDate));
        try {
            database.beginTransaction();
            database.insert("nkl_lss_authentication_table", null, values);
            database.setTransactionSuccessful();
        } catch (Exception e2) {
            NkLExceptionUtil.log("NkLDatabase", e2);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * True when a row with exactly this camera_name exists. camera_name is the primary key, so at
     * most one row can match. A query failure returns false, and the setters then take their
     * insert path.
     */
    protected final boolean hasCameraEntry(String cameraAddressStr) {
        String cameraName = null;
        Cursor cursor = null;
        try {
            boolean result = false;
            String[] param = new String[]{cameraAddressStr};
            cursor = database.query("nkl_lss_authentication_table", null, "camera_name= ?", param, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                }
                if (cameraName != null) {
                    result = true;
                }
            }
            return result;
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabase", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts a new row holding date as epoch-millisecond text; earlier rows are kept, not
     * replaced. A null date throws NullPointerException at getTime, before the try. Returns true
     * once the transaction has been marked successful.
     */
    protected final boolean setLastUpdateDate(Date date) {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put("last_update_date", String.valueOf(date.getTime()));
        try {
            database.beginTransaction();
            database.insert("nkl_last_update_date_table", null, values);
            database.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            NkLExceptionUtil.log("NkLDatabase", e);
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Inserts a bare row with only camera_name and lss_auth when none exists, and leaves an
     * existing row untouched. The other columns stay NULL until the setters fill them.
     */
    protected final void ensureCameraEntry(String cameraAddrStr) {
        if (!hasCameraEntry(cameraAddrStr)) {
            ContentValues values = new ContentValues();
            values.put("camera_name", cameraAddrStr);
            values.put("lss_auth", Integer.valueOf(1));
            try {
                database.beginTransaction();
                database.insert("nkl_lss_authentication_table", null, values);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Returns last_connect as a long. The result is 0 when no row matches, when the row has no
     * last_connect yet (as after ensureCameraEntry), or when the query throws. For example, a
     * stored "42" returns 42L.
     */
    protected final long getLastConnectedDate(String cameraAddrStr) {
        Cursor cursor = null;
        long result = 0;
        String cameraName = null;
        String lastConnect = null;
        try {
            String[] param = new String[]{cameraAddrStr};
            cursor = database.query("nkl_lss_authentication_table", null, "camera_name= ?", param, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                    lastConnect = cursor.getString(cursor.getColumnIndexOrThrow("last_connect"));
                }
                if (!(cameraName == null || lastConnect == null)) {
                    result = Long.valueOf(lastConnect);
                    return result;
                }
            }
            return result;
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabase", e);
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True only when the camera's row exists and clm_register_result reads nonzero, as
     * reqSetCLMregistrationResult(addr, true) stores it. A missing row, a stored 0 or a query
     * failure gives false.
     */
    public boolean reqGetCLMregistrationResult(String cameraAddrStr) {
        Cursor cursor = null;
        boolean result = false;
        String cameraName = null;
        int cLMregisterResult = 0;
        try {
            String[] param = new String[]{cameraAddrStr};
            cursor = database.query("nkl_lss_authentication_table", null, "camera_name= ?", param, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                    cLMregisterResult = cursor.getInt(cursor.getColumnIndexOrThrow("clm_register_result"));
                }
                if (cameraName != null) {
                    if (cLMregisterResult != 0) {
                        result = true;
                    }
                    return result;
                }
            }
            return false;
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabase", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lists camera_name for each row whose clm_register_result reads 0, i.e. cameras last stored
     * with a false result. An empty table gives an empty list. The result is null only when no
     * cursor comes back or the query throws, so callers must handle both outcomes.
     */
    public List<String> reqGetCLMregistrationResults() {
        Cursor cursor = null;
        List<String> result = null;
        try {
            cursor = database.query("nkl_lss_authentication_table", null, null, null, null, null, null, null);
            if (cursor != null) {
                result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    int CLMRegisterResult = cursor.getInt(cursor.getColumnIndexOrThrow("clm_register_result"));
                    if (CLMRegisterResult == 0) {
                        result.add(cursor.getString(cursor.getColumnIndexOrThrow("camera_name")));
                    }
                }
                return result;
            }
            return null;
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabase", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lists camera_name for every row in cursor order. An empty table gives an empty list, and a
     * null cursor or query failure gives null.
     */
    public List<String> reqGetCameraNameList() {
        Cursor cursor = null;
        List<String> result = null;
        try {
            cursor = database.query("nkl_lss_authentication_table", null, null, null, null, null, null, null);
            if (cursor != null) {
                result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(cursor.getColumnIndexOrThrow("camera_name")));
                }
                return result;
            }
            return null;
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabase", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the row's model_number. It is null both when no row matches and when the row exists
     * with no model number, so a caller cannot tell these cases apart.
     */
    public String reqGetProductModelNumber(String cameraAddrStr) {
        Cursor cursor = null;
        String modelNumber = null;
        String cameraName = null;
        try {
            String[] param = new String[]{cameraAddrStr};
            cursor = database.query("nkl_lss_authentication_table", null, "camera_name= ?", param, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                    modelNumber = cursor.getString(cursor.getColumnIndexOrThrow("model_number"));
                }
                if (cameraName != null) {
                    return modelNumber;
                }
            }
            return null;
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabase", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same lookup as reqGetProductModelNumber for serial_number, with the same null ambiguity.
     */
    public String reqGetProductSerialNumber(String cameraAddrStr) {
        Cursor cursor = null;
        String serialNumber = null;
        String cameraName = null;
        try {
            String[] param = new String[]{cameraAddrStr};
            cursor = database.query("nkl_lss_authentication_table", null, "camera_name= ?", param, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                    serialNumber = cursor.getString(cursor.getColumnIndexOrThrow("serial_number"));
                }
                if (cameraName != null) {
                    return serialNumber;
                }
            }
            return null;
        } catch (SQLException e) {
            NkLExceptionUtil.log("NkLDatabase", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores the result as 1 for true and 0 for false, updating the existing row or inserting a
     * new one, in the same pattern as updateLastConnectedDate.
     */
    public void reqSetCLMregistrationResult(String cameraAddrStr, boolean result) {
        if (hasCameraEntry(cameraAddrStr)) {
            ContentValues values = new ContentValues();
            if (result) {
                values.put("clm_register_result", Integer.valueOf(1));
            } else {
                values.put("clm_register_result", Integer.valueOf(0));
            }
            String[] param = new String[]{cameraAddrStr};
            try {
                database.beginTransaction();
                database.update("nkl_lss_authentication_table", values, "camera_name= ?", param);
                database.setTransactionSuccessful();
                return;
            } catch (Exception e) {
                NkLExceptionUtil.log("NkLDatabase", e);
                return;
            } finally {
                database.endTransaction();
            }
        }
        // Insert path: the new row gets camera_name, the required lss_auth and the result; its
        // other columns stay NULL.
        ContentValues values = new ContentValues();
        values.put("camera_name", cameraAddrStr);
        values.put("lss_auth", Integer.valueOf(1));
        if (result) {
            values.put("clm_register_result", Integer.valueOf(1));
        } else {
            values.put("clm_register_result", Integer.valueOf(0));
        }
        try {
            database.beginTransaction();
            database.insert("nkl_lss_authentication_table", null, values);
            database.setTransactionSuccessful();
        } catch (Exception e2) {
            NkLExceptionUtil.log("NkLDatabase", e2);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets model_number on the camera's row and creates the row with lss_auth 1 if it is absent. A
     * null productModelNumber stores NULL.
     */
    public void reqSetProductModelNumber(String cameraAddrStr, String productModelNumber) {
        if (hasCameraEntry(cameraAddrStr)) {
            ContentValues values = new ContentValues();
            values.put("model_number", productModelNumber);
            String[] param = new String[]{cameraAddrStr};
            try {
                database.beginTransaction();
                database.update("nkl_lss_authentication_table", values, "camera_name= ?", param);
                database.setTransactionSuccessful();
                return;
            } catch (Exception e) {
                NkLExceptionUtil.log("NkLDatabase", e);
                return;
            } finally {
                database.endTransaction();
            }
        }
        ContentValues values = new ContentValues();
        values.put("camera_name", cameraAddrStr);
        values.put("lss_auth", Integer.valueOf(1));
        values.put("model_number", productModelNumber);
        try {
            database.beginTransaction();
            database.insert("nkl_lss_authentication_table", null, values);
            database.setTransactionSuccessful();
        } catch (Exception e2) {
            NkLExceptionUtil.log("NkLDatabase", e2);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same update-or-insert pattern as reqSetProductModelNumber, applied to serial_number.
     */
    public void reqSetProductSerialNumber(String cameraAddrStr, String productSerialNumber) {
        if (hasCameraEntry(cameraAddrStr)) {
            ContentValues values = new ContentValues();
            values.put("serial_number", productSerialNumber);
            String[] param = new String[]{cameraAddrStr};
            try {
                database.beginTransaction();
                database.update("nkl_lss_authentication_table", values, "camera_name= ?", param);
                database.setTransactionSuccessful();
                return;
            } catch (Exception e) {
                NkLExceptionUtil.log("NkLDatabase", e);
                return;
            } finally {
                database.endTransaction();
            }
        }
        ContentValues values = new ContentValues();
        values.put("camera_name", cameraAddrStr);
        values.put("lss_auth", Integer.valueOf(1));
        values.put("serial_number", productSerialNumber);
        try {
            database.beginTransaction();
            database.insert("nkl_lss_authentication_table", null, values);
            database.setTransactionSuccessful();
        } catch (Exception e2) {
            NkLExceptionUtil.log("NkLDatabase", e2);
        } finally {
            database.endTransaction();
        }
    }
}
