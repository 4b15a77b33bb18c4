/*
 * Maps DateRecord objects to and from the autoTransfer_images table by supplying the table name,
 * the create and insert SQL, the column properties, and the code that binds and loads records.
 * Writes go through putValues or bindValues, which share one column order (objectHandle,
 * registeredAt, lastFailedAt, failedCount) and turn dates into Long values with x3.b_2.a. The id
 * column is handled separately by the callers that need it. Reads go through loadFromCursor, which
 * uses the Date converter fetched in the constructor. The id column is AUTOINCREMENT, and a
 * generated id is written back to the record through updateAutoIncrement.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;

public final class AutoTransferImageAdapter extends G3.h_2 {
    /**
     * Date converter taken from the database holder in the constructor; only loadFromCursor uses
     * it, while the write paths call the static x3.b_2.a instead.
     */
    public final x3.b_2 dateConverter;

    /**
     * Fills only the four non-id columns so the database can generate id; bindToContentValues puts
     * id itself before calling this.
     */
    public final void putValues(ContentValues values, DateRecord model) {
        values.put(RegisteredObjectColumns.objectHandleColumn.a(), Integer.valueOf(model.objectHandle));
        Date createdAtDate = model.registeredAt;
        // A null date is not converted and is stored as SQL NULL; a date whose conversion yields a
        // null Long is stored the same way.
        Long dbCreatedAt = null;
        if (createdAtDate != null) {
            dbCreatedAt = x3.b_2.a(createdAtDate);
        }
        if (dbCreatedAt != null) {
            values.put(RegisteredObjectColumns.registeredAtColumn.a(), dbCreatedAt);
        } else {
            values.putNull(RegisteredObjectColumns.registeredAtColumn.a());
        }
        Date dateOrNull = model.lastFailedAt;
        Long dbLastFailedAt = null;
        if (dateOrNull != null) {
            dbLastFailedAt = x3.b_2.a(dateOrNull);
        }
        if (dbLastFailedAt != null) {
            values.put(RegisteredObjectColumns.lastFailedAtColumn.a(), dbLastFailedAt);
        } else {
            values.putNull(RegisteredObjectColumns.lastFailedAtColumn.a());
        }
        values.put(RegisteredObjectColumns.failedCountColumn.a(), Integer.valueOf(model.failedCount));
    }

    /**
     * Binds the same four values as putValues at positions start+1 to start+4, so the caller picks
     * the offset: with start 1, objectHandle goes to 2, registeredAt to 3, lastFailedAt to 4 and
     * failedCount to 5, leaving position 1 for id.
     */
    public final void bindValues(I3.e_2 stmt, DateRecord model, int start) {
        long objectHandle = model.objectHandle;
        // The statement is cast to I3.b_2, whose b call binds a value and whose c call is used for
        // the null case; any other I3.e_2 type throws ClassCastException here.
        I3.b_2 statement = (I3.b_2) stmt;
        statement.b(start + 1, objectHandle);
        Date createdAtDate = model.registeredAt;
        Long dbCreatedAt = null;
        if (createdAtDate != null) {
            dbCreatedAt = x3.b_2.a(createdAtDate);
        }
        if (dbCreatedAt != null) {
            statement.b(start + 2, dbCreatedAt);
        } else {
            statement.c(start + 2);
        }
        Date dateOrNull2 = model.lastFailedAt;
        Long dbLastFailedAt = null;
        if (dateOrNull2 != null) {
            dbLastFailedAt = x3.b_2.a(dateOrNull2);
        }
        if (dbLastFailedAt != null) {
            statement.b(start + 3, dbLastFailedAt);
        } else {
            statement.c(start + 3);
        }
        statement.b(start + 4, (long)model.failedCount);
    }

    @Override
    public final C3.c_2[] getAllColumnProperties() {
        // The order matches the column list of the compiled statement: id first, then the four
        // value columns.
        return new C3.c_2[] { RegisteredObjectColumns.idColumn, RegisteredObjectColumns.objectHandleColumn, RegisteredObjectColumns.registeredAtColumn, RegisteredObjectColumns.lastFailedAtColumn, RegisteredObjectColumns.failedCountColumn };
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(G3.g_2 model) {
        return Long.valueOf(((DateRecord) model).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Five placeholders including id, filled by bindToStatement, which binds id at 1 and the
        // rest from 2.
        return "INSERT INTO `autoTransfer_images`(`id`,`objectHandle`,`registeredAt`,`lastFailedAt`,`failedCount`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // objectHandle is UNIQUE with ON CONFLICT FAIL, so storing a second row with the same
        // handle fails; lastFailedAt is the only column without NOT NULL or a key constraint.
        return "CREATE TABLE IF NOT EXISTS `autoTransfer_images`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`objectHandle` INTEGER UNIQUE ON CONFLICT FAIL NOT NULL,`registeredAt` INTEGER NOT NULL,`lastFailedAt` INTEGER,`failedCount` INTEGER NOT NULL);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns it through AUTOINCREMENT; the four placeholders match the
        // positions start+1 to start+4 used by bindValues.
        return "INSERT INTO `autoTransfer_images`(`objectHandle`,`registeredAt`,`lastFailedAt`,`failedCount`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return DateRecord.class;
    }

    @Override
    public final B3.e_2 getPrimaryConditionClause(G3.g_2 model) {
        DateRecord record = (DateRecord) model;
        B3.e_2 condition = new B3.e_2();
        // Rows are identified only by id, never by objectHandle.
        condition.F(RegisteredObjectColumns.idColumn.c(record.id));
        return condition;
    }

    @Override
    public final C3.a_2 getProperty(String columnName) {
        C3.a_2 property;
        // Names are compared in back-quoted form after passing through A3.c_2.f; any name outside
        // these five throws IllegalArgumentException.
        switch(A3.c_2.f(columnName)) {
            case "`failedCount`":
                property = RegisteredObjectColumns.failedCountColumn;
                break;
            case "`id`":
                property = RegisteredObjectColumns.idColumn;
                break;
            case "`objectHandle`":
                property = RegisteredObjectColumns.objectHandleColumn;
                break;
            case "`lastFailedAt`":
                property = RegisteredObjectColumns.lastFailedAtColumn;
                break;
            case "`registeredAt`":
                property = RegisteredObjectColumns.registeredAtColumn;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }

        return property;
    }

    @Override
    public final String getTableName() {
        return "`autoTransfer_images`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, G3.g_2 model) {
        DateRecord record = (DateRecord) model;
        // Each column is looked up by name. A missing column (-1) or SQL NULL resets the field to
        // 0 or null instead of throwing, so a query that selects only some columns still loads but
        // overwrites the rest with these defaults.
        int idIndex = cursor.getColumnIndex("id");
        if(idIndex != -1 && !cursor.isNull(idIndex)) {
            record.id = cursor.getLong(idIndex);
        } else {
            record.id = 0L;
        }

        int objectHandleIndex = cursor.getColumnIndex("objectHandle");
        if(objectHandleIndex != -1 && !cursor.isNull(objectHandleIndex)) {
            record.objectHandle = cursor.getInt(objectHandleIndex);
        } else {
            record.objectHandle = 0;
        }

        int registeredAtIndex = cursor.getColumnIndex("registeredAt");
        if(registeredAtIndex != -1 && !cursor.isNull(registeredAtIndex)) {
            record.registeredAt = CursorDates.readDate(cursor, registeredAtIndex, dateConverter);
        } else {
            record.registeredAt = null;
        }

        int lastFailedAtIndex = cursor.getColumnIndex("lastFailedAt");
        if(lastFailedAtIndex != -1 && !cursor.isNull(lastFailedAtIndex)) {
            record.lastFailedAt = CursorDates.readDate(cursor, lastFailedAtIndex, dateConverter);
        } else {
            record.lastFailedAt = null;
        }

        int failedCountIndex = cursor.getColumnIndex("failedCount");
        if(failedCountIndex != -1 && !cursor.isNull(failedCountIndex)) {
            record.failedCount = cursor.getInt(failedCountIndex);
        } else {
            record.failedCount = 0;
        }

    }

    @Override
    public final G3.g_2 newInstance() {
        return new DateRecord();
    }

    /**
     * Stores the generated key on the record; id must not be null, since longValue is called on
     * it.
     */
    @Override
    public final void updateAutoIncrement(G3.g_2 model, Number id) {
        ((DateRecord) model).id = id.longValue();
    }

    public final void bindToInsertValues(ContentValues values, G3.g_2 model) {
        putValues(values, (DateRecord) model);
    }

    @Override
    public final void bindToInsertStatement(I3.e_2 statement, G3.g_2 model, int start) {
        bindValues(statement, (DateRecord) model, start);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, G3.g_2 model) {
        DateRecord record = (DateRecord) model;
        // Unlike bindToInsertValues, this path includes id, put before the other four columns.
        contentValues.put(RegisteredObjectColumns.idColumn.a(), Long.valueOf(record.id));
        this.putValues(contentValues, record);
    }

    public final void bindToStatement(I3.e_2 statement, G3.g_2 model) {
        DateRecord record = (DateRecord) model;
        long id = record.id;
        I3.b_2 boundStatement = (I3.b_2) statement;
        // id takes position 1 and bindValues is given start 1, so the five values fill positions 1
        // to 5 in the compiled statement's column order.
        boundStatement.b(1, id);
        this.bindValues(boundStatement, record, 1);
    }

    @Override
    public final boolean exists(G3.g_2 model, I3.f_2 wrapper) {
        boolean found = true;
        DateRecord record = (DateRecord) model;
        // Only a positive id is queried; an unsaved record with id 0, or a negative id, is
        // reported absent without touching the database.
        if(record.id > 0L) {
            C3.c_2[] columns = {B3.i_2.g()};
            B3.m_2 select = new B3.m_2(columns);
            B3.g_2 from = new B3.g_2<>(select, DateRecord.class);
            B3.e_2 condition = new B3.e_2();
            condition.F(RegisteredObjectColumns.idColumn.c(record.id));
            // The select runs through the given wrapper, and any result above zero means a row
            // with this id is present.
            if(from.f(condition).d(wrapper) > 0L) {
                return found;
            }
        }

        found = false;
        return found;
    }

    public AutoTransferImageAdapter(GeneratedDatabaseHolder databaseHolder, com.raizlabs.android.dbflow.config.AppDatabase_Database databaseDefinition) {
        super(databaseDefinition);
        // The holder must have a converter registered for Date, and it must be an x3.b_2, or this
        // cast fails.
        dateConverter = (x3.b_2)databaseHolder.getTypeConverterForClass(Date.class);
    }
}
