/*
 * Maps GeoPointEntity objects to rows of the last_sync_locations table for DBFlow. It writes
 * fields into ContentValues or positional statement parameters, reads them back from a cursor with
 * defaults for absent or NULL columns, and supplies the create, insert and lookup SQL. bindValues
 * and bindValuesToStatement handle the four non-key columns, and the id-aware methods put the key
 * in front of them. Parameter positions must stay in step with the column order in the two INSERT
 * strings.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import dbconverter.DateConverter;
import dbmodel.ModelTableAdapter;
import dbmodel.TableModel;
import dbproperty.NamedProperty;
import dbproperty.QueryProperty;
import dbquery.ConditionGroup;
import dbquery.FromQuery;
import dbquery.SelectQuery;
import dbquery.SqlMethod;
import dbsql.SqlQuoting;
import dbstatement.BoundSqlStatement;
import dbstatement.SqlDatabase;
import dbstatement.SqlStatement;

import java.util.Date;

public final class LastSyncLocationAdapter extends ModelTableAdapter {
    /**
     * Converter registered for Date in the generated database holder. Only cursor reads pass it
     * on; writes call the static toTimestamp instead.
     */
    public final DateConverter dateConverter;

    public LastSyncLocationAdapter(GeneratedDatabaseHolder generatedDatabaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.dateConverter = (DateConverter) generatedDatabaseHolder.getTypeConverterForClass(Date.class);
    }

    /**
     * Writes the four non-key columns by cursor key and never writes id. bindToContentValues adds
     * id first, while bindToInsertValues leaves it out.
     */
    public final void bindValues(ContentValues contentValues, GeoPointEntity geoPointEntity) {
        contentValues.put(SynchronizedLocationColumns.registeredCameraIdColumn.getCursorKey(), Long.valueOf(geoPointEntity.registeredCameraId));
        Date date = geoPointEntity.synchronizedAt;
        Long l = null;
        // A null synchronizedAt stores SQL NULL instead of a timestamp, here and in the statement
        // binder alike.
        if (date != null) {
            l = DateConverter.toTimestamp(date);
        }
        if (l != null) {
            contentValues.put(SynchronizedLocationColumns.synchronizedAtColumn.getCursorKey(), l);
        } else {
            contentValues.putNull(SynchronizedLocationColumns.synchronizedAtColumn.getCursorKey());
        }
        contentValues.put(SynchronizedLocationColumns.latitudeColumn.getCursorKey(), Double.valueOf(geoPointEntity.latitude));
        contentValues.put(SynchronizedLocationColumns.longitudeColumn.getCursorKey(), Double.valueOf(geoPointEntity.longitude));
    }

    /**
     * Binds the four non-key values at positions i+1 to i+4. With i = 0 they fill the four
     * placeholders of getInsertStatementQuery; with i = 1 they follow the id bound at position 1.
     */
    public final void bindValuesToStatement(SqlStatement statement, GeoPointEntity geoPointEntity, int i) {
        BoundSqlStatement boundStatement = (BoundSqlStatement) statement;
        boundStatement.bindLong(i + 1, geoPointEntity.registeredCameraId);
        Date date = geoPointEntity.synchronizedAt;
        Long l = null;
        if (date != null) {
            l = DateConverter.toTimestamp(date);
        }
        if (l != null) {
            boundStatement.bindLong(i + 2, l.longValue());
        } else {
            boundStatement.bindNull(i + 2);
        }
        boundStatement.bindDouble(i + 3, geoPointEntity.latitude);
        boundStatement.bindDouble(i + 4, geoPointEntity.longitude);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, TableModel model) {
        GeoPointEntity geoPointEntity = (GeoPointEntity) model;
        contentValues.put(SynchronizedLocationColumns.idColumn.getCursorKey(), Long.valueOf(geoPointEntity.id));
        bindValues(contentValues, geoPointEntity);
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, TableModel model, int i) {
        // Passes the offset through unchanged, so the caller's i decides where registeredCameraId
        // lands.
        bindValuesToStatement(statement, (GeoPointEntity) model, i);
    }

    public final void bindToInsertValues(ContentValues contentValues, TableModel model) {
        bindValues(contentValues, (GeoPointEntity) model);
    }

    /**
     * Binds id at position 1 and the other values at positions 2 to 5, matching the five
     * placeholders of getCompiledStatementQuery.
     */
    public final void bindToStatement(SqlStatement statement, TableModel model) {
        GeoPointEntity geoPointEntity = (GeoPointEntity) model;
        long j = geoPointEntity.id;
        BoundSqlStatement boundStatement = (BoundSqlStatement) statement;
        boundStatement.bindLong(1, j);
        bindValuesToStatement(boundStatement, geoPointEntity, 1);
    }

    @Override
    public final boolean exists(TableModel model, SqlDatabase database) {
        GeoPointEntity geoPointEntity = (GeoPointEntity) model;
        // A row with id 0 or below counts as not existing, and no query runs. Otherwise a COUNT(*)
        // filtered by id decides, so an id whose row was deleted reports false.
        return geoPointEntity.id > 0 && new FromQuery<>(new SelectQuery(new QueryProperty[]{SqlMethod.count()}), GeoPointEntity.class).where(getPrimaryConditionClause(geoPointEntity)).longValue(database) > 0;
    }

    @Override
    public final QueryProperty[] getAllColumnProperties() {
        // Order matches the column order of the table definition and of the compiled insert.
        return new QueryProperty[]{SynchronizedLocationColumns.idColumn, SynchronizedLocationColumns.registeredCameraIdColumn, SynchronizedLocationColumns.synchronizedAtColumn, SynchronizedLocationColumns.latitudeColumn, SynchronizedLocationColumns.longitudeColumn};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Unquoted, unlike the back-quoted table name; loadFromCursor also looks columns up by
        // unquoted name.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(TableModel model) {
        return Long.valueOf(((GeoPointEntity) model).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `last_sync_locations`(`id`,`registeredCameraId`,`synchronizedAt`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        String str = "`last_sync_locations`";
        StringBuilder insert = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        insert.append(str);
        insert.append("(");
        insert.append("`id` INTEGER PRIMARY KEY AUTOINCREMENT,");
        insert.append("`registeredCameraId` INTEGER,");
        insert.append("`synchronizedAt` INTEGER NOT NULL,");
        insert.append("`latitude` REAL NOT NULL,");
        insert.append("`longitude` REAL NOT NULL,");
        // Appended right after the longitude definition's trailing comma, so this table-level
        // constraint closes the column list. With cascade, deleting or renumbering a registered
        // camera row deletes or updates its location rows whenever SQLite enforces foreign keys.
        StringBuilder insert2 = new StringBuilder(" FOREIGN KEY(`registeredCameraId`) REFERENCES ");
        insert2.append(FlowManager.getTableName(RegisteredCameraBuilder.class));
        String str3 = "(`id`)";
        insert2.append(str3);
        insert2.append(" ON UPDATE CASCADE ON DELETE CASCADE");
        insert.append(insert2.toString());
        insert.append(");");
        return insert.toString();
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id, so the database assigns it through AUTOINCREMENT.
        return "INSERT INTO `last_sync_locations`(`registeredCameraId`,`synchronizedAt`,`latitude`,`longitude`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class<GeoPointEntity> getModelClass() {
        return GeoPointEntity.class;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(TableModel model) {
        // A single condition, id equal to the model's id, which exists also uses to find the row.
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(SynchronizedLocationColumns.idColumn.eq(((GeoPointEntity) model).id));
        return conditionGroup;
    }

    @Override
    public final NamedProperty getProperty(String str) {
        NamedProperty property;
        // Matching compares against back-quoted names after quoteIfNeeded. A name with no case
        // below throws IllegalArgumentException.
        String f = SqlQuoting.quoteIfNeeded(str);
        switch (f) {
            case "`registeredCameraId`":
                property = SynchronizedLocationColumns.registeredCameraIdColumn;
                break;
            case "`longitude`":
                property = SynchronizedLocationColumns.longitudeColumn;
                break;
            case "`synchronizedAt`":
                property = SynchronizedLocationColumns.synchronizedAtColumn;
                break;
            case "`id`":
                property = SynchronizedLocationColumns.idColumn;
                break;
            case "`latitude`":
                property = SynchronizedLocationColumns.latitudeColumn;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return property;
    }

    @Override
    public final String getTableName() {
        return "`last_sync_locations`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, TableModel model) {
        GeoPointEntity geoPointEntity = (GeoPointEntity) model;
        // getColumnIndex returns -1 when the cursor lacks a column. Both that and SQL NULL leave
        // the field at its default: 0 for ids, null for the date, 0.0 for coordinates.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            geoPointEntity.id = 0;
        } else {
            geoPointEntity.id = cursor.getLong(columnIndex);
        }
        int columnIndex2 = cursor.getColumnIndex("registeredCameraId");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            geoPointEntity.registeredCameraId = 0;
        } else {
            geoPointEntity.registeredCameraId = cursor.getLong(columnIndex2);
        }
        int columnIndex3 = cursor.getColumnIndex("synchronizedAt");
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            geoPointEntity.synchronizedAt = null;
        } else {
            // Only non-null dates are read, through CursorDates with the converter this adapter
            // holds.
            geoPointEntity.synchronizedAt = CursorDates.readDate(cursor, columnIndex3, this.dateConverter);
        }
        int columnIndex4 = cursor.getColumnIndex("latitude");
        // d stays 0.0 as the longitude fallback and is replaced only when the column exists and is
        // not NULL.
        double d = 0.0d;
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            geoPointEntity.latitude = 0.0d;
        } else {
            geoPointEntity.latitude = cursor.getDouble(columnIndex4);
        }
        int columnIndex5 = cursor.getColumnIndex("longitude");
        if (columnIndex5 != -1) {
            if (!cursor.isNull(columnIndex5)) {
                d = cursor.getDouble(columnIndex5);
            }
            geoPointEntity.longitude = d;
            return;
        }
        geoPointEntity.longitude = 0.0d;
    }

    @Override
    public final TableModel newInstance() {
        return new GeoPointEntity();
    }

    /**
     * Copies the given number into id as a long; longValue drops any fraction, so 42.0 becomes 42.
     */
    @Override
    public final void updateAutoIncrement(TableModel model, Number number) {
        ((GeoPointEntity) model).id = number.longValue();
    }
}
