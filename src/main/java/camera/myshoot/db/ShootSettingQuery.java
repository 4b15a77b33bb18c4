/*
 * Loads MyShootSetting objects from a prepared query: call runs the statement on the data access
 * object's database, turns each cursor row into a setting and returns them as a list. Stored forms
 * are reversed as it reads: tuning names become numbers, milliseconds go through
 * FileCacheHelper.toDate and JSON through parseCameraParameter. An unknown tuning name throws
 * IllegalArgumentException. The cursor is closed when call ends, while the statement is released
 * only when this object is finalized.
 */
package camera.myshoot.db;

import android.database.Cursor;

import app.core.CursorUtil;
import task.QueryStatement;

import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import myshoot.Motif;
import myshoot.MyShootSetting;
import util.cache.FileCacheHelper;

public final class ShootSettingQuery implements Callable {
    /**
     * Prepared query executed by call and released in finalize.
     */
    public final QueryStatement statement;
    public final MyShootSettingDataAccess dao;

    public ShootSettingQuery(MyShootSettingDataAccess myShootSettingDataAccess, QueryStatement queryStatement) {
        this.dao = myShootSettingDataAccess;
        this.statement = queryStatement;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        // Column indexes are resolved by name once before the loop, so rows are read by index
        // whatever column order the query returns.
        Cursor query = this.dao.database.query(this.statement);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int motifColumn = CursorUtil.getColumnIndexOrThrow(query, "motif");
            int bokehTuningColumn = CursorUtil.getColumnIndexOrThrow(query, "bokehTuning");
            int blurTuningColumn = CursorUtil.getColumnIndexOrThrow(query, "blurTuning");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(query, "title");
            int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int creationDateColumn = CursorUtil.getColumnIndexOrThrow(query, "creationDate");
            int usedCountColumn = CursorUtil.getColumnIndexOrThrow(query, "usedCount");
            int lastUsedCameraColumn = CursorUtil.getColumnIndexOrThrow(query, "lastUsedCamera");
            int lastUsedLensColumn = CursorUtil.getColumnIndexOrThrow(query, "lastUsedLens");
            int lastUsedDateColumn = CursorUtil.getColumnIndexOrThrow(query, "lastUsedDate");
            int cameraParameterColumn = CursorUtil.getColumnIndexOrThrow(query, "lastUsedCameraParameter");
            // Sized to the row count so the list need not grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int id = query.getInt(idColumn);
                Motif motif = MyShootSettingDataAccess.motifFromString(query.getString(motifColumn));
                // Tunings are kept as ints, 0 standing for a NULL column
                String bokehName = query.getString(bokehTuningColumn);
                int bokehTuning;
                // For example, Defocus gives 1, PanFocus gives 2 and NULL gives 0. Any other text
                // throws, which ends call, and the finally block still closes the cursor.
                if (bokehName == null) {
                    bokehTuning = 0;
                } else if (bokehName.equals("Defocus")) {
                    bokehTuning = 1;
                } else if (bokehName.equals("PanFocus")) {
                    bokehTuning = 2;
                } else {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(bokehName));
                }
                String blurName = query.getString(blurTuningColumn);
                int blurTuning;
                if (blurName == null) {
                    blurTuning = 0;
                } else {
                    int blurIndex = -1;
                    // The hash switch only narrows the candidates; each case confirms with equals,
                    // so a different name sharing a hash keeps index -1 and throws below.
                    switch (blurName.hashCode()) {
                        case -1957308952:
                            if (blurName.equals("NoBlur")) {
                                blurIndex = 0;
                            }
                            break;
                        case 1731519652:
                            if (blurName.equals("MotionBlurNormal")) {
                                blurIndex = 1;
                            }
                            break;
                        case 1879285332:
                            if (blurName.equals("MotionBlurStrong")) {
                                blurIndex = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    // The order reverses here: NoBlur maps to 3, MotionBlurNormal to 2 and
                    // MotionBlurStrong to 1, with 0 kept for NULL.
                    switch (blurIndex) {
                        case 0:
                            blurTuning = 3;
                            break;
                        case 1:
                            blurTuning = 2;
                            break;
                        case 2:
                            blurTuning = 1;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(blurName));
                    }
                }
                // Each nullable column is tested with isNull before it is read, so NULL becomes
                // null.
                String title = query.isNull(titleColumn) ? null : query.getString(titleColumn);
                // Any nonzero stored value counts as favorite.
                boolean isFavorite = query.getInt(isFavoriteColumn) != 0;
                // A NULL column reaches toDate as a null Long; otherwise the stored milliseconds
                // are passed.
                Date creationDate = FileCacheHelper.toDate(query.isNull(creationDateColumn) ? null : Long.valueOf(query.getLong(creationDateColumn)));
                int usedCount = query.getInt(usedCountColumn);
                String lastUsedCamera = query.isNull(lastUsedCameraColumn) ? null : query.getString(lastUsedCameraColumn);
                String lastUsedLens = query.isNull(lastUsedLensColumn) ? null : query.getString(lastUsedLensColumn);
                Date lastUsedDate = FileCacheHelper.toDate(query.isNull(lastUsedDateColumn) ? null : Long.valueOf(query.getLong(lastUsedDateColumn)));
                String cameraParameterJson = null;
                if (!query.isNull(cameraParameterColumn)) {
                    cameraParameterJson = query.getString(cameraParameterColumn);
                }
                // A NULL column passes null JSON to parseCameraParameter.
                CameraParameter cameraParameter = FileCacheHelper.parseCameraParameter(cameraParameterJson);
                // Constructor arguments follow the same field order that the adapters bind.
                arrayList.add(new MyShootSetting(id, motif, bokehTuning, blurTuning, title, isFavorite, creationDate, usedCount, lastUsedCamera, lastUsedLens, lastUsedDate, cameraParameter));
            }
            return arrayList;
        } finally {
            // Runs even when a conversion throws, so the cursor is not left open.
            query.close();
        }
    }
}
