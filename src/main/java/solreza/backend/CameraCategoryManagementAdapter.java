/*
 * Maps ImageRecord objects to and from rows of the camera_category_management table: timestamp is
 * stored in the version column, title in language, and enabled in isEnable as 1 or 0.
 * bindToContentValues and bindToStatement write the id before the other three columns. The insert
 * paths leave id out so the database assigns it, and updateAutoIncrement then copies the new key
 * back into the model. loadFromCursor reads each column by name and falls back to 0, null or false
 * when a column is missing or NULL. Both exists and getPrimaryConditionClause identify a row by id
 * alone.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.AppDatabase_Database;

import dbcolumn.ColumnExpression;
import dbcolumn.ColumnProperty;
import dbmodel.TableAdapter;
import dbmodel.TableModel;
import dbquery.ConditionSet;
import dbquery.FromQuery;
import dbquery.QueryBuilderOptions;
import dbquery.SqlFunctions;
import dbsql.ColumnNameUtil;
import dbstatement.BindableStatement;
import dbstatement.DatabaseAccess;
import dbstatement.Statement;

public final class CameraCategoryManagementAdapter extends TableAdapter {
    public CameraCategoryManagementAdapter(AppDatabase_Database databaseConfig) {
        super(databaseConfig);
    }

    /**
     * Writes only the three non-key columns, so both the full path (bindToContentValues) and the
     * insert-only path (bindToInsertValues) share it. A null title is written as an explicit SQL
     * NULL.
     */
    public static void putContentValues(ContentValues toContentValues, ImageRecord model) {
        toContentValues.put(ImageRecordTable.timestampColumn.name(), Long.valueOf(model.timestamp));
        String title = model.title;
        if (title != null) {
            toContentValues.put(ImageRecordTable.titleColumn.name(), title);
        } else {
            toContentValues.putNull(ImageRecordTable.titleColumn.name());
        }
        // The boolean is stored as 1 or 0; loadFromCursor treats only an exact 1 as true.
        toContentValues.put(ImageRecordTable.enabledColumn.name(), Integer.valueOf(model.enabled ? 1 : 0));
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, TableModel model) {
        ImageRecord record = (ImageRecord) model;
        // Unlike bindToInsertValues, this path includes the id column.
        long newId = record.id;
        contentValues.put(ImageRecordTable.idColumn.name(), Long.valueOf(newId));
        putContentValues(contentValues, record);
    }

    @Override
    public final void bindToInsertStatement(Statement databaseStatement, TableModel model, int start) {
        // The insert query has no id placeholder, so callers pass an offset of 0 and
        // bindStatementArgs fills parameters 1 to 3.
        bindStatementArgs(databaseStatement, (ImageRecord) model, start);
    }

    public final void bindToInsertValues(ContentValues contentValues, TableModel model) {
        putContentValues(contentValues, (ImageRecord) model);
    }

    public final void bindToStatement(Statement databaseStatement, TableModel model) {
        ImageRecord record = (ImageRecord) model;
        long newId = record.id;
        BindableStatement bindableStatement = (BindableStatement) databaseStatement;
        // The compiled query lists id first among four placeholders, so id takes index 1. The
        // offset of 1 then puts version, language and isEnable at 2, 3 and 4.
        bindableStatement.bindLong(1, newId);
        bindStatementArgs(bindableStatement, record, 1);
    }

    @Override
    public final boolean exists(TableModel model, DatabaseAccess wrapper) {
        ImageRecord record = (ImageRecord) model;
        // An id of 0 or less counts as not yet saved, with no query run. loadFromCursor also
        // yields 0 when the id column is missing or NULL.
        if (record.id > 0L) {
            ColumnExpression[] columns = {SqlFunctions.count()};
            QueryBuilderOptions options = new QueryBuilderOptions(columns);
            FromQuery query = new FromQuery<>(options, ImageRecord.class);
            ConditionSet conditionGroup = new ConditionSet();
            conditionGroup.and(ImageRecordTable.idColumn.isEqualTo(record.id));
            // The model exists when at least one row carries its id.
            if (query.where(conditionGroup).count(wrapper) > 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ColumnExpression[] getAllColumnProperties() {
        return new ColumnExpression[]{ImageRecordTable.idColumn, ImageRecordTable.timestampColumn, ImageRecordTable.titleColumn, ImageRecordTable.enabledColumn};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Matches the AUTOINCREMENT primary key in the creation query.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(TableModel model) {
        return Long.valueOf(((ImageRecord) model).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `camera_category_management`(`id`,`version`,`language`,`isEnable`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The UNIQUE constraint on version and language uses ON CONFLICT FAIL, so inserting a
        // second row with the same pair fails.
        return "CREATE TABLE IF NOT EXISTS `camera_category_management`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`version` INTEGER,`language` TEXT NOT NULL,`isEnable` INTEGER, UNIQUE(`version`,`language`) ON CONFLICT FAIL);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // id is omitted so SQLite assigns it. updateAutoIncrement later stores that value in the
        // model.
        return "INSERT INTO `camera_category_management`(`version`,`language`,`isEnable`) VALUES (?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return ImageRecord.class;
    }

    @Override
    public final ConditionSet getPrimaryConditionClause(TableModel model) {
        ImageRecord record = (ImageRecord) model;
        ConditionSet conditionGroup = new ConditionSet();
        conditionGroup.and(ImageRecordTable.idColumn.isEqualTo(record.id));
        return conditionGroup;
    }

    @Override
    public final ColumnProperty getProperty(String columnName) {
        // The case labels are backtick-quoted, so a name matches only in its normalized, quoted
        // form. Any other name throws IllegalArgumentException.
        String quotedName = ColumnNameUtil.normalizeName(columnName);
        switch (quotedName) {
            case "`language`":
                return ImageRecordTable.titleColumn;
            case "`id`":
                return ImageRecordTable.idColumn;
            case "`isEnable`":
                return ImageRecordTable.enabledColumn;
            case "`version`":
                return ImageRecordTable.timestampColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`camera_category_management`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, TableModel model) {
        ImageRecord record = (ImageRecord) model;
        // getColumnIndex returns -1 when the cursor's projection lacks the column. A missing
        // column and a NULL value both get the default, so partial projections load without error.
        int index = cursor.getColumnIndex("id");
        if (index == -1 || cursor.isNull(index)) {
            record.id = 0L;
        } else {
            record.id = cursor.getLong(index);
        }
        int index2 = cursor.getColumnIndex("version");
        if (index2 == -1 || cursor.isNull(index2)) {
            record.timestamp = 0L;
        } else {
            record.timestamp = cursor.getLong(index2);
        }
        int index3 = cursor.getColumnIndex("language");
        if (index3 == -1 || cursor.isNull(index3)) {
            record.title = null;
        } else {
            record.title = cursor.getString(index3);
        }
        int index4 = cursor.getColumnIndex("isEnable");
        if (index4 == -1 || cursor.isNull(index4)) {
            record.enabled = false;
            return;
        }
        // Only a stored 1 reads as true. A value of 2, for example, loads as false.
        record.enabled = cursor.getInt(index4) == 1;
    }

    @Override
    public final TableModel newInstance() {
        return new ImageRecord();
    }

    @Override
    public final void updateAutoIncrement(TableModel model, Number number) {
        ((ImageRecord) model).id = number.longValue();
    }

    /**
     * length is an index offset, and the three values go to length+1 through length+3. An offset
     * of 0 gives 1, 2, 3 for the insert query; an offset of 1 gives 2, 3, 4 for the compiled
     * query.
     */
    public static void bindStatementArgs(Statement statement, ImageRecord model, int length) {
        long newTimestamp = model.timestamp;
        BindableStatement bindableStatement = (BindableStatement) statement;
        bindableStatement.bindLong(length + 1, newTimestamp);
        String title = model.title;
        if (title != null) {
            bindableStatement.bindString(length + 2, title);
        } else {
            bindableStatement.bindNull(length + 2);
        }
        boolean enabled = model.enabled;
        bindableStatement.bindLong(length + 3, enabled ? 1L : 0L);
    }
}
