/*
 * Maps MyShootSetting objects to and from the MyShootSetting SQLite table behind the
 * MyShootSettingDataSource interface. Each write takes the writable database and syncs the
 * invalidation tracker's triggers, then runs one statement from its own adapter inside a
 * transaction ended in a finally block, so a throwing statement leaves nothing committed.
 * getByRowId reads one row and converts stored strings to a Motif and tuning codes, while the
 * static helpers turn those values back into the same strings. observeAll wraps a whole-table
 * query in a flow, and the other four methods each assert they are off the main thread.
 */
package camera.myshoot.db;

import A.CursorUtil;
import B0.ObservableQuery;
import B0.QueryStatement;
import F0.SqlStatement;
import F0.WritableDatabase;

import android.database.Cursor;

import util.cache.FileCacheHelper;

import com.fasterxml.jackson.databind.ser.impl.a_2;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter;
import com.belvelia.solreza.cmru.presentation.u2220.data.datasource.U2220Database_Impl;

import n4.QueryFlow;
import o3.Motif;
import o3.MyShootSetting;
import z0.EnumIndexConverter;

import java.util.Date;

public final class MyShootSettingDataAccess implements MyShootSettingDataSource {
    /**
     * Database shared by every query, transaction and adapter in this class.
     */
    public final U2220Database_Impl database;
    public final FileCacheHelper converters;
    /**
     * Each adapter supplies, binds and releases the statement for one write: insertAdapter for
     * insertAndGetRowId, updateAdapter for update and deleteAdapter for delete. The first two also
     * receive this instance; deleteAdapter needs only the database.
     */
    public final BonjourDiscoveryService insertAdapter;
    public final HomeViewModel updateAdapter;
    public final ListAction deleteAdapter;

    public MyShootSettingDataAccess(U2220Database_Impl database) {
        this.database = database;
        this.converters = new FileCacheHelper(27);
        this.insertAdapter = new BonjourDiscoveryService(this, database);
        this.updateAdapter = new HomeViewModel(this, database);
        this.deleteAdapter = new ListAction(database);
    }

    @Override
    public void delete(MyShootSetting setting_entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotSuspendingTransaction();
        // The triggers are synced on the same writable handle the write then uses, before any row
        // changes.
        WritableDatabase writableDb = this.database.getOpenHelper().getWritableDatabase();
        this.database.invalidationTracker.syncTriggers(writableDb);
        if (writableDb.inTransaction()) {
            writableDb.beginTransaction();
        } else {
            writableDb.beginTransaction();
        }
        try {
            SqlStatement stmt = this.deleteAdapter.createStatement();
            try {
                // Only the entity's id is bound, at parameter 1, so none of the setting's other
                // fields is passed to the statement.
                stmt.bindLong(1, setting_entity.id);
                stmt.execute();
            } finally {
                // The statement goes back to the adapter even when execute throws.
                this.deleteAdapter.release(stmt);
            }
            // Reached only if the statement ran without throwing; otherwise endTransaction closes
            // the transaction without it being marked successful, so the delete is not kept.
            this.database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(MyShootSetting... settings) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotSuspendingTransaction();
        WritableDatabase writableDb = this.database.getOpenHelper().getWritableDatabase();
        this.database.invalidationTracker.syncTriggers(writableDb);
        if (writableDb.inTransaction()) {
            writableDb.beginTransaction();
        } else {
            writableDb.beginTransaction();
        }
        try {
            SqlStatement stmt = this.updateAdapter.createStatement();
            try {
                // One statement is rebound and executed for each setting inside the single
                // transaction, so if the third of five settings throws, none of the five is
                // committed. With no settings, an empty transaction is committed.
                for (MyShootSetting setting : settings) {
                    this.updateAdapter.bind2(stmt, setting);
                    stmt.execute();
                }
            } finally {
                this.updateAdapter.release(stmt);
            }
            this.database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public MyShootSetting getByRowId(long rowId) {
        // Filters on SQLite's implicit rowid rather than the id column, matching the value
        // insertAndGetRowId returns; the single bind slot is filled with rowId.
        QueryStatement _statement = QueryStatement.acquire(1, "SELECT * FROM MyShootSetting WHERE rowid = ?");
        _statement.bindLong(1, rowId);
        this.database.assertNotMainThread();
        Cursor _cursorQuery = this.database.query(_statement);
        try {
            // Every column index is resolved up front, so a table lacking any of these columns
            // throws here even when no row matches.
            int _cursorIndexOfId = CursorUtil.columnIndexOrThrow(_cursorQuery, "id");
            int _cursorIndexOfMotif = CursorUtil.columnIndexOrThrow(_cursorQuery, "motif");
            int _cursorIndexOfBokehTuning = CursorUtil.columnIndexOrThrow(_cursorQuery, "bokehTuning");
            int _cursorIndexOfBlurTuning = CursorUtil.columnIndexOrThrow(_cursorQuery, "blurTuning");
            int _cursorIndexOfTitle = CursorUtil.columnIndexOrThrow(_cursorQuery, "title");
            int _cursorIndexOfIsFavorite = CursorUtil.columnIndexOrThrow(_cursorQuery, "isFavorite");
            int _cursorIndexOfCreationDate = CursorUtil.columnIndexOrThrow(_cursorQuery, "creationDate");
            int _cursorIndexOfUsedCount = CursorUtil.columnIndexOrThrow(_cursorQuery, "usedCount");
            int _cursorIndexOfLastUsedCamera = CursorUtil.columnIndexOrThrow(_cursorQuery, "lastUsedCamera");
            int _cursorIndexOfLastUsedLens = CursorUtil.columnIndexOrThrow(_cursorQuery, "lastUsedLens");
            int _cursorIndexOfLastUsedDate = CursorUtil.columnIndexOrThrow(_cursorQuery, "lastUsedDate");
            int _cursorIndexOfLastUsedCameraParameterU2220Release = CursorUtil.columnIndexOrThrow(_cursorQuery, "lastUsedCameraParameter");
            MyShootSetting myShootSetting;
            // Only the first row is read; a rowid that matches nothing returns null instead of
            // throwing.
            if (_cursorQuery.moveToFirst()) {
                int id = _cursorQuery.getInt(_cursorIndexOfId);
                // A NULL motif column gives a null Motif; an unrecognised motif string throws from
                // motifFromString.
                Motif motif = motifFromString(_cursorQuery.getString(_cursorIndexOfMotif));
                // Tuning values are kept as 1-based codes; 0 means no value
                String bokehString = _cursorQuery.getString(_cursorIndexOfBokehTuning);
                int bokeh;
                // For example, a stored PanFocus gives bokeh 2 and a NULL column gives 0. Any
                // other string, including a differently cased one, throws because equals is
                // case-sensitive.
                if (bokehString == null) {
                    bokeh = 0;
                } else if (!bokehString.equals("Defocus")) {
                    if (!bokehString.equals("PanFocus")) {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(bokehString));
                    }
                    bokeh = 2;
                } else {
                    bokeh = 1;
                }
                String blurString = _cursorQuery.getString(_cursorIndexOfBlurTuning);
                int blur;
                if (blurString == null) {
                    blur = 0;
                } else {
                    // Codes run MotionBlurStrong 1, MotionBlurNormal 2, NoBlur 3, the same order
                    // blurTuningToString's cases 0, 1 and 2 write them in.
                    switch (blurString) {
                        case "MotionBlurStrong":
                            blur = 1;
                            break;
                        case "MotionBlurNormal":
                            blur = 2;
                            break;
                        case "NoBlur":
                            blur = 3;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(blurString));
                    }
                }
                String title = _cursorQuery.isNull(_cursorIndexOfTitle) ? null : _cursorQuery.getString(_cursorIndexOfTitle);
                // Any nonzero stored integer counts as favorite, so 1 and 5 both give true.
                boolean isFavorite = _cursorQuery.getInt(_cursorIndexOfIsFavorite) != 0;
                // Date columns are tested with isNull first, so FileCacheHelper.toDate receives
                // null rather than a number for a NULL column.
                Date creationDate = FileCacheHelper.toDate(_cursorQuery.isNull(_cursorIndexOfCreationDate) ? null : Long.valueOf(_cursorQuery.getLong(_cursorIndexOfCreationDate)));
                int usedCount = _cursorQuery.getInt(_cursorIndexOfUsedCount);
                String lastUsedCamera = _cursorQuery.isNull(_cursorIndexOfLastUsedCamera) ? null : _cursorQuery.getString(_cursorIndexOfLastUsedCamera);
                String lastUsedLens = _cursorQuery.isNull(_cursorIndexOfLastUsedLens) ? null : _cursorQuery.getString(_cursorIndexOfLastUsedLens);
                Date lastUsedDate = FileCacheHelper.toDate(_cursorQuery.isNull(_cursorIndexOfLastUsedDate) ? null : Long.valueOf(_cursorQuery.getLong(_cursorIndexOfLastUsedDate)));
                // The stored camera parameter string is turned into a CameraParameter by
                // FileCacheHelper.parseCameraParameter, which receives null for a NULL column.
                CameraParameter lastUsedCameraParameter = FileCacheHelper.parseCameraParameter(_cursorQuery.isNull(_cursorIndexOfLastUsedCameraParameterU2220Release) ? null : _cursorQuery.getString(_cursorIndexOfLastUsedCameraParameterU2220Release));
                myShootSetting = new MyShootSetting(id, motif, bokeh, blur, title, isFavorite, creationDate, usedCount, lastUsedCamera, lastUsedLens, lastUsedDate, lastUsedCameraParameter);
            } else {
                myShootSetting = null;
            }
            return myShootSetting;
        } finally {
            // The cursor is closed and the statement released even when a conversion above throws.
            _cursorQuery.close();
            _statement.release();
        }
    }

    @Override
    public QueryFlow observeAll() {
        // MyShootSetting is named as the only table the query depends on. AuthCallback receives
        // this instance and a SELECT with no bind slots, and the result is wrapped in a QueryFlow;
        // unlike the other methods, no main-thread check is made here.
        return new QueryFlow<>(new ObservableQuery(this.database, new String[]{"MyShootSetting"}, new AuthCallback(this, QueryStatement.acquire(0, "SELECT * FROM MyShootSetting")), null));
    }

    @Override
    public long insertAndGetRowId(MyShootSetting setting_entity) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotSuspendingTransaction();
        WritableDatabase writableDb = this.database.getOpenHelper().getWritableDatabase();
        this.database.invalidationTracker.syncTriggers(writableDb);
        if (writableDb.inTransaction()) {
            writableDb.beginTransaction();
        } else {
            writableDb.beginTransaction();
        }
        long executeInsert;
        try {
            SqlStatement stmt = this.insertAdapter.createStatement();
            try {
                this.insertAdapter.bind2(stmt, setting_entity);
                // This value is returned as the row id that getByRowId accepts. It is returned
                // only after endTransaction has run; if the insert throws, nothing is returned or
                // committed.
                executeInsert = stmt.executeInsert();
            } finally {
                this.insertAdapter.release(stmt);
            }
            this.database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return executeInsert;
    }

    /**
     * Reverses the blur reading in getByRowId. Code 0 gives null, so a missing tuning is stored as
     * NULL. Other codes go through EnumIndexConverter.toIndex, whose results 0, 1 and 2 pick the
     * strings getByRowId reads back as 1, 2 and 3. Any other index throws
     * IllegalArgumentException.
     */
    public static String blurTuningToString(MyShootSettingDataAccess dataAccess, int value) {
        if (value == 0) {
            return null;
        }
        switch (EnumIndexConverter.toIndex(value)) {
            case 0:
                return "MotionBlurStrong";
            case 1:
                return "MotionBlurNormal";
            case 2:
                return "NoBlur";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(a_2.q(value)));
        }
    }

    /**
     * Same scheme for bokeh with two strings: index 0 gives Defocus and 1 gives PanFocus, read
     * back as codes 1 and 2. Code 0 gives null, and any other index throws.
     */
    public static String bokehTuningToString(MyShootSettingDataAccess dataAccess, int value) {
        if (value == 0) {
            return null;
        }
        switch (EnumIndexConverter.toIndex(value)) {
            case 0:
                return "Defocus";
            case 1:
                return "PanFocus";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(a_2.r(value)));
        }
    }

    /**
     * The string is chosen by the constant's ordinal, whereas motifFromString matches by name. The
     * two stay inverse only while Motif keeps ordinal 0 as Records, 1 as Portrait and so on
     * through 21 as SportsIndoor; reordering or inserting constants changes what is stored.
     */
    public static String motifToString(MyShootSettingDataAccess dataAccess, Motif motif) {
        if (motif == null) {
            return null;
        }
        switch (motif.ordinal()) {
            case 0:
                return "Records";
            case 1:
                return "Portrait";
            case 2:
                return "Selfy";
            case 3:
                return "Nature";
            case 4:
                return "Street";
            case 5:
                return "Relatives";
            case 6:
                return "River";
            case 7:
                return "MagicHour";
            case 8:
                return "Night";
            case 9:
                return "PersonNight";
            case 10:
                return "Stars";
            case 11:
                return "AmusementParkNight";
            case 12:
                return "Flowers";
            case 13:
                return "TreeViewing";
            case 14:
                return "PetOutdoor";
            case 15:
                return "PetIndoor";
            case 16:
                return "FoodsRestaurant";
            case 17:
                return "MealScene";
            case 18:
                return "Auction";
            case 19:
                return "SmallObjects";
            case 20:
                return "SportsOutdoor";
            case 21:
                return "SportsIndoor";
            // A constant with ordinal 22 or above has no stored string and throws.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + motif);
        }
    }

    /**
     * Matches the stored text exactly and case-sensitively against the 22 names and returns the
     * constant of the same name. null gives null, and any other string throws
     * IllegalArgumentException, which getByRowId lets propagate.
     */
    public static Motif motifFromString(String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "Records":
                return Motif.Records;
            case "Portrait":
                return Motif.Portrait;
            case "Selfy":
                return Motif.Selfy;
            case "Nature":
                return Motif.Nature;
            case "Street":
                return Motif.Street;
            case "Relatives":
                return Motif.Relatives;
            case "River":
                return Motif.River;
            case "MagicHour":
                return Motif.MagicHour;
            case "Night":
                return Motif.Night;
            case "PersonNight":
                return Motif.PersonNight;
            case "Stars":
                return Motif.Stars;
            case "AmusementParkNight":
                return Motif.AmusementParkNight;
            case "Flowers":
                return Motif.Flowers;
            case "TreeViewing":
                return Motif.TreeViewing;
            case "PetOutdoor":
                return Motif.PetOutdoor;
            case "PetIndoor":
                return Motif.PetIndoor;
            case "FoodsRestaurant":
                return Motif.FoodsRestaurant;
            case "MealScene":
                return Motif.MealScene;
            case "Auction":
                return Motif.Auction;
            case "SmallObjects":
                return Motif.SmallObjects;
            case "SportsOutdoor":
                return Motif.SportsOutdoor;
            case "SportsIndoor":
                return Motif.SportsIndoor;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
        }
    }
}
