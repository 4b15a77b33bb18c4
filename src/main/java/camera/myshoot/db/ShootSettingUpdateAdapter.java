/*
 * Updates a stored MyShootSetting row: createQuery gives an UPDATE that rewrites all twelve
 * columns of the row matched by id, and bind fills the placeholders from the setting. The first
 * twelve bindings use the same conversions as the insert adapter: NULL for absent values, epoch
 * milliseconds for dates and JSON for the camera parameter. The thirteenth binds the id again for
 * the WHERE clause.
 */
package camera.myshoot.db;

import app.task.DaoBase;

import com.belvelia.solreza.cmru.presentation.u2220.data.datasource.U2220Database_Impl;

import java.util.Date;

import statement.WritableStatement;
import myshoot.Motif;
import myshoot.MyShootSetting;
import util.cache.FileCacheHelper;
import json.JsonConverter;

public final class ShootSettingUpdateAdapter extends DaoBase<MyShootSetting> {
    /**
     * Supplies the converters for motif and tuning names.
     */
    public final MyShootSettingDataAccess dao;

    public ShootSettingUpdateAdapter(
        MyShootSettingDataAccess myShootSettingDataAccess, U2220Database_Impl impl) {
        super(impl);
        this.dao = myShootSettingDataAccess;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an error; id is set to the
        // value it is matched on, so the row keeps its id.
        return "UPDATE OR ABORT `MyShootSetting` SET `id` = ?,`motif` = ?,`bokehTuning` = ?,`blurTuning` = ?,`title` = ?,`isFavorite` = ?,`creationDate` = ?,`usedCount` = ?,`lastUsedCamera` = ?,`lastUsedLens` = ?,`lastUsedDate` = ?,`lastUsedCameraParameter` = ? WHERE `id` = ?";
    }

    /**
     * Indexes 1 to 12 follow the SET list and 13 is the WHERE id, so each setting must carry the
     * id of an existing row; an id matching no row updates nothing.
     */
    public final void bind(WritableStatement writableStatement, Object obj) {
        MyShootSetting myShootSetting = (MyShootSetting) obj;
        Long creationTime;
        writableStatement.bindLong(1, myShootSetting.id);
        Motif motif = myShootSetting.motif;
        if (motif == null) {
            writableStatement.bindNull(2);
        } else {
            writableStatement.bindString(2, MyShootSettingDataAccess.motifToString(this.dao, motif));
        }
        // A tuning of 0 means no value and is stored as NULL
        int bokehTuning = myShootSetting.bokehTuning;
        if (bokehTuning == 0) {
            writableStatement.bindNull(3);
        } else {
            writableStatement.bindString(3, MyShootSettingDataAccess.bokehTuningToString(this.dao, bokehTuning));
        }
        int blurTuning = myShootSetting.blurTuning;
        if (blurTuning == 0) {
            writableStatement.bindNull(4);
        } else {
            writableStatement.bindString(4, MyShootSettingDataAccess.blurTuningToString(this.dao, blurTuning));
        }
        String title = myShootSetting.title;
        if (title == null) {
            writableStatement.bindNull(5);
        } else {
            writableStatement.bindString(5, title);
        }
        // Stored as 1 or 0 to match the reader's nonzero test.
        writableStatement.bindLong(6, myShootSetting.isFavorite ? 1L : 0L);
        FileCacheHelper fileCacheHelper = this.dao.converters;
        Date date = myShootSetting.creationDate;
        if (date != null) {
            creationTime = Long.valueOf(date.getTime());
        } else {
            creationTime = null;
        }
        if (creationTime == null) {
            writableStatement.bindNull(7);
        } else {
            writableStatement.bindLong(7, creationTime.longValue());
        }
        writableStatement.bindLong(8, myShootSetting.usedCount);
        String lastUsedCamera = myShootSetting.lastUsedCamera;
        if (lastUsedCamera == null) {
            writableStatement.bindNull(9);
        } else {
            writableStatement.bindString(9, lastUsedCamera);
        }
        String lastUsedLens = myShootSetting.lastUsedLens;
        if (lastUsedLens == null) {
            writableStatement.bindNull(10);
        } else {
            writableStatement.bindString(10, lastUsedLens);
        }
        Date date2 = myShootSetting.lastUsedDate;
        // A null date binds NULL; otherwise its getTime milliseconds are bound.
        Long lastUsedTime = date2 == null ? null : Long.valueOf(date2.getTime());
        if (lastUsedTime == null) {
            writableStatement.bindNull(11);
        } else {
            writableStatement.bindLong(11, lastUsedTime.longValue());
        }
        String json = new JsonConverter().toJson(myShootSetting.cameraParameter);
        if (json == null) {
            writableStatement.bindNull(12);
        } else {
            writableStatement.bindString(12, json);
        }
        // Same id as index 1, which selects the row to rewrite.
        writableStatement.bindLong(13, myShootSetting.id);
    }
}
