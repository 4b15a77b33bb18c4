/*
 * Maps WifiStationLastSyncLocationTable models to and from the wifi_station_last_sync_locations
 * table, through bound statements, ContentValues and cursors. The column order is fixed as id,
 * camera GUID, sync time, latitude, longitude. The shared statement binder writes the last four
 * columns at start+1 to start+4, and the full-statement path binds id ahead of them. The sync time
 * is stored as a long through a Date converter fetched from the generated database holder at
 * construction; a null GUID or time is written as SQL NULL. Existence checks, primary conditions
 * and the auto-increment hooks all work on the id field.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;

public final class WifiStationLastSyncLocationAdapter extends structure.ModelAdapter {

    /**
     * Converts the time stamp to and from the DB.
     */
    public final converter.DateConverter dateConverter;

    /**
     * コンストラクタ。
     *
     * @param db
     *      生成された DB を保持するクラス
     * @param databaseDefinition
     *      データベース定義
     */
    public WifiStationLastSyncLocationAdapter(GeneratedDatabaseHolder db, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder's converter for Date is cast to DateConverter, so its registered type must be
        // that class; it is then used by every binder and by the cursor loader.
        dateConverter = (converter.DateConverter) db.getTypeConverterForClass(Date.class);
    }

    public final void bindToStatement(database.DatabaseStatement wrapper, structure.Model model) {
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;
        database.BoundStatement statement = (database.BoundStatement) wrapper;
        // id takes bind index 1, so the shared binder gets start 1 and places the other columns at
        // 2 to 5. This matches the five placeholders of the compiled statement query.
        statement.bindLong(1, adapterModel.id);
        bindToStatement(statement, adapterModel, 1);
    }

    /**
     * Bind indexes are one-based offsets from start. For example, start 0 fills indexes 1 to 4,
     * matching the four placeholders of the insert query, which leave id to SQLite.
     */
    public final void bindToStatement(database.DatabaseStatement wrapper, WifiStationLastSyncLocationTable model, int start) {
        // A null GUID is bound as NULL instead of being skipped, so later indexes keep their
        // positions.
        if (model.registeredCameraGuid != null) {
            ((database.BoundStatement) wrapper).bindString(start + 1, model.registeredCameraGuid);
        } else {
            ((database.BoundStatement) wrapper).bindNull(start + 1);
        }

        Date date = model.synchronizedAt;
        // The converter runs only for a non-null date; a null date and a null converter result are
        // both bound as NULL.
        Long dateLong = (date != null) ? dateConverter.getDBValue(date) : null;
        if (dateLong != null) {
            ((database.BoundStatement) wrapper).bindLong(start + 2, dateLong);
        } else {
            ((database.BoundStatement) wrapper).bindNull(start + 2);
        }

        database.BoundStatement statement = (database.BoundStatement) wrapper;
        // Latitude and longitude are bound directly with no null branch; the loader resets them to
        // 0.0 when the cursor has none.
        statement.bindDouble(start + 3, model.latitude);
        statement.bindDouble(start + 4, model.longitude);
    }

    @Override
    public final void bindToContentValues(ContentValues values, structure.Model model) {
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;
        // Only this path writes id into ContentValues; the insert-values path leaves it out so the
        // database assigns it.
        values.put(SyncedCameraColumns.idColumn.getCursorKey(), Long.valueOf(adapterModel.id));
        bindContentValues(values, adapterModel);
    }

    @Override
    public final void bindToInsertStatement(database.DatabaseStatement wrapper, structure.Model model, int start) {
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;
        // The insert statement path skips id and binds only the four data columns from the
        // caller's start.
        bindToStatement(wrapper, adapterModel, start);
    }

    public final void bindToInsertValues(ContentValues values, structure.Model model) {
        // The insert values omit id, which matches the insert query that lists only the four data
        // columns.
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;
        bindContentValues(values, adapterModel);
    }

    public final void bindContentValues(ContentValues values, WifiStationLastSyncLocationTable model) {
        // Each ContentValues key comes from the column's cursor key, and null GUIDs and dates are
        // stored with putNull rather than left out.
        if (model.registeredCameraGuid != null) {
            values.put(SyncedCameraColumns.registeredCameraGuidColumn.getCursorKey(), model.registeredCameraGuid);
        } else {
            values.putNull(SyncedCameraColumns.registeredCameraGuidColumn.getCursorKey());
        }

        Date date = model.synchronizedAt;
        Long dateLong = (date != null) ? dateConverter.getDBValue(date) : null;
        if (dateLong != null) {
            values.put(SyncedCameraColumns.synchronizedAtColumn.getCursorKey(), dateLong);
        } else {
            values.putNull(SyncedCameraColumns.synchronizedAtColumn.getCursorKey());
        }

        values.put(SyncedCameraColumns.latitudeColumn.getCursorKey(), Double.valueOf(model.latitude));
        values.put(SyncedCameraColumns.longitudeColumn.getCursorKey(), Double.valueOf(model.longitude));
    }

    @Override
    public final boolean exists(structure.Model model, database.DatabaseWrapper wrapper) {
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;

        // An id of zero or less counts as unsaved and returns false without a query; otherwise a
        // count of rows with that id decides, and any count above zero means the row exists.
        if (adapterModel.id > 0L) {
            property.ColumnDefinition[] columns = {language.SqlFunction.count()};
            language.SelectClause select = new language.SelectClause(columns);
            language.FromClause from = new language.FromClause<>(select, WifiStationLastSyncLocationTable.class);
            language.ConditionGroup clause = new language.ConditionGroup();
            clause.and(SyncedCameraColumns.idColumn.eq(adapterModel.id));
            return from.where(clause).count(wrapper) > 0L;
        }
        return false;
    }

    @Override
    public final property.ColumnDefinition[] getAllColumnProperties() {
        // The column order here matches the order of the compiled statement query and the cursor
        // loader.
        return new property.ColumnDefinition[] {
                SyncedCameraColumns.idColumn,
                SyncedCameraColumns.registeredCameraGuidColumn,
                SyncedCameraColumns.synchronizedAtColumn,
                SyncedCameraColumns.latitudeColumn,
                SyncedCameraColumns.longitudeColumn
        };
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(structure.Model model) {
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;
        return adapterModel.id;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The compiled query binds all five columns, including id, in the same order that the full
        // bindToStatement uses.
        return "INSERT INTO `wifi_station_last_sync_locations`(`id`,`registeredCameraGuid`,`synchronizedAt`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id auto-increments, the time and coordinates are declared NOT NULL, and the GUID
        // references the stored entity table's guid with cascading update and delete.
        return "CREATE TABLE IF NOT EXISTS `wifi_station_last_sync_locations`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "`registeredCameraGuid` TEXT,"
                + "`synchronizedAt` INTEGER NOT NULL,"
                + "`latitude` REAL NOT NULL,"
                + "`longitude` REAL NOT NULL, FOREIGN KEY(`registeredCameraGuid`) REFERENCES " + FlowManager.getTableName(StoredEntity.class) + "(`guid`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // id is left out here, so SQLite assigns it through AUTOINCREMENT and updateAutoIncrement
        // copies it back.
        return "INSERT INTO `wifi_station_last_sync_locations`(`registeredCameraGuid`,`synchronizedAt`,`latitude`,`longitude`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return WifiStationLastSyncLocationTable.class;
    }

    @Override
    public final language.ConditionGroup getPrimaryConditionClause(structure.Model model) {
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;
        language.ConditionGroup clause = new language.ConditionGroup();
        clause.and(SyncedCameraColumns.idColumn.eq(adapterModel.id));
        return clause;
    }

    @Override
    public final property.ColumnProperty getProperty(String columnName) {
        property.ColumnProperty column = SyncedCameraColumns.idColumn;
        // The name is backquoted if needed before matching, so both id and `id` select the id
        // column. An unknown name throws IllegalArgumentException instead of returning the id
        // default.
        switch (sql.QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                column = SyncedCameraColumns.idColumn;
                break;
            case "`registeredCameraGuid`":
                column = SyncedCameraColumns.registeredCameraGuidColumn;
                break;
            case "`synchronizedAt`":
                column = SyncedCameraColumns.synchronizedAtColumn;
                break;
            case "`latitude`":
                column = SyncedCameraColumns.latitudeColumn;
                break;
            case "`longitude`":
                column = SyncedCameraColumns.longitudeColumn;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return column;
    }

    @Override
    public final String getTableName() {
        return "`wifi_station_last_sync_locations`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, structure.Model model) {
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;
        // getColumnIndex returns -1 for a missing column. A missing or NULL value resets the field
        // to 0 for id and the coordinates, or to null for the GUID and time, so no stale model
        // value is kept.
        int indexId = cursor.getColumnIndex("id");
        if (indexId != -1 && !cursor.isNull(indexId)) {
            adapterModel.id = cursor.getLong(indexId);
        } else {
            adapterModel.id = 0L;
        }
        int indexRegisteredCameraGuid = cursor.getColumnIndex("registeredCameraGuid");
        if (indexRegisteredCameraGuid != -1 && !cursor.isNull(indexRegisteredCameraGuid)) {
            adapterModel.registeredCameraGuid = cursor.getString(indexRegisteredCameraGuid);
        } else {
            adapterModel.registeredCameraGuid = null;
        }
        int indexSynchronizedAt = cursor.getColumnIndex("synchronizedAt");
        if (indexSynchronizedAt != -1 && !cursor.isNull(indexSynchronizedAt)) {
            // The stored long is turned back into a Date with the same converter used when
            // binding.
            adapterModel.synchronizedAt = CursorDates.readDate(cursor, indexSynchronizedAt, dateConverter);
        } else {
            adapterModel.synchronizedAt = null;
        }
        int indexLatitude = cursor.getColumnIndex("latitude");
        if (indexLatitude != -1 && !cursor.isNull(indexLatitude)) {
            adapterModel.latitude = cursor.getDouble(indexLatitude);
        } else {
            adapterModel.latitude = 0.0;
        }
        int indexLongitude = cursor.getColumnIndex("longitude");
        if (indexLongitude != -1 && !cursor.isNull(indexLongitude)) {
            adapterModel.longitude = cursor.getDouble(indexLongitude);
        } else {
            adapterModel.longitude = 0.0;
        }
    }

    @Override
    public final structure.Model newInstance() {
        // Gives the framework an empty model to fill from a cursor.
        return new WifiStationLastSyncLocationTable();
    }

    @Override
    public final void updateAutoIncrement(structure.Model model, Number id) {
        WifiStationLastSyncLocationTable adapterModel = (WifiStationLastSyncLocationTable) model;
        // longValue() narrows any Number to long; for example, an Integer 7 is stored as 7L.
        adapterModel.id = id.longValue();
    }
}
