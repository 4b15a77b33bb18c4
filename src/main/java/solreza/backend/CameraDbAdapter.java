/*
 * Maps CameraEntity objects to and from rows of the `camera` table for a DBFlow table adapter. It
 * supplies the table's SQL, binds entity fields to ContentValues or prepared statements, reads
 * them back from a Cursor, and answers existence and primary-key questions by the auto-increment
 * id. putValues and bindValues are the shared cores. Callers that need the id add it first:
 * bindToContentValues puts it before calling putValues, and bindToStatement binds it at position 1
 * and offsets bindValues by one, so the other nine columns follow it. Dates are written as longs
 * through DateConverter.toDbValue.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.AppDatabase_Database;

import converter.DateConverter;
import database.BindingStatement;
import database.DatabaseConnection;
import database.SqlStatement;
import language.ConditionGroup;
import language.QueryBuilder;
import language.QueryBuilderOptions;
import language.SqlFunctions;
import property.ColumnDefinition;
import property.ColumnProperty;
import property.TypedProperty;
import sql.SqlQuoting;
import structure.TableAdapter;
import structure.TableModel;

import java.util.Date;

public final class CameraDbAdapter extends TableAdapter {
    /**
     * Converter for Date columns, taken from the generated database holder; loadFromCursor passes
     * it on when reading updatedAt.
     */
    public final DateConverter dateConverter;

    public CameraDbAdapter(GeneratedDatabaseHolder generatedDatabaseHolder, AppDatabase_Database databaseDefinition) {
        super(databaseDefinition);
        // The holder's converter for Date is cast to DateConverter, so a converter of another
        // class registered for Date makes construction fail with ClassCastException.
        this.dateConverter = (DateConverter) generatedDatabaseHolder.getTypeConverterForClass(Date.class);
    }

    /**
     * Writes every column except id under each field's cursor key. Null strings and a null
     * updatedAt are written as explicit NULLs rather than left out, so a stored value gets
     * overwritten with NULL. The creation query declares modelNumber and updatedAt NOT NULL, so
     * both must be set before the values reach the database.
     */
    public final void putValues(ContentValues contentValues, CameraEntity cameraEntity) {
        contentValues.put(CameraDataManagementFields.cameraDataManagementIdField.getCursorKey(), Long.valueOf(cameraEntity.cameraDataManagementId));
        contentValues.put(CameraDataManagementFields.cameraIdField.getCursorKey(), Long.valueOf(cameraEntity.cameraId));
        if (cameraEntity.modelNumber != null) {
            contentValues.put(CameraDataManagementFields.modelNumberField.getCursorKey(), cameraEntity.modelNumber);
        } else {
            contentValues.putNull(CameraDataManagementFields.modelNumberField.getCursorKey());
        }
        contentValues.put(CameraDataManagementFields.versionField.getCursorKey(), Long.valueOf(cameraEntity.version));
        if (cameraEntity.nameImage != null) {
            contentValues.put(CameraDataManagementFields.nameImageField.getCursorKey(), cameraEntity.nameImage);
        } else {
            contentValues.putNull(CameraDataManagementFields.nameImageField.getCursorKey());
        }
        if (cameraEntity.bodyImage != null) {
            contentValues.put(CameraDataManagementFields.bodyImageField.getCursorKey(), cameraEntity.bodyImage);
        } else {
            contentValues.putNull(CameraDataManagementFields.bodyImageField.getCursorKey());
        }
        contentValues.put(CameraDataManagementFields.orderField.getCursorKey(), Integer.valueOf(cameraEntity.order));
        // Stored as 1 for true and 0 for false; loadFromCursor treats only 1 as true.
        contentValues.put(CameraDataManagementFields.isEnableField.getCursorKey(), Integer.valueOf(cameraEntity.isEnable ? 1 : 0));
        // A null date skips the converter, and the column ends up as NULL.
        Long valueOf = cameraEntity.updatedAt != null ? DateConverter.toDbValue(cameraEntity.updatedAt) : null;
        if (valueOf != null) {
            contentValues.put(CameraDataManagementFields.updatedAtField.getCursorKey(), valueOf);
        } else {
            contentValues.putNull(CameraDataManagementFields.updatedAtField.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, TableModel model) {
        CameraEntity cameraEntity = (CameraEntity) model;
        // Unlike bindToInsertValues, the row's id is included here before the other nine columns.
        contentValues.put(CameraDataManagementFields.idField.getCursorKey(), Long.valueOf(cameraEntity.objectId));
        putValues(contentValues, cameraEntity);
    }

    @Override
    public final void bindToInsertStatement(SqlStatement statement, TableModel model, int i) {
        // With offset i the nine non-id columns go to positions i+1 through i+9, which match the
        // nine placeholders of getInsertStatementQuery when i is 0.
        bindValues(statement, (CameraEntity) model, i);
    }

    /**
     * Leaves out the id so that the database assigns one through AUTOINCREMENT.
     */
    public final void bindToInsertValues(ContentValues contentValues, TableModel model) {
        putValues(contentValues, (CameraEntity) model);
    }

    /**
     * Matches getCompiledStatementQuery: the id takes placeholder 1 and bindValues gets offset 1,
     * so cameraDataManagementId lands at 2 and updatedAt at 10.
     */
    public final void bindToStatement(SqlStatement statement, TableModel model) {
        CameraEntity cameraEntity = (CameraEntity) model;
        BindingStatement bindingStatement = (BindingStatement) statement;
        bindingStatement.bindLong(1, cameraEntity.objectId);
        bindValues(bindingStatement, cameraEntity, 1);
    }

    @Override
    public final boolean exists(TableModel model, DatabaseConnection connection) {
        ObjectIdRequest entity = (CameraEntity) model;
        // An id of 0 or below counts as never saved and returns false without a query; otherwise
        // the method runs a COUNT filtered by id and reports whether it is above zero.
        // loadFromCursor sets the id to 0 when the column is absent or NULL.
        if (entity.objectId > 0) {
            ColumnDefinition[] columnDefinitionArr = {SqlFunctions.count()};
            QueryBuilder queryBuilder = new QueryBuilder<>((QueryBuilderOptions) new QueryBuilderOptions(columnDefinitionArr), CameraEntity.class);
            ConditionGroup conditionGroup = new ConditionGroup();
            conditionGroup.and(CameraDataManagementFields.idField.eq(entity.objectId));
            if (queryBuilder.where(conditionGroup).longValue(connection) > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ColumnDefinition[] getAllColumnProperties() {
        // Order matches the compiled insert query: id first, then the nine columns in bindValues
        // order.
        return new ColumnDefinition[]{CameraDataManagementFields.idField, CameraDataManagementFields.cameraDataManagementIdField, CameraDataManagementFields.cameraIdField, CameraDataManagementFields.modelNumberField, CameraDataManagementFields.versionField, CameraDataManagementFields.nameImageField, CameraDataManagementFields.bodyImageField, CameraDataManagementFields.orderField, CameraDataManagementFields.isEnableField, CameraDataManagementFields.updatedAtField};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Must stay in step with the `id` column in getCreationQuery and with objectId, which
        // getAutoIncrementingId reads and updateAutoIncrement writes.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(TableModel model) {
        return Long.valueOf(((CameraEntity) model).objectId);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Ten placeholders including id, filled by bindToStatement.
        return "INSERT INTO `camera`(`id`,`cameraDataManagementId`,`cameraId`,`modelNumber`,`version`,`nameImage`,`bodyImage`,`order`,`isEnable`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The pair (cameraDataManagementId, cameraId) must be unique, and a duplicate fails the
        // statement instead of replacing the old row. cameraDataManagementId is a foreign key to
        // an `id` column with ON UPDATE CASCADE and ON DELETE CASCADE, so renumbering or deleting
        // the parent row updates or deletes its camera rows.
        return "CREATE TABLE IF NOT EXISTS `camera`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`cameraDataManagementId` INTEGER,`cameraId` INTEGER,`modelNumber` TEXT NOT NULL,`version` INTEGER,`nameImage` TEXT,`bodyImage` TEXT,`order` INTEGER,`isEnable` INTEGER,`updatedAt` INTEGER NOT NULL, UNIQUE(`cameraDataManagementId`,`cameraId`) ON CONFLICT FAIL, FOREIGN KEY(`cameraDataManagementId`) REFERENCES " + FlowManager.d(RegisteredCameraRecord.class) + "(`id`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Nine placeholders without id; bindToInsertStatement with offset 0 fills positions 1 to
        // 9.
        return "INSERT INTO `camera`(`cameraDataManagementId`,`cameraId`,`modelNumber`,`version`,`nameImage`,`bodyImage`,`order`,`isEnable`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return CameraEntity.class;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(TableModel model) {
        // Identifies a row by id alone, the same condition that exists counts on.
        ObjectIdRequest entity = (CameraEntity) model;
        ConditionGroup conditionGroup = new ConditionGroup();
        conditionGroup.and(CameraDataManagementFields.idField.eq(entity.objectId));
        return conditionGroup;
    }

    /**
     * The name first goes through SqlQuoting.quoteIfNeeded and is then compared with
     * backtick-quoted column names. Any name that does not come out in one of these ten forms,
     * such as another table's column, throws IllegalArgumentException.
     */
    @Override
    public final ColumnProperty getProperty(String str) {
        TypedProperty idProperty = CameraDataManagementFields.idField;
        String quoted = SqlQuoting.quoteIfNeeded(str);
        // getClass() throws NullPointerException here if quoteIfNeeded returned null.
        quoted.getClass();
        switch (quoted) {
            case "`cameraId`":
                return CameraDataManagementFields.cameraIdField;
            case "`nameImage`":
                return CameraDataManagementFields.nameImageField;
            case "`order`":
                return CameraDataManagementFields.orderField;
            case "`bodyImage`":
                return CameraDataManagementFields.bodyImageField;
            case "`updatedAt`":
                return CameraDataManagementFields.updatedAtField;
            case "`modelNumber`":
                return CameraDataManagementFields.modelNumberField;
            case "`id`":
                return CameraDataManagementFields.idField;
            case "`isEnable`":
                return CameraDataManagementFields.isEnableField;
            case "`version`":
                return CameraDataManagementFields.versionField;
            case "`cameraDataManagementId`":
                return CameraDataManagementFields.cameraDataManagementIdField;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`camera`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, TableModel model) {
        CameraEntity cameraEntity = (CameraEntity) model;
        // Each column is read by name. A column missing from the cursor (index -1) or holding NULL
        // resets the field to a default: 0 for numbers, null for strings and dates, false for
        // isEnable. A partial projection therefore leaves no stale values in a reused entity.
        int columnIndex = cursor.getColumnIndex("id");
        // Starts true and is cleared below unless the stored value is exactly 1; a stored 2, for
        // example, reads as false.
        boolean isEnable = true;
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            cameraEntity.objectId = 0;
        } else {
            cameraEntity.objectId = cursor.getLong(columnIndex);
        }
        int columnIndex2 = cursor.getColumnIndex("cameraDataManagementId");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            cameraEntity.cameraDataManagementId = 0;
        } else {
            cameraEntity.cameraDataManagementId = cursor.getLong(columnIndex2);
        }
        int columnIndex3 = cursor.getColumnIndex("cameraId");
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            cameraEntity.cameraId = 0;
        } else {
            cameraEntity.cameraId = cursor.getLong(columnIndex3);
        }
        int columnIndex4 = cursor.getColumnIndex("modelNumber");
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            cameraEntity.modelNumber = null;
        } else {
            cameraEntity.modelNumber = cursor.getString(columnIndex4);
        }
        int columnIndex5 = cursor.getColumnIndex("version");
        if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
            cameraEntity.version = 0;
        } else {
            cameraEntity.version = cursor.getLong(columnIndex5);
        }
        int columnIndex6 = cursor.getColumnIndex("nameImage");
        if (columnIndex6 == -1 || cursor.isNull(columnIndex6)) {
            cameraEntity.nameImage = null;
        } else {
            cameraEntity.nameImage = cursor.getString(columnIndex6);
        }
        int columnIndex7 = cursor.getColumnIndex("bodyImage");
        if (columnIndex7 == -1 || cursor.isNull(columnIndex7)) {
            cameraEntity.bodyImage = null;
        } else {
            cameraEntity.bodyImage = cursor.getString(columnIndex7);
        }
        int columnIndex8 = cursor.getColumnIndex("order");
        if (columnIndex8 == -1 || cursor.isNull(columnIndex8)) {
            cameraEntity.order = 0;
        } else {
            cameraEntity.order = cursor.getInt(columnIndex8);
        }
        int columnIndex9 = cursor.getColumnIndex("isEnable");
        if (columnIndex9 == -1 || cursor.isNull(columnIndex9)) {
            cameraEntity.isEnable = false;
        } else {
            if (cursor.getInt(columnIndex9) != 1) {
                isEnable = false;
            }
            cameraEntity.isEnable = isEnable;
        }
        int columnIndex10 = cursor.getColumnIndex("updatedAt");
        if (columnIndex10 == -1 || cursor.isNull(columnIndex10)) {
            cameraEntity.updatedAt = null;
        } else {
            // Non-null values are turned into a Date by CursorDates.readDate with the converter
            // taken in the constructor.
            cameraEntity.updatedAt = CursorDates.readDate(cursor, columnIndex10, this.dateConverter);
        }
    }

    @Override
    public final TableModel newInstance() {
        return new CameraEntity();
    }

    /**
     * Writes the given auto-increment value into objectId; once it is above 0, exists queries for
     * the row instead of returning false.
     */
    @Override
    public final void updateAutoIncrement(TableModel model, Number number) {
        ((CameraEntity) model).objectId = number.longValue();
    }

    /**
     * Binds the nine non-id columns after offset i, in the column order of both insert queries.
     * With i = 1 from bindToStatement, cameraDataManagementId goes to 2, modelNumber to 4 and
     * updatedAt to 10. Null strings and a null updatedAt are bound as SQL NULL, order is widened
     * to long, and isEnable becomes 1 or 0.
     */
    public final void bindValues(SqlStatement statement, CameraEntity cameraEntity, int i) {
        BindingStatement bindingStatement = (BindingStatement) statement;
        bindingStatement.bindLong(i + 1, cameraEntity.cameraDataManagementId);
        bindingStatement.bindLong(i + 2, cameraEntity.cameraId);
        if (cameraEntity.modelNumber != null) {
            bindingStatement.bindString(i + 3, cameraEntity.modelNumber);
        } else {
            bindingStatement.bindNull(i + 3);
        }
        bindingStatement.bindLong(i + 4, cameraEntity.version);
        if (cameraEntity.nameImage != null) {
            bindingStatement.bindString(i + 5, cameraEntity.nameImage);
        } else {
            bindingStatement.bindNull(i + 5);
        }
        if (cameraEntity.bodyImage != null) {
            bindingStatement.bindString(i + 6, cameraEntity.bodyImage);
        } else {
            bindingStatement.bindNull(i + 6);
        }
        bindingStatement.bindLong(i + 7, (long) cameraEntity.order);
        bindingStatement.bindLong(i + 8, cameraEntity.isEnable ? 1 : 0);
        Long valueOf = cameraEntity.updatedAt != null ? DateConverter.toDbValue(cameraEntity.updatedAt) : null;
        if (valueOf != null) {
            bindingStatement.bindLong(i + 9, valueOf.longValue());
        } else {
            bindingStatement.bindNull(i + 9);
        }
    }
}
