/*
 * Maps SyncRecord objects to rows of the last_sync_Times table for DBFlow. It supplies the table's
 * SQL, copies fields into ContentValues or statement parameters, reads them back from a Cursor and
 * builds id-based WHERE conditions. Dates go through the Date converter, and time zones are stored
 * as their ID strings. Statement binding shares bindValues and ContentValues binding shares
 * putValues, so the insert paths and the full-row paths lay out the four non-id columns in the
 * same order.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;
import java.util.TimeZone;

/**
 * Model adapter for the last_sync_Times table
 */
public final class LastSyncTimeAdapter extends G3.h_2 {

    /**
     * Date converter
     */
    public final x3.b_2 dateConverter;

    /**
     * TimeZoneConverter
     */
    public final TimeZoneConverter timeZoneConverter;

    /**
     * Constructor
     * @param holder entityHolder
     * @param storeModel database definition
     */
    public LastSyncTimeAdapter(GeneratedDatabaseHolder holder, com.raizlabs.android.dbflow.config.AppDatabase_Database storeModel) {
        super(storeModel);

        // Both converters are fetched once per adapter, keyed by the Java class they handle; a
        // converter of another type makes the cast throw here.
        dateConverter = (x3.b_2) holder.getTypeConverterForClass(Date.class);
        timeZoneConverter = (TimeZoneConverter) holder.getTypeConverterForClass(TimeZone.class);
    }

    /**
     * Bind to ContentValues
     * @param values ContentValues
     * @param storeModel model
     */
    @Override
    public void bindToContentValues(final ContentValues values, final G3.g_2 storeModel) {
        SyncRecord model = (SyncRecord) storeModel;

        // The id goes in first and putValues adds the other four columns, giving a full row that
        // includes the primary key.
        values.put(LastSyncTimeColumns.idColumn.a(), model.id);

        putValues(values, model);
    }

    /**
     * Bind to Statement
     * @param statement Statement
     * @param model model
     * @param start start index
     */
    @Override
    public void bindToInsertStatement(final I3.e_2 statement, final G3.g_2 model, final int start) {

        // Used with the insert query, which has four placeholders; with start 0 the values bind to
        // indexes 1 to 4.
        bindValues(statement, (SyncRecord) model, start);

    }

    /**
     * putContentValues
     * @param values ContentValues
     * @param model model
     */
    public void bindToInsertValues(final ContentValues values, final G3.g_2 model) {

        putValues(values, (SyncRecord) model);
    }

    /**
     * bindToStatement
     * @param statement DatabaseStatement
     * @param storeModel model
     */
    public void bindToStatement(final I3.e_2 statement, final G3.g_2 storeModel) {
        SyncRecord model = (SyncRecord) storeModel;
        I3.b_2 boundStatement = (I3.b_2) statement;

        // Index 1 holds id, and bindValues with start 1 fills indexes 2 to 5, matching the five
        // placeholders of the compiled statement query.
        boundStatement.b(1, model.id);

        bindValues(boundStatement, model, 1);
    }

    /**
     * Skips the query when id is 0 or below, the value loadFromCursor leaves for a missing id, so
     * such a record never counts as existing. Otherwise it compares the result of a query on the
     * id condition with zero.
     */
    @Override
    public boolean exists(final G3.g_2 storeModel, final I3.f_2 wrapper) {
        SyncRecord model = (SyncRecord) storeModel;
        if (model.id > 0) {
            B3.g_2 from = new B3.g_2<>(new B3.m_2(new C3.c_2[]{B3.i_2.g()}), SyncRecord.class);
            B3.e_2 condition = new B3.e_2();
            condition.F(LastSyncTimeColumns.idColumn.c(model.id));
            return from.f(condition).d(wrapper) > 0;
        }
        return false;
    }

    /**
     * getAllColumnProperties
     * @return ColumnProperty[]
     */
    @Override
    public C3.c_2[] getAllColumnProperties() {

        // The order matches the column order in the creation query and the compiled query.
        return new C3.c_2[]{LastSyncTimeColumns.idColumn,
                LastSyncTimeColumns.registeredCameraIdColumn,
                LastSyncTimeColumns.synchronizedAtColumn,
                LastSyncTimeColumns.timezoneColumn,
                LastSyncTimeColumns.dateColumn
        };
    }

    /**
     * Auto-incrementing column name
     * @return autoIncrementingColumnName
     */
    @Override
    public String getAutoIncrementingColumnName() {
        // Matches the AUTOINCREMENT primary key, which the insert query leaves out so SQLite
        // assigns it.
        return "id";
    }

    /**
     * get AutoIncrementingId
     * @param storeModel model
     * @return autoIncrementingId
     */
    @Override
    public Number getAutoIncrementingId(final G3.g_2 storeModel) {
        return ((SyncRecord) storeModel).id;
    }

    /**
     * get SQL for statement
     * @return statementQuery
     */
    @Override
    public String getCompiledStatementQuery() {
        return "INSERT INTO `last_sync_Times`(`id`,`registeredCameraId`,`synchronizedAt`,`timezone`,`date`) VALUES (?,?,?,?,?)";
    }

    /**
     * get SQL for creating table
     * @return creationQuery
     */
    @Override
    public String getCreationQuery() {

        // registeredCameraId references the id of the registered camera table. When SQLite
        // enforces foreign keys, ON DELETE CASCADE removes a camera's sync rows along with it and
        // ON UPDATE CASCADE follows id changes. The other three data columns reject NULL.
        return "CREATE TABLE IF NOT EXISTS `last_sync_Times`("
                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "`registeredCameraId` INTEGER,"
                + "`synchronizedAt` INTEGER NOT NULL,"
                + "`timezone` TEXT NOT NULL,"
                + "`date` INTEGER NOT NULL,"
                + " FOREIGN KEY(`registeredCameraId`) REFERENCES "
                + FlowManager.d(RegisteredCameraTable.class)
                + "(`id`) ON UPDATE CASCADE ON DELETE CASCADE"
                + ");";
    }

    /**
     * get SQL for insert statement
     * @return insertStatementQuery
     */
    @Override
    public String getInsertStatementQuery() {

        // Omits id so the database assigns it; used with bindToInsertStatement and
        // bindToInsertValues.
        return "INSERT INTO `last_sync_Times`(`registeredCameraId`,`synchronizedAt`,`timezone`,`date`) VALUES (?,?,?,?)";
    }

    /**
     * get ModelClass
     * @return Class
     */
    @Override
    public Class getModelClass() {
        return SyncRecord.class;
    }

    /**
     * get PrimaryConditionClause
     * @param model model
     * @return WhereCondition
     */
    @Override
    public B3.e_2 getPrimaryConditionClause(final G3.g_2 model) {

        B3.e_2 condition = new B3.e_2();
        // The condition uses id alone, so it identifies one row through the primary key.
        condition.F(LastSyncTimeColumns.idColumn.c(((SyncRecord) model).id));
        return condition;
    }

    /**
     * Value mapping
     * @param columnName columnName
     * @return ColumnProperty
     */
    @Override
    public C3.a_2 getProperty(final String columnName) {

        // Matches the converted name against the five backtick-quoted column names; any other name
        // throws IllegalArgumentException.
        switch (A3.c_2.f(columnName)) {
            case "`id`": {
                return LastSyncTimeColumns.idColumn;
            }
            case "`registeredCameraId`": {
                return LastSyncTimeColumns.registeredCameraIdColumn;
            }
            case "`synchronizedAt`": {
                return LastSyncTimeColumns.synchronizedAtColumn;
            }
            case "`timezone`": {
                return LastSyncTimeColumns.timezoneColumn;
            }
            case "`date`": {
                return LastSyncTimeColumns.dateColumn;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * get TableName
     * @return tableName
     */
    @Override
    public String getTableName() {

        return "`last_sync_Times`";
    }

    /**
     * loadFromCursor
     * @param cursor Cursor
     * @param storeModel model
     */
    @Override
    public void loadFromCursor(final Cursor cursor, final G3.g_2 storeModel) {
        SyncRecord model = (SyncRecord) storeModel;
        // getColumnIndex returns -1 for an absent column, so a projection without id, or a NULL
        // id, leaves id at 0 instead of throwing.
        int index = cursor.getColumnIndex("id");
        if (index != -1 && !cursor.isNull(index)) {

            model.id = cursor.getLong(index);
        } else {
            model.id = 0;
        }
        index = cursor.getColumnIndex("registeredCameraId");
        if (index != -1 && !cursor.isNull(index)) {

            // recordId holds the registeredCameraId column; a NULL foreign key also reads back as
            // 0.
            model.recordId = cursor.getLong(index);
        } else {
            model.recordId = 0;
        }
        index = cursor.getColumnIndex("synchronizedAt");
        if (index != -1 && !cursor.isNull(index)) {

            // The column is read with the Date converter; a missing or NULL value leaves
            // recordTime null.
            model.recordTime = CursorDates.readDate(cursor, index, dateConverter);
        } else {
            model.recordTime = null;
        }
        index = cursor.getColumnIndex("timezone");
        // The stored string is a TimeZone ID, so "Asia/Tokyo", for example, is rebuilt with
        // TimeZone.getTimeZone; the JDK returns GMT for an unknown ID.
        if (index != -1 && !cursor.isNull(index)) {
            // reload TimeZone field
            model.timeZone = TimeZone.getTimeZone(cursor.getString(index));
        } else {
            model.timeZone = null;
        }
        index = cursor.getColumnIndex("date");
        if (index != -1 && !cursor.isNull(index)) {

            // updateTime comes from the date column and is read the same way as synchronizedAt.
            model.updateTime = CursorDates.readDate(cursor, index, dateConverter);
        } else {
            model.updateTime = null;
        }
    }

    /**
     * newInstance
     * @return SyncRecord
     */
    @Override
    public G3.g_2 newInstance() {
        // Instance generation
        return new SyncRecord();
    }

    /**
     * Update ROWID
     * @param storeModel Model
     * @param id ID
     */
    @Override
    public void updateAutoIncrement(final G3.g_2 storeModel, final Number id) {

        ((SyncRecord) storeModel).id = id.longValue();
    }

    /**
     * Add value
     * @param values ContentValues
     * @param model Model
     */
    public void putValues(final ContentValues values, final SyncRecord model) {
        // recordId is always written as a value, never NULL, so an unset id goes in as 0.
        values.put(LastSyncTimeColumns.registeredCameraIdColumn.a(), model.recordId);

        Long date = null;
        if (model.recordTime != null) {
            // A non-null Date is turned into a Long by the converter class; a null Date skips
            // conversion and the column gets NULL.
            date = x3.b_2.a(model.recordTime);
        }

        if (date != null) {
            // Contains dates
            values.put(LastSyncTimeColumns.synchronizedAtColumn.a(), date);
        } else {
            // The table declares synchronizedAt NOT NULL, so callers must set recordTime for a
            // save to meet the constraint.
            values.putNull(LastSyncTimeColumns.synchronizedAtColumn.a());
        }

        String value = null;
        // The zone is stored as its ID string, for example "Europe/Paris", which loadFromCursor
        // turns back into a TimeZone.
        if (model.timeZone != null) {
            // Contains data
            value = model.timeZone.getID();
        }
        if (value != null) {
            values.put(LastSyncTimeColumns.timezoneColumn.a(), value);
        } else {
            values.putNull(LastSyncTimeColumns.timezoneColumn.a());
        }

        date = null;
        if (model.updateTime != null) {
            // updateTime follows the same null handling and lands in the date column, which is
            // also NOT NULL.
            date = x3.b_2.a(model.updateTime);
        }

        if (date != null) {
            // Contains data
            values.put(LastSyncTimeColumns.dateColumn.a(), date);
        } else {
            values.putNull(LastSyncTimeColumns.dateColumn.a());
        }
    }

    /**
     * Add value
     * @param statement Statement
     * @param model Model
     * @param start Start number
     */
    public void bindValues(final I3.e_2 statement, final SyncRecord model, final int start) {
        I3.b_2 boundStatement = (I3.b_2) statement;

        // Offsets 1 to 4 after start carry registeredCameraId, synchronizedAt, timezone and date;
        // with start 1 they fall at indexes 2 to 5.
        boundStatement.b(start + 1, model.recordId);

        Long value = null;
        if (model.recordTime != null) {
            value = x3.b_2.a(model.recordTime);
        }
        if (value != null) {
            boundStatement.b(start + 2, value);
        } else {
            boundStatement.c(start + 2);
        }

        String string = null;
        if (model.timeZone != null) {
            string = model.timeZone.getID();
        }
        if (string != null) {
            boundStatement.d(start + 3, string);
        } else {
            boundStatement.c(start + 3);
        }

        value = null;
        if (model.updateTime != null) {
            value = x3.b_2.a(model.updateTime);
        }
        if (value != null) {
            boundStatement.b(start + 4, value);
        } else {
            boundStatement.c(start + 4);
        }
    }
}
