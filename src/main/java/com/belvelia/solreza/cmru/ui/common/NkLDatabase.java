/*
 * Stores and queries per-image transfer records in the SQLite table image_data_table and converts
 * each row to and from NkLImageInfo. openDb must run first to obtain a writable connection. Every
 * other instance method checks that connection and, when it is missing, returns null, false, 0 or
 * an empty list, or does nothing. Integer columns become enums and booleans through the static
 * code maps, and the helpers at the end reverse those maps to build stored values and where
 * clauses by string concatenation. SQL errors and missing-column errors are logged through
 * NkLExceptionUtil rather than thrown, so a failed call looks to the caller like an empty result.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Has only a protected constructor and protected final members, so it is used by creating and
 * calling it from a subclass or from code in the same package.
 */
public class NkLDatabase {
    
    /**
     * Set by openDb and held only so that the connection can be fetched from it; no other method
     * reads it.
     */
    private NkLDatabaseHelper databaseHelper = null;
    /**
     * Stays null until openDb succeeds, and every query, update and transaction method tests it
     * first.
     */
    private SQLiteDatabase database = null;
    /**
     * Maps the integer stored in transfer_type to the enum. Reads go through get, which returns
     * null for an unmapped code, and writes go through transferModeCode, which reverses the map:
     * NKL_AUTO is 1, NKL_MANUAL is 2 and NKL_REMOTE is 3.
     */
    private static SparseArray<NkLImageInfo.NKL_TRANSFER_MODE> transferModeMap = new SparseArray<NkLImageInfo.NKL_TRANSFER_MODE>() {{
        put(1, NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO);
        put(2, NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL);
        put(3, NkLImageInfo.NKL_TRANSFER_MODE.NKL_REMOTE);
    }};
    /**
     * Both folder_type codes resolve to the same path, so a read gives NKL_FILE_PATH for 1 and for
     * 2. The reverse lookup in folderTypeCode stops at the first entry, so writes and where
     * clauses always use 1.
     */
    private static SparseArray<String> folderPathMap = new SparseArray<String>() {{
        put(1, NkLImageInfo.NKL_FILE_PATH);
        put(2, NkLImageInfo.NKL_FILE_PATH);
    }};
    /**
     * Maps size_format to the enum: 1 is NKL_2MP_JPEG, 2 is NKL_ORI_JPEG and 3 is NKL_ORI_MOVE;
     * the NIS upload query matches only codes 1 and 2.
     */
    private static SparseArray<NkLImageInfo.NKL_SIZE_FORMAT> sizeFormatMap = new SparseArray<NkLImageInfo.NKL_SIZE_FORMAT>() {{
        put(1, NkLImageInfo.NKL_SIZE_FORMAT.NKL_2MP_JPEG);
        put(2, NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_JPEG);
        put(3, NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_MOVE);
    }};
    /**
     * This and each flag map below store 0 as false and 1 as true. SparseBooleanArray.get returns
     * false for a key it does not hold, so any stored code other than 1 reads as false.
     */
    private static SparseBooleanArray nisUploadMap = new SparseBooleanArray() {{
        put(0, false);
        put(1, true);
    }};
    /**
     * screen_display 0 marks a row that updateScreenDisplay has not yet set; getNewImageFileCount
     * and getNewImageInfo select on that value.
     */
    private static SparseBooleanArray screenDisplayMap = new SparseBooleanArray() {{
        put(0, false);
        put(1, true);
    }};
    /**
     * transfer_failed_status 1 keeps a row out of cleanDatabase's deletions and puts its file name
     * in getErrorFileList.
     */
    private static SparseBooleanArray transferFailedMap = new SparseBooleanArray() {{
        put(0, false);
        put(1, true);
    }};
    /**
     * cacheFlagMap is read only by cacheFlag.
     */
    private static SparseBooleanArray cacheFlagMap = new SparseBooleanArray() {{
        put(0, false);
        put(1, true);
    }};
    /**
     * is_cache_image 1 puts a remote-transfer row into the cached set counted by
     * getIsCacheImageCount and paged by getNewImageInfoByIndex.
     */
    private static SparseBooleanArray isCacheImageMap = new SparseBooleanArray() {{
        put(0, false);
        put(1, true);
    }};
    private static SparseBooleanArray creditMap = new SparseBooleanArray() {{
        put(0, false);
        put(1, true);
    }};
    private static SparseBooleanArray nisUploadEnableMap = new SparseBooleanArray() {{
        put(0, false);
        put(1, true);
    }};

    /**
     * After construction, openDb must be called before any other instance method returns real
     * data.
     */
    protected NkLDatabase() {}

    // DBオブジェクトのオープン関数
    protected final void openDb(Context context) {
        // A null context leaves both fields as they were, so a first call with null leaves the
        // object unusable.
        if (context != null) {
            this.databaseHelper = NkLDatabaseHelper.getInstance(context);
            try {
                // getWritableDatabase can throw SQLiteException. The exception is logged and
                // database keeps its previous value, null on a first call, so later methods return
                // their empty defaults.
                this.database = databaseHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }

        return;
    }

    // イメージの保存情報取得関数
    protected final NkLImageInfo getImageInfo(final String folderPath, final int imageMode, final int fileIndex) {

        // Remains null when the database is not open, when no row exists at the requested offset,
        // or when a column of the row cannot be read.
        NkLImageInfo imageInfo = null;

        if (this.database != null) {
            // imageMode 0 limits rows to automatic transfers of the last 48 hours in the folder, 1
            // limits them to the folder only, and any other value gives a null clause, which
            // selects every row.
            final String where = buildFolderWhereClause(folderPath, imageMode);
            final String orderBy;
            // Mode 1 lists the newest transfer first. Other modes group rows by time group, then
            // camera, then size format, each descending, with transfer time breaking ties.
            if( imageMode == 1){
                orderBy = "transfer_datetime DESC";
            }else{
                orderBy = "time_group DESC, camera_name DESC, size_format DESC, transfer_datetime DESC";
            }
            // Uses the SQLite "offset, count" form of LIMIT. fileIndex 0 gives "0, 1", the first
            // row of the ordering, and fileIndex 5 gives "5, 1", which skips five rows and returns
            // the sixth; an offset past the end yields no row and a null result.
            final String limit = fileIndex + ", 1";

            // try-with-resources closes the cursor on every path, including the SQLException
            // caught below.
            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, orderBy, limit)) {
                // The limit allows at most one row, so this loop body runs once or not at all.
                while (cursor.moveToNext()) {
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the table
                        // lacks a column. The catch below logs it and imageInfo stays null.
                        final int timeGroup = cursor.getInt(cursor.getColumnIndexOrThrow("time_group"));
                        final String cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                        final String fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                        // The enum lookups return null for a code missing from their map, so the
                        // returned object can hold a null transfer mode or size format.
                        final NkLImageInfo.NKL_TRANSFER_MODE transferMode = NkLDatabase.transferModeMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_type")));
                        final NkLImageInfo.NKL_SIZE_FORMAT sizeFormat = NkLDatabase.sizeFormatMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("size_format")));
                        // Flag columns are read as integers and turned into booleans by their
                        // maps, 1 giving true.
                        final boolean nisUpload = NkLDatabase.nisUploadMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload")));
                        final String transferDateTime = cursor.getString(cursor.getColumnIndexOrThrow("transfer_datetime"));
                        final boolean transferFailed = NkLDatabase.transferFailedMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_failed_status")));
                        final boolean isCredit = NkLDatabase.creditMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("is_credit_image")));
                        final boolean isNisUploadEnable = NkLDatabase.nisUploadEnableMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload_enable")));
                        final long thumbnailIndex = cursor.getLong(cursor.getColumnIndexOrThrow("thumbnail_index"));

                        // The object is created only after every column has been read, so a
                        // failing column never leaves a partly filled result.
                        imageInfo = new NkLImageInfo();

                        imageInfo.setTimeGroup(timeGroup);
                        imageInfo.setCameraName(cameraName);
                        imageInfo.setTransferMode(transferMode);
                        imageInfo.setSaveFileName(fileName);
                        imageInfo.setSizeFormat(sizeFormat);
                        imageInfo.setIsNISUpload(nisUpload);
                        imageInfo.setTransferDateTime(transferDateTime);
                        imageInfo.setIsTransferFailed(transferFailed);
                        imageInfo.setIsCredit(isCredit);
                        imageInfo.setIsNISUploadEnable(isNisUploadEnable);
                        imageInfo.setThumbnailIndex(thumbnailIndex);
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                // Query failures are logged and not rethrown; the caller receives null.
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return imageInfo;
    }

    // イメージの保存情報リスト取得関数
    protected final List<NkLImageInfo> getImageInfoList(final String folderPath, final int imageMode) {

        // Null when the database is not open or the query throws before the list is created, and
        // an empty list when no row matches; callers must handle both.
        List<NkLImageInfo> imageInfoList = null;
        NkLImageInfo imageInfo = null;

        if (this.database != null) {
            // Uses the same filter and order as getImageInfo, so while the table is unchanged
            // element i here matches getImageInfo with fileIndex i.
            final String where = buildFolderWhereClause(folderPath, imageMode);
            final String orderBy;
            if( imageMode == 1){
                orderBy = "transfer_datetime DESC";
            }else{
                orderBy = "time_group DESC, camera_name DESC, size_format DESC, transfer_datetime DESC";
            }

            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, orderBy, null)) {
                // Capacity is taken from the row count, but rows whose columns cannot be read are
                // skipped, so the list can be shorter than getCount.
                imageInfoList = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    try {
                        final int timeGroup = cursor.getInt(cursor.getColumnIndexOrThrow("time_group"));
                        final String cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                        final String fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                        final NkLImageInfo.NKL_TRANSFER_MODE transferMode = NkLDatabase.transferModeMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_type")));
                        final NkLImageInfo.NKL_SIZE_FORMAT sizeFormat = NkLDatabase.sizeFormatMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("size_format")));
                        final boolean nisUpload = NkLDatabase.nisUploadMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload")));
                        final String transferDateTime = cursor.getString(cursor.getColumnIndexOrThrow("transfer_datetime"));
                        final boolean transferFailed = NkLDatabase.transferFailedMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_failed_status")));
                        final boolean isCredit = NkLDatabase.creditMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("is_credit_image")));
                        final boolean isNisUploadEnable = NkLDatabase.nisUploadEnableMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload_enable")));
                        final long thumbnailIndex = cursor.getLong(cursor.getColumnIndexOrThrow("thumbnail_index"));

                        imageInfo = new NkLImageInfo();

                        imageInfo.setTimeGroup(timeGroup);
                        imageInfo.setCameraName(cameraName);
                        imageInfo.setTransferMode(transferMode);
                        imageInfo.setSaveFileName(fileName);
                        imageInfo.setSizeFormat(sizeFormat);
                        imageInfo.setIsNISUpload(nisUpload);
                        imageInfo.setTransferDateTime(transferDateTime);
                        imageInfo.setIsTransferFailed(transferFailed);
                        imageInfo.setIsCredit(isCredit);
                        imageInfo.setIsNISUploadEnable(isNisUploadEnable);
                        imageInfo.setThumbnailIndex(thumbnailIndex);

                        // A row is added only after all its columns were read and set.
                        imageInfoList.add(imageInfo);
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return imageInfoList;
    }

    // イメージ情報保存関数
    protected final boolean saveImageInfo(final NkLImageInfo imageInfo, final String folderPath) {

        // Becomes true only when replaceOrThrow returns a row id.
        boolean isSaved = false;

        if (this.database != null) {
            try {
                // imageInfo must not be null; the NullPointerException its getters would raise is
                // not caught here.
                final int timeGroup = imageInfo.getTimeGroup();
                final String cameraName = imageInfo.getCameraName();
                // Enums are turned back into the stored integers by reverse lookup, for example
                // NKL_REMOTE becomes 3 and NKL_ORI_JPEG becomes 2.
                final int transferMode = transferModeCode(imageInfo.getTransferMode());
                // Gives 1 for NKL_FILE_PATH, the first of the two entries that hold that path.
                final int folderType = folderTypeCode(folderPath);
                final String saveFileName = imageInfo.getSaveFileName();
                final int sizeFormat = sizeFormatCode(imageInfo.getSizeFormat());
                final boolean isTransferFailed = imageInfo.getIsTransferFailed();
                final boolean isCredit = imageInfo.getIsCredit();
                final boolean isNISUploadEnable = imageInfo.getIsNISUploadEnable();
                final long isThumbnailIndex = imageInfo.getThumbnailIndex();

                // ContentValues keeps Boolean objects, which Android binds to SQLite as 1 and 0,
                // the same codes the flag maps read back.
                final ContentValues values = new ContentValues();

                values.put("time_group", timeGroup);
                values.put("camera_name", cameraName);
                values.put("transfer_type", transferMode);
                values.put("folder_type", folderType);
                values.put("file_name", saveFileName);
                values.put("size_format", sizeFormat);
                // nis_upload, screen_display, transfer_datetime and transfer_new_arrivals_image
                // are not put here, so this insert leaves them to whatever the table gives a
                // column that an insert omits.
                values.put("transfer_failed_status", isTransferFailed);
                // Only remote transfers enter the cached set here. Other modes omit
                // is_cache_image, and updateIsCacheImage later clears the flag on all but the
                // newest four.
                if(transferModeCode(NkLImageInfo.NKL_TRANSFER_MODE.NKL_REMOTE) == transferMode){
                    values.put("is_cache_image", true);
                }
                values.put("is_credit_image", isCredit);
                values.put("nis_upload_enable", isNISUploadEnable);
                values.put("thumbnail_index", isThumbnailIndex);

                // replaceOrThrow runs INSERT OR REPLACE. When a uniqueness rule of the table
                // matches an existing row, that row is deleted and this one inserted, so no column
                // value is carried over from the old row. Failures throw SQLException and are
                // caught below.
                final long rowID = this.database.replaceOrThrow("image_data_table", null, values);

                // -1 is the value SQLiteDatabase uses to report an insert that did not happen.
                if (-1 != rowID) {
                    // イメージ保存情報を保存できた
                    isSaved = true;
                }
                else {
                    // イメージ保存情報を保存できなかった
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return isSaved;
    }

    // イメージ情報削除関数
    protected final boolean deleteImageInfo(final String folderPath, final String fileName) {

        // True when at least one row was removed; every row sharing the folder code and file name
        // is removed by the same call.
        boolean isDeleted = false;

        if (this.database != null) {
            // Matches on folder code and quoted file name, as built by buildFileWhereClause.
            final String where = buildFileWhereClause(folderPath, fileName);

            try {
                // delete returns the number of rows removed, 0 when nothing matched.
                final int number = this.database.delete("image_data_table", where, null);

                if (0 < number) {
                    // イメージ情報を削除できた
                    isDeleted = true;

                    if (1 < number) {
                        // イメージ情報が2件以上ある
                    }
                }
                else {
                    // イメージ情報が無い
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return isDeleted;
    }

    // イメージ数取得関数
    protected final int getImageNum(final String folderPath, final int imageMode) {

        // Also stays 0 when the database is not open or the query fails, which callers cannot tell
        // apart from an empty folder.
        int limit = 0;

        if (this.database != null) {
            // Same filter as getImageInfo, so the valid fileIndex values for the same folder and
            // mode are 0 through this count minus 1.
            final String where = buildFolderWhereClause(folderPath, imageMode);

            // Counts by fetching the matching rows and reading getCount, so every matching row is
            // fetched to produce one number.
            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, null, null)) {
                limit = cursor.getCount();
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }

        return limit;
    }

    // 表示前の新着イメージ数取得関数
    protected final int getNewImageFileCount() {

        // 0 when the database is not open or the query fails.
        int fileCount = 0;

        if (this.database != null) {
            // screenDisplayFlag(false) yields 0, giving "screen_display=0", which counts rows of
            // every folder and transfer mode that updateScreenDisplay has not yet marked.
            final String where = "screen_display=" + screenDisplayFlag(false);

            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, null, null)) {
                fileCount = cursor.getCount();
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return fileCount;
    }

    // 表示フラグ更新関数
    protected final boolean updateScreenDisplay(final String folderPath, final String fileName) {

        boolean updated = false;

        if (this.database != null) {
            final ContentValues values = new ContentValues();

            // Stored as 1, which removes the row from getNewImageFileCount and getNewImageInfo.
            values.put("screen_display", true);

            final String where = buildFileWhereClause(folderPath, fileName);

            try {
                // update returns the number of changed rows, 0 when no row has that folder code
                // and name.
                final int number = this.database.update("image_data_table", values, where, null);

                if (0 < number) {
                    // 表示フラグを更新できた
                    updated = true;

                    if (1 < number) {
                        // 表示フラグが2件以上更新された
                    }
                }
                else {
                    // 表示フラグを更新できなかった
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return updated;
    }

    // 最新イメージの取得
    protected final NkLImageInfo getNewImageInfo() {
        NkLImageInfo imageInfo = null;

        if (this.database != null) {
            // Builds "transfer_type=1 AND screen_display=0": automatic transfers not yet marked as
            // displayed.
            final String where = "transfer_type=" + transferModeCode(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO) + " AND screen_display=" + screenDisplayFlag(false);

            // Newest transfer first with a limit of one. Repeated calls return the same row until
            // updateScreenDisplay marks it, and then the next newest.
            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, "transfer_datetime DESC", "1")) {
                while (cursor.moveToNext()) {
                    try {
                        final int timeGroup = cursor.getInt(cursor.getColumnIndexOrThrow("time_group"));
                        final String cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                        final NkLImageInfo.NKL_TRANSFER_MODE transferMode = NkLDatabase.transferModeMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_type")));
                        final String fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                        final NkLImageInfo.NKL_SIZE_FORMAT sizeFormat = NkLDatabase.sizeFormatMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("size_format")));
                        final boolean nisUpload = NkLDatabase.nisUploadMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload")));
                        final String transferDateTime = cursor.getString(cursor.getColumnIndexOrThrow("transfer_datetime"));
                        final boolean transferFailed = NkLDatabase.transferFailedMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_failed_status")));
                        final boolean isCredit = NkLDatabase.creditMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("is_credit_image")));
                        final boolean isNISUploadEnable = NkLDatabase.nisUploadEnableMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload_enable")));
                        final long thumbnailIndex = cursor.getLong(cursor.getColumnIndexOrThrow("thumbnail_index"));

                        imageInfo = new NkLImageInfo();

                        imageInfo.setTimeGroup(timeGroup);
                        imageInfo.setCameraName(cameraName);
                        imageInfo.setTransferMode(transferMode);
                        imageInfo.setSaveFileName(fileName);
                        imageInfo.setSizeFormat(sizeFormat);
                        imageInfo.setIsNISUpload(nisUpload);
                        imageInfo.setTransferDateTime(transferDateTime);
                        imageInfo.setIsTransferFailed(transferFailed);
                        imageInfo.setIsNISUploadEnable(isNISUploadEnable);
                        imageInfo.setIsCredit(isCredit);
                        imageInfo.setThumbnailIndex(thumbnailIndex);
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return imageInfo;
    }

    // NIS未アップロードの最古イメージの取得
    protected final NkLImageInfo getNISUploadImageInfo() {
        NkLImageInfo imageInfo = null;

        if (this.database != null) {
            // The finished clause reads "(transfer_type=1) AND (size_format=1 OR size_format=2)
            // AND (nis_upload=0) AND nis_upload_enable=1". The parentheses around the size test
            // keep its OR from absorbing the neighbouring ANDs.
            final StringBuilder where = new StringBuilder();
            where.append("(transfer_type="+transferModeCode(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO)).append(")");
            where.append( " AND ");
            where.append("(size_format="+sizeFormatCode(NkLImageInfo.NKL_SIZE_FORMAT.NKL_2MP_JPEG)).append(" OR ");
            where.append("size_format="+sizeFormatCode(NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_JPEG)).append(")");
            where.append(" AND ");
            where.append("(nis_upload=" + nisUploadFlag(false)).append(")");// NIS未アップロード
            where.append(" AND ");
            where.append("nis_upload_enable=" + nisUploadEnableFlag(true));//アップロード可の場合
            final String  whereClause = where.toString();

            // Oldest transfer first with a limit of one. After updateIsNISUpload sets nis_upload
            // on that row, the next call returns the next oldest, so callers can work through
            // pending images one at a time.
            try (final Cursor cursor = this.database.query("image_data_table", null, whereClause, null, null, null, "transfer_datetime ASC", "1")) {
                while (cursor.moveToNext()) {
                    try {
                        final int timeGroup = cursor.getInt(cursor.getColumnIndexOrThrow("time_group"));
                        final String cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                        final NkLImageInfo.NKL_TRANSFER_MODE transferMode = NkLDatabase.transferModeMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_type")));
                        final String fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                        final NkLImageInfo.NKL_SIZE_FORMAT sizeFormat = NkLDatabase.sizeFormatMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("size_format")));
                        final boolean nisUpload = NkLDatabase.nisUploadMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload")));
                        final String transferDateTime = cursor.getString(cursor.getColumnIndexOrThrow("transfer_datetime"));
                        final boolean transferFailed = NkLDatabase.transferFailedMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_failed_status")));
                        final boolean isCredit = NkLDatabase.creditMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("is_credit_image")));
                        final boolean isNISUploadEnable = NkLDatabase.nisUploadEnableMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload_enable")));
                        final long thumbnailIndex = cursor.getLong(cursor.getColumnIndexOrThrow("thumbnail_index"));

                        imageInfo = new NkLImageInfo();
                        imageInfo.setTimeGroup(timeGroup);
                        imageInfo.setCameraName(cameraName);
                        imageInfo.setTransferMode(transferMode);
                        imageInfo.setSaveFileName(fileName);
                        imageInfo.setSizeFormat(sizeFormat);
                        imageInfo.setIsNISUpload(nisUpload);
                        imageInfo.setTransferDateTime(transferDateTime);
                        imageInfo.setIsTransferFailed(transferFailed);
                        imageInfo.setIsCredit(isCredit);
                        imageInfo.setIsNISUploadEnable(isNISUploadEnable);
                        imageInfo.setThumbnailIndex(thumbnailIndex);
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return imageInfo;
    }

    // 転送失敗イメージ名のリストの取得
    protected final ArrayList<String> getErrorFileList() {
        // Never null; empty when the database is not open, the query fails or no row is marked
        // failed.
        ArrayList<String> fileNameList = new ArrayList<>();

        if (this.database != null) {

            // Reads every row and filters in Java. Only names are collected, so the same name
            // stored under two folder codes appears twice.
            try (final Cursor cursor = this.database.query("image_data_table", null, null, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    try {
                        // Any stored value other than 1 reads as not failed.
                        final boolean transferFailed =  NkLDatabase.transferFailedMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_failed_status")));

                        if (transferFailed) {
                            // Read only for failed rows, so a missing file_name column matters
                            // only once such a row is reached.
                            final String transferFailedFileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                            fileNameList.add(transferFailedFileName);
                        }
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }

        return fileNameList;
    }

    // DBの画像情報のクリーン
    protected final boolean cleanDatabase() {
        // True when at least one row was deleted during the scan.
        boolean isCleaned = false;

        if (this.database != null) {
            // Scans the whole table and checks each row's file on storage.
            try (final Cursor cursor = this.database.query("image_data_table", null, null, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    try {
                        final String fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                        // folder_type 1 and 2 both resolve to NKL_FILE_PATH.
                        final String folderPath = NkLDatabase.folderPathMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("folder_type")));
                        // Joins the folder and the stored name with "/" to get the path that is
                        // checked for existence.
                        final String fullPath = folderPath + "/" + fileName;
                        File file = new File(fullPath);

                        // A row is deleted only when its file is gone and the transfer did not
                        // fail. Failed rows stay even without a file, so getErrorFileList still
                        // reports them.
                        if (!file.exists() && !NkLDatabase.transferFailedMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_failed_status")))) {
                            //もしファイルが存在せず、エラーでない(転送成功したが既に削除された)場合、DBの画像情報の削除
                            final String where = buildFileWhereClause(folderPath, fileName);

                            // Deletes run on the same table while the scanning cursor is still
                            // open.
                            final int number = this.database.delete("image_data_table", where, null);

                            if (0 < number) {
                                // DBの画像情報を削除できた
                                isCleaned = true;

                                if (1 < number) {
                                    // DBの画像情報が2件以上ある
                                }
                            }
                            else {
                                // DBの画像情報が無い
                            }
                        }
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return isCleaned;
    }

    // 新着イメージフラグ更新関数
    protected final boolean updateNewArrivalsImage(final String folderPath, final String fileName) {

        boolean updated = false;

        if (this.database != null) {
            final ContentValues values = new ContentValues();

            // Stored as 0; the row is matched by folder code and file name like the other
            // single-row updates.
            values.put("transfer_new_arrivals_image", false);

            final String where = buildFileWhereClause(folderPath, fileName);

            try {
                // True when at least one row changed.
                final int number = this.database.update("image_data_table", values, where, null);

                if (0 < number) {
                    // 新着フラグを更新できた
                    updated = true;

                    if (1 < number) {
                        // 新着フラグが2件以上更新された
                    }
                }
                else {
                    // 新着フラグを更新できなかった
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return updated;
    }

    // NIS ImageAnalyticsアップロードフラグ更新関数
    protected final boolean updateIsNISUpload(final String folderPath, final String fileName) {

        boolean updated = false;

        if (this.database != null) {
            final ContentValues values = new ContentValues();

            values.put("nis_upload", true);//NIS解析済みに更新

            final String where = buildFileWhereClause(folderPath, fileName);

            try {
                // Once this succeeds, the row no longer matches the nis_upload=0 test in
                // getNISUploadImageInfo.
                final int number = this.database.update("image_data_table", values, where, null);

                if (0 < number) {
                    // アップロードフラグを更新できた
                    updated = true;

                    if (1 < number) {
                        // アップロードフラグが2件以上更新された
                    }
                }
                else {
                    // アップロードフラグを更新できなかった
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return updated;
    }

    // キャッシュイメージ数取得
    protected final int getIsCacheImageCount() {

        // 0 when the database is not open or the query fails.
        int count = 0;

        if (this.database != null) {
            // Counts rows matching "transfer_type=3 AND is_cache_image=1".
            final String where = buildCacheWhereClause();

            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, null, null)) {
                count = cursor.getCount();
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return count;
    }

    // キャッシュイメージフラグ更新関数
    protected final boolean updateIsCacheImage() {
        // True when at least one cached row had its flag cleared.
        boolean updated = false;

        if (this.database != null) {
            final String where = buildCacheWhereClause();
            // 新しい順に4件を残し、それ以降をキャッシュ対象外にする
            final int cacheImageCount = getIsCacheImageCount() - 4;
            // Worked example: with 7 cached rows the count is 3 and the limit is "4,3", covering
            // the 5th to 7th newest. With 3 cached rows the count is -1, clamped to 0, giving
            // "4,0" and no rows.
            final String limit = "4," + String.valueOf(cacheImageCount < 0 ? 0 : cacheImageCount);

            // Newest first with offset 4, so the four most recent cached images are skipped and
            // keep their flag.
            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, "transfer_datetime DESC", limit)) {
                while (cursor.moveToNext()) {
                    try {
                        // キャッシュイメージのファイル名、ファイル保存のフォルダタイプを取得
                        final String fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                        // The folder is resolved from the stored code so that the row can be
                        // matched again by folder and name.
                        final String folderPath = NkLDatabase.folderPathMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("folder_type")));

                        // キャッシュフラグを更新
                        final ContentValues values = new ContentValues();
                        // Stored as 0, which takes the row out of the cached set; once every
                        // update succeeds, at most four rows remain in it.
                        values.put("is_cache_image", false);

                        final String fileWhere = buildFileWhereClause(folderPath, fileName);

                        // Each update locates rows by folder code and file name, not by row id, so
                        // every row sharing that pair is cleared.
                        final int number = this.database.update("image_data_table", values, fileWhere, null);

                        if (0 < number) {
                            // キャッシュフラグを更新できた
                            updated = true;

                            if (1 < number) {
                                // キャッシュフラグが2件以上更新された
                            }
                        }
                        else {
                            // キャッシュフラグを更新できなかった
                        }
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }
        return updated;
    }

    // 画像名でイメージ情報を取得
    protected final NkLImageInfo getImageInfoByName(final String folderPath, final String fileName) {

        // Null when nothing matches, the database is not open or a column cannot be read.
        NkLImageInfo imageInfo = null;

        if (this.database != null) {
            // Matches on folder code and the quoted file name.
            final String where = buildFileWhereClause(folderPath,fileName);

            // Limit one and no ordering, so when several rows share the folder and name, SQLite
            // picks which one is returned.
            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, null, "1")) {
                while (cursor.moveToNext()) {
                    try {
                        final int timeGroup = cursor.getInt(cursor.getColumnIndexOrThrow("time_group"));
                        final String cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                        final NkLImageInfo.NKL_TRANSFER_MODE transferMode = NkLDatabase.transferModeMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_type")));
                        final NkLImageInfo.NKL_SIZE_FORMAT sizeFormat = NkLDatabase.sizeFormatMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("size_format")));
                        final boolean nisUpload = NkLDatabase.nisUploadMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload")));
                        final String transferDateTime = cursor.getString(cursor.getColumnIndexOrThrow("transfer_datetime"));
                        final boolean transferFailed = NkLDatabase.transferFailedMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_failed_status")));
                        final boolean isCredit = NkLDatabase.creditMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("is_credit_image")));
                        final boolean isNISUploadEnable = NkLDatabase.nisUploadEnableMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload_enable")));
                        final long thumbnailIndex = cursor.getLong(cursor.getColumnIndexOrThrow("thumbnail_index"));

                        imageInfo = new NkLImageInfo();

                        imageInfo.setTimeGroup(timeGroup);
                        imageInfo.setCameraName(cameraName);
                        imageInfo.setTransferMode(transferMode);
                        // The saved name is set from the argument, not read from the row.
                        imageInfo.setSaveFileName(fileName);
                        imageInfo.setSizeFormat(sizeFormat);
                        imageInfo.setIsNISUpload(nisUpload);
                        imageInfo.setTransferDateTime(transferDateTime);
                        imageInfo.setIsTransferFailed(transferFailed);
                        imageInfo.setIsCredit(isCredit);
                        imageInfo.setIsNISUploadEnable(isNISUploadEnable);
                        imageInfo.setThumbnailIndex(thumbnailIndex);
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return imageInfo;
    }

    // トランザクション開始関数
    protected final void beginTransaction() {
        if (this.database != null) {
            // Must be paired with endTransaction on every path, including after an exception, or
            // the transaction stays open on this connection.
            this.database.beginTransaction();
        }
    }

    // トランザクション終了関数
    protected final void endTransaction() {
        if (this.database != null) {
            // Commits the changes made since beginTransaction only if setTransactionSuccessful was
            // called in between; otherwise they are rolled back.
            this.database.endTransaction();
        }
    }

    // トランザクション成功設定関数
    protected final void setTransactionSuccessful() {
        if (this.database != null) {
            // Call after the last write and before endTransaction. With no open database all three
            // transaction methods do nothing, so the pairing stays balanced.
            this.database.setTransactionSuccessful();
        }
    }

    // キャッシュイメージを新しい順のインデックス(1始まり)で取得
    protected final NkLImageInfo getNewImageInfoByIndex(int index) {
        // Null when the index is past the cached set or the row cannot be read.
        NkLImageInfo imageInfo = null;

        if (this.database != null) {
            final String where = buildCacheWhereClause();
            // The index is 1-based: index 1 gives offset 0 and limit "0,1", the newest cached
            // image, and index 4 gives "3,1", the fourth newest.
            final String offset = String.valueOf(index-1);
            final String limit = offset + ",1";

            // Uses the same cached-set filter and newest-first order as updateIsCacheImage, so
            // after a trim indexes 1 to 4 cover the images that keep their flag.
            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, "transfer_datetime DESC", limit)) {
                while (cursor.moveToNext()) {
                    try {
                        final int timeGroup = cursor.getInt(cursor.getColumnIndexOrThrow("time_group"));
                        final String cameraName = cursor.getString(cursor.getColumnIndexOrThrow("camera_name"));
                        final NkLImageInfo.NKL_TRANSFER_MODE transferMode = NkLDatabase.transferModeMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_type")));
                        final String fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                        final NkLImageInfo.NKL_SIZE_FORMAT sizeFormat = NkLDatabase.sizeFormatMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("size_format")));
                        final boolean nisUpload = NkLDatabase.nisUploadMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload")));
                        final String transferDateTime = cursor.getString(cursor.getColumnIndexOrThrow("transfer_datetime"));
                        final boolean transferFailed = NkLDatabase.transferFailedMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("transfer_failed_status")));
                        final boolean isCredit = NkLDatabase.creditMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("is_credit_image")));
                        final boolean isNisUploadEnable = NkLDatabase.nisUploadEnableMap.get(cursor.getInt(cursor.getColumnIndexOrThrow("nis_upload_enable")));
                        final long thumbnailIndex = cursor.getLong(cursor.getColumnIndexOrThrow("thumbnail_index"));

                        imageInfo = new NkLImageInfo();

                        imageInfo.setTimeGroup(timeGroup);
                        imageInfo.setCameraName(cameraName);
                        imageInfo.setTransferMode(transferMode);
                        imageInfo.setSaveFileName(fileName);
                        imageInfo.setSizeFormat(sizeFormat);
                        imageInfo.setIsNISUpload(nisUpload);
                        imageInfo.setTransferDateTime(transferDateTime);
                        imageInfo.setIsTransferFailed(transferFailed);
                        imageInfo.setIsCredit(isCredit);
                        imageInfo.setIsNISUploadEnable(isNisUploadEnable);
                        imageInfo.setThumbnailIndex(thumbnailIndex);
                    } catch (final IllegalArgumentException e) {
                        NkLExceptionUtil.log("NkLDatabase", e);
                    }
                }
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }


        return imageInfo;
    }

    // 有効イメージ数取得関数
    protected final int getValidImageNum(final String folderPath, final int imageMode) {
        final String where;
        // 0 when the database is not open or the query fails.
        int limit = 0;

        if (this.database != null) {
            // Gives 1 for NKL_FILE_PATH.
            final int folderMode = folderTypeCode(folderPath);
            // Mode 0 counts automatic transfers in the folder whose transfer_failed_status is 0,
            // with no 48-hour window unlike getImageNum. Mode 1 counts the folder's rows that are
            // not failed, and any other mode leaves where null, which counts every row.
            if( imageMode == 0){
                where = "folder_type=" + folderMode + " AND transfer_type=" + transferModeCode(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO)
                        + " AND transfer_failed_status=" + screenDisplayFlag(false);
            }else if( imageMode == 1){
                where = "folder_type=" + folderMode + " AND transfer_failed_status=" + screenDisplayFlag(false);
            }else{
                where = null;
            }

            try (final Cursor cursor = this.database.query("image_data_table", null, where, null, null, null, null, null)) {
                // The count comes from fetching the matching rows, as in getImageNum.
                limit = cursor.getCount();
            } catch (final SQLException e) {
                NkLExceptionUtil.log("NkLDatabase", e);
            }
        }

        return limit;
    }



    // ******************************
    // 内部関数
    // ******************************
    private static String buildCacheWhereClause() {
        // Produces "transfer_type=3 AND is_cache_image=1": remote transfers still flagged as
        // cached.
        return "transfer_type=" + transferModeCode(NkLImageInfo.NKL_TRANSFER_MODE.NKL_REMOTE) + " AND is_cache_image=" + isCacheImageFlag(true);
    }
    private static String buildFolderWhereClause(String folderPath, int imageMode) {
        // Stays null for any mode other than 0 or 1, which leaves the callers' queries unfiltered.
        String where = null;
        // Gives 1 for NKL_FILE_PATH.
        final int folderType = folderTypeCode(folderPath);
        if( imageMode == 0){
            // 直近48時間以内に自動転送されたイメージ
            Calendar calendar = Calendar.getInstance();
            // Moves the cutoff back by 48 hours.
            calendar.add(Calendar.HOUR, -48);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The cutoff is formatted in UTC and compared as text with transfer_datetime. That
            // comparison follows time order only when stored values use the same zero-padded,
            // year-first layout in UTC.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            where = "folder_type=" + folderType + " AND "
                    + "transfer_type=" + transferModeCode(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO)
                    + " AND transfer_datetime>=" + "'" + sdf.format(calendar.getTime())+ "'";
        }else if( imageMode == 1){
            where = "folder_type=" + folderType;
        }
        // Mode 0 yields "folder_type=1 AND transfer_type=1 AND transfer_datetime>='<cutoff>'" and
        // mode 1 yields "folder_type=1".
        return where;
    }
    private static String buildFileWhereClause(String folderPath, String fileName) {
        // Gives 1 for NKL_FILE_PATH.
        final int folderType = folderTypeCode(folderPath);
        // 引用符をエスケープしてファイル名をリテラルとして扱う
        final String escapedFileName = fileName == null ? null : fileName.replace("\"", "\"\"");

        // Doubling each double quote keeps the name inside one quoted token: a"b.jpg becomes
        // file_name="a""b.jpg". A null name produces the text null between the quotes.
        return "folder_type=" + folderType + " AND file_name=" + "\"" + escapedFileName + "\"";
    }

    // 処理なし
    protected static void closeDb() {}

    protected static int transferModeCode(NkLImageInfo.NKL_TRANSFER_MODE transferMode) {
        // indexOfValue scans the values for the enum and keyAt returns the key stored at that
        // position, so NKL_REMOTE, at position 2, gives 3.
        return transferModeMap.keyAt(transferModeMap.indexOfValue(transferMode));
    }

    protected static int folderTypeCode(String folderPath) {
        // Both entries hold the same path and indexOfValue returns the first position, so the
        // result is 1. indexOfValue compares references, so the argument matches only when it is
        // the same String object as NKL_FILE_PATH.
        return NkLDatabase.folderPathMap.keyAt(NkLDatabase.folderPathMap.indexOfValue(folderPath));
    }

    protected static int sizeFormatCode(NkLImageInfo.NKL_SIZE_FORMAT sizeFormat) {
        // Reverse lookup of the size code, for example NKL_2MP_JPEG gives 1.
        return sizeFormatMap.keyAt(sizeFormatMap.indexOfValue(sizeFormat));
    }

    protected static int nisUploadFlag(boolean nisUpload) {
        // Returns the key stored with false, which is 0; getNISUploadImageInfo uses it for its
        // not-uploaded test.
        return nisUploadMap.keyAt(nisUploadMap.indexOfValue(false));
    }

    protected static int nisUploadEnableFlag(boolean nisUploadEnable) {
        // true gives 1 and false gives 0.
        return nisUploadEnableMap.keyAt(nisUploadEnableMap.indexOfValue(nisUploadEnable));
    }

    protected static int screenDisplayFlag(boolean screenDisplay) {
        // Returns the key stored with false, which is 0, as used in the screen_display and
        // transfer_failed_status clauses above.
        return screenDisplayMap.keyAt(screenDisplayMap.indexOfValue(false));
    }

    protected static int transferFailedFlag(boolean transferFailed) {
        // Returns 0, the key stored with false.
        return transferFailedMap.keyAt(transferFailedMap.indexOfValue(false));
    }

    protected static int cacheFlag(boolean cache) {
        // Returns 1, the key stored with true.
        return cacheFlagMap.keyAt(cacheFlagMap.indexOfValue(true));
    }

    protected static int isCacheImageFlag(boolean isCacheImage){
        // true gives 1, the value used by buildCacheWhereClause.
        return isCacheImageMap.keyAt(isCacheImageMap.indexOfValue(isCacheImage));
    }

    protected static int creditFlag(boolean isCacheImage){
        // Returns 0, the key stored with false.
        return creditMap.keyAt(creditMap.indexOfValue(false));
    }
}
