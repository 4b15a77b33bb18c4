/*
 * Maps RegisteredCameraRecord objects to rows of the camera_management table for the ModelAdapter
 * base class: it supplies the create and insert SQL, binds record fields to statements and
 * ContentValues, reads rows back from a Cursor and builds id-based lookups. Fields pair with
 * columns by position, not by name: id with id, synchronizedAt with cameraCategoryId, updatedAt
 * with version, registeredCameraGuid with language and dirty with isEnable. The four-column insert
 * path leaves id to the database's autoincrement, and updateAutoIncrement writes the assigned key
 * back into the record.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import dbproperty.ColumnProperty;
import dbproperty.QueryProperty;
import dbquery.ConditionGroup;
import dbquery.QueryBuilder;
import dbquery.QueryBuilderOptions;
import dbquery.SqlMethod;
import dbsql.SqlQuoting;
import dbstatement.BaseDatabaseStatement;
import dbstatement.DatabaseStatement;
import dbstatement.DatabaseWrapper;
import dbstructure.Model;
import dbstructure.ModelAdapter;

public final class CameraManagementTable extends ModelAdapter {
    /**
     * Writes every column except id, so the full ContentValues form and the insert form can share
     * it; a null guid is stored as an explicit NULL rather than being left out, and dirty becomes
     * 1 or 0.
     */
    public static void putContentValues(ContentValues contentValues, RegisteredCameraRecord registeredCameraRecord) {
        contentValues.put(CameraCategoryColumns.cameraCategoryIdProperty.getCursorKey(), Long.valueOf(registeredCameraRecord.synchronizedAt));
        contentValues.put(CameraCategoryColumns.versionProperty.getCursorKey(), Long.valueOf(registeredCameraRecord.updatedAt));
        if (registeredCameraRecord.registeredCameraGuid != null) {
            contentValues.put(CameraCategoryColumns.languageProperty.getCursorKey(), registeredCameraRecord.registeredCameraGuid);
        } else {
            contentValues.putNull(CameraCategoryColumns.languageProperty.getCursorKey());
        }
        contentValues.put(CameraCategoryColumns.isEnableProperty.getCursorKey(), Integer.valueOf(registeredCameraRecord.dirty ? 1 : 0));
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Model obj) {
        RegisteredCameraRecord registeredCameraRecord = (RegisteredCameraRecord) obj;
        // Adds the primary key first, so this form carries all five columns, unlike
        // bindToInsertValues, which leaves id for the database to assign.
        contentValues.put(CameraCategoryColumns.idProperty.getCursorKey(), Long.valueOf(registeredCameraRecord.id));
        putContentValues(contentValues, registeredCameraRecord);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Model obj, int i) {
        // Delegates to bindStatementValues with the caller's offset, filling the four placeholders
        // of getInsertStatementQuery.
        bindStatementValues(statement, (RegisteredCameraRecord) obj, i);
    }

    public final void bindToInsertValues(ContentValues contentValues, Model obj) {
        putContentValues(contentValues, (RegisteredCameraRecord) obj);
    }

    /**
     * Binds all five placeholders of getCompiledStatementQuery in its column order, with id at
     * index 1; the indexes here are fixed, not offset.
     */
    public final void bindToStatement(DatabaseStatement statement, Model obj) {
        RegisteredCameraRecord registeredCameraRecord = (RegisteredCameraRecord) obj;
        long j = registeredCameraRecord.id;
        BaseDatabaseStatement boundStatement = (BaseDatabaseStatement) statement;
        boundStatement.bindLong(1, j);
        long j2 = registeredCameraRecord.synchronizedAt;
        boundStatement.bindLong(2, j2);
        boundStatement.bindLong(3, registeredCameraRecord.updatedAt);
        String str = registeredCameraRecord.registeredCameraGuid;
        if (str != null) {
            boundStatement.bindString(4, str);
        } else {
            boundStatement.bindNull(4);
        }
        // Booleans are stored as integers, 1 for true and 0 for false, which loadFromCursor reads
        // back by comparing with 1.
        boundStatement.bindLong(5, registeredCameraRecord.dirty ? 1L : 0L);
    }

    @Override
    public final boolean exists(Model obj, DatabaseWrapper wrapper) {
        RegisteredCameraRecord registeredCameraRecord = (RegisteredCameraRecord) obj;
        // An id of 0 or below marks a record without a stored row, so the method answers false
        // without touching the database.
        if (registeredCameraRecord.id > 0) {
            ConditionGroup conditionGroup = new ConditionGroup();
            conditionGroup.and(CameraCategoryColumns.idProperty.eq(registeredCameraRecord.id));
            // Counts rows whose id equals the record's id; any count above zero means the row is
            // present.
            return new QueryBuilder<>(new QueryBuilderOptions(new QueryProperty[]{SqlMethod.count()}), RegisteredCameraRecord.class).where(conditionGroup).count(wrapper) > 0;
        }
        return false;
    }

    @Override
    public final QueryProperty[] getAllColumnProperties() {
        // Column order matches the compiled insert and the table definition: id, cameraCategoryId,
        // version, language, isEnable.
        return new QueryProperty[]{CameraCategoryColumns.idProperty, CameraCategoryColumns.cameraCategoryIdProperty, CameraCategoryColumns.versionProperty, CameraCategoryColumns.languageProperty, CameraCategoryColumns.isEnableProperty};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(Model obj) {
        return Long.valueOf(((RegisteredCameraRecord) obj).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, so a row written with this query keeps the caller's key instead of taking
        // an autoincrement value.
        return "INSERT INTO `camera_management`(`id`,`cameraCategoryId`,`version`,`language`,`isEnable`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The pair cameraCategoryId and version must be unique, and an insert repeating a stored
        // pair fails; the foreign key points at the id column of the table FlowManager names for
        // CameraCategoryTable, so updating or deleting that parent row cascades here.
        return "CREATE TABLE IF NOT EXISTS `camera_management`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`cameraCategoryId` INTEGER,`version` INTEGER,`language` TEXT NOT NULL,`isEnable` INTEGER, UNIQUE(`cameraCategoryId`,`version`) ON CONFLICT FAIL, FOREIGN KEY(`cameraCategoryId`) REFERENCES " + FlowManager.getTableName(CameraCategoryTable.class) + "(`id`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns it through AUTOINCREMENT.
        return "INSERT INTO `camera_management`(`cameraCategoryId`,`version`,`language`,`isEnable`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return RegisteredCameraRecord.class;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Model obj) {
        RegisteredCameraRecord registeredCameraRecord = (RegisteredCameraRecord) obj;
        ConditionGroup conditionGroup = new ConditionGroup();
        // Rows are identified by id alone; the other columns play no part in the primary
        // condition.
        conditionGroup.and(CameraCategoryColumns.idProperty.eq(registeredCameraRecord.id));
        return conditionGroup;
    }

    @Override
    public final ColumnProperty getProperty(String str) {
        // The case labels are backtick-quoted, so the incoming name goes through
        // SqlQuoting.quoteIfNeeded before matching.
        String columnName = SqlQuoting.quoteIfNeeded(str);
        // Calling getClass throws NullPointerException if the quoted name is null, before the
        // switch is reached.
        columnName.getClass();
        switch (columnName) {
            case "`cameraCategoryId`":
                return CameraCategoryColumns.cameraCategoryIdProperty;
            case "`language`":
                return CameraCategoryColumns.languageProperty;
            case "`id`":
                return CameraCategoryColumns.idProperty;
            case "`isEnable`":
                return CameraCategoryColumns.isEnableProperty;
            case "`version`":
                return CameraCategoryColumns.versionProperty;
            default:
                // Any name outside this table's five columns is rejected with an exception rather
                // than answered with null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`camera_management`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Model obj) {
        RegisteredCameraRecord registeredCameraRecord = (RegisteredCameraRecord) obj;
        // Each column is read only if the cursor has it and its value is not SQL NULL; otherwise
        // the field falls back to 0, null or false, so a partial projection still yields a filled
        // record.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            registeredCameraRecord.id = cursor.getLong(columnIndex);
        } else {
            registeredCameraRecord.id = 0L;
        }
        int columnIndex2 = cursor.getColumnIndex("cameraCategoryId");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            // The cameraCategoryId column feeds synchronizedAt, mirroring how putContentValues
            // writes it.
            registeredCameraRecord.synchronizedAt = cursor.getLong(columnIndex2);
        } else {
            registeredCameraRecord.synchronizedAt = 0L;
        }
        int columnIndex3 = cursor.getColumnIndex("version");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            registeredCameraRecord.updatedAt = cursor.getLong(columnIndex3);
        } else {
            registeredCameraRecord.updatedAt = 0L;
        }
        int columnIndex4 = cursor.getColumnIndex("language");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            registeredCameraRecord.registeredCameraGuid = cursor.getString(columnIndex4);
        } else {
            registeredCameraRecord.registeredCameraGuid = null;
        }
        int columnIndex5 = cursor.getColumnIndex("isEnable");
        if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
            // Only the value 1 reads as true; 0, 2 or any other integer gives false.
            registeredCameraRecord.dirty = cursor.getInt(columnIndex5) == 1;
        } else {
            registeredCameraRecord.dirty = false;
        }
    }

    @Override
    public final Model newInstance() {
        // Gives the framework an empty record for loadFromCursor to fill.
        return new RegisteredCameraRecord();
    }

    @Override
    public final void updateAutoIncrement(Model obj, Number number) {
        ((RegisteredCameraRecord) obj).id = number.longValue();
    }

    /**
     * Passes the database definition to ModelAdapter; the adapter keeps no other state of its own.
     */
    public CameraManagementTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Binds the four non-id columns starting at index i + 1, so with i = 0 they land on
     * placeholders 1 to 4 of the insert query, and with i = 5 on 6 to 9.
     */
    public static void bindStatementValues(DatabaseStatement statement, RegisteredCameraRecord registeredCameraRecord, int i) {
        long j = registeredCameraRecord.synchronizedAt;
        BaseDatabaseStatement boundStatement = (BaseDatabaseStatement) statement;
        boundStatement.bindLong(i + 1, j);
        boundStatement.bindLong(i + 2, registeredCameraRecord.updatedAt);
        String str = registeredCameraRecord.registeredCameraGuid;
        if (str != null) {
            boundStatement.bindString(i + 3, str);
        } else {
            boundStatement.bindNull(i + 3);
        }
        boundStatement.bindLong(i + 4, registeredCameraRecord.dirty ? 1L : 0L);
    }
}
