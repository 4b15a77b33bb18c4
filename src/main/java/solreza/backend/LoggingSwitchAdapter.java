/*
 * Maps DateRange models to the logging_switch table under the ModelAdapter contract: id is the
 * autoincrement key, startDate is stored in loggingOnDate and endDate in loggingOffDate, both as
 * longs. The ContentValues paths share putDateValues and the statement paths share bindDateArgs,
 * so the two dates are written the same way on each path. loadFromCursor reverses the mapping,
 * falling back to 0 or null when a column is absent or null.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import converter.DateConverter;
import column.ColumnDefinition;
import column.ColumnProperty;
import column.LongProperty;
import builder.ConditionGroup;
import builder.Columns;
import builder.From;
import builder.Select;
import model.ModelAdapter;
import model.QueryModel;
import statement.DatabaseStatement;
import statement.DatabaseWrapper;
import statement.StatementBinder;
import util.ColumnNames;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;

/**
 * Loggingのon/offをDetabaseに記録しておくためのModelAdapter
 */
public final class LoggingSwitchAdapter extends ModelAdapter {

    /**
     * Taken from the holder for java.util.Date and used only when reading dates in loadFromCursor;
     * the writing paths call the static DateConverter.toLong.
     */
    public final DateConverter converter;

    public LoggingSwitchAdapter(final GeneratedDatabaseHolder holder, final DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.converter = (DateConverter) holder.getTypeConverterForClass(java.util.Date.class);
    }

    @Override
    public final Class getModelClass() {
        return DateRange.class;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(final QueryModel item) {
        // Returns the model's long id boxed as a Number; 0 means the row has not been stored yet,
        // as exists() relies on.
        return ((DateRange) item).id;
    }

    @Override
    public final String getTableName() {
        return "`logging_switch`";
    }

    @Override
    public final ColumnProperty getProperty(final String columnName) {
        LongProperty property = CameraInfoProperties.idProperty;
        ColumnProperty columnProperty;
        // The name is normalized first and then matched against the backticked column names; any
        // other name throws IllegalArgumentException.
        switch (ColumnNames.normalize(columnName)) {
            case "`id`": {
                columnProperty = CameraInfoProperties.idProperty;
                break;
            }
            case "`loggingOnDate`": {
                columnProperty = CameraInfoProperties.loggingOnDateProperty;
                break;
            }
            case "`loggingOffDate`": {
                columnProperty = CameraInfoProperties.loggingOffDateProperty;
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
        return columnProperty;
    }

    @Override
    public final QueryModel newInstance() {
        return new DateRange();
    }

    @Override
    public final ColumnDefinition[] getAllColumnProperties() {
        // The order id, loggingOnDate, loggingOffDate matches the column order of the creation and
        // compiled insert queries.
        return new ColumnDefinition[]{
                CameraInfoProperties.idProperty, CameraInfoProperties.loggingOnDateProperty, CameraInfoProperties.loggingOffDateProperty
        };
    }

    @Override
    public final void bindToContentValues(final ContentValues contentValues, final QueryModel item) {
        DateRange model = (DateRange) item;
        // This path writes the id along with the dates, while bindToInsertValues below omits it so
        // SQLite's autoincrement assigns the key.
        contentValues.put(CameraInfoProperties.idProperty.getName(), model.id);
        this.putDateValues(contentValues, model);
    }

    public final void bindToInsertValues(final ContentValues contentValues, final QueryModel item) {
        this.putDateValues(contentValues, (DateRange) item);
    }

    public final void bindToStatement(final DatabaseStatement statement, final QueryModel item) {
        DateRange model = (DateRange) item;
        StatementBinder binder = (StatementBinder) statement;
        // The id takes index 1, and bindDateArgs with an offset of 1 puts the dates at 2 and 3,
        // which matches the three placeholders of getCompiledStatementQuery.
        binder.bindLong(1, model.id);
        this.bindDateArgs(binder, model, 1);
    }

    @Override
    public final void bindToInsertStatement(final DatabaseStatement statement, final QueryModel item, final int length) {
        // The caller supplies the offset; with 0 the dates land at indexes 1 and 2, which matches
        // the two placeholders of getInsertStatementQuery.
        this.bindDateArgs(statement, (DateRange) item, length);
    }

    /**
     * Copies the key generated by the insert back into the model as a long, so later exists() and
     * primary-key lookups find the row.
     */
    @Override
    public final void updateAutoIncrement(final QueryModel item, final Number param) {
        ((DateRange) item).id = param.longValue();
    }

    public final void putDateValues(final ContentValues contentValues, final DateRange model) {
        // A null date is written as SQL NULL; because the creation query declares loggingOnDate
        // NOT NULL, only loggingOffDate can actually stay empty in a stored row.
        Long loggingOnDateValue = model.startDate != null ? DateConverter.toLong(model.startDate) : null;
        if (loggingOnDateValue != null) {
            contentValues.put(CameraInfoProperties.loggingOnDateProperty.getName(), loggingOnDateValue);
        } else {
            contentValues.putNull(CameraInfoProperties.loggingOnDateProperty.getName());
        }
        Long loggingOffDateValue = model.endDate != null ? DateConverter.toLong(model.endDate) : null;
        if (loggingOffDateValue != null) {
            contentValues.put(CameraInfoProperties.loggingOffDateProperty.getName(), loggingOffDateValue);
        } else {
            contentValues.putNull(CameraInfoProperties.loggingOffDateProperty.getName());
        }
    }

    @Override
    public final boolean exists(final QueryModel item, final DatabaseWrapper wrapper) {
        DateRange model = (DateRange) item;
        // An id of 0 or less is treated as never saved and answered without a query; otherwise the
        // rows matching the id are counted, so id 5 exists only if a row with id 5 is found.
        if (model.id > 0L) {
            ColumnDefinition[] columns = {Columns.all()};
            Select select = new Select(columns);
            From from = new From<>(select, DateRange.class);
            ConditionGroup conditionGroup = new ConditionGroup();
            conditionGroup.add(CameraInfoProperties.idProperty.eq(model.id));
            return from.where(conditionGroup).count(wrapper) > 0L;
        } else {
            return false;
        }
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(final QueryModel item) {
        DateRange model = (DateRange) item;
        ConditionGroup conditionGroup = new ConditionGroup();
        // Rows are identified by id alone, which updates and deletes use to target a single row.
        conditionGroup.add(CameraInfoProperties.idProperty.eq(model.id));
        return conditionGroup;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `logging_switch`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`loggingOnDate` INTEGER NOT NULL,`loggingOffDate` INTEGER);";
    }

    @Override
    public final void loadFromCursor(final Cursor cursor, final QueryModel item) {
        DateRange model = (DateRange) item;
        // Cursor columns are looked up by their unquoted names; getColumnIndex returns -1 for a
        // column the query did not select, and both that case and a NULL id leave id at 0.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.id = cursor.getLong(columnIndex);
        } else {
            model.id = 0L;
        }
        int loggingOnDateIndex = cursor.getColumnIndex("loggingOnDate");
        if (loggingOnDateIndex != -1 && !cursor.isNull(loggingOnDateIndex)) {
            // A non-null date is read through CursorDates with the holder's converter; an absent
            // or NULL column leaves the field null.
            Date date = CursorDates.readDate(cursor, loggingOnDateIndex, converter);
            model.startDate = date;
        } else {
            model.startDate = null;
        }
        int loggingOffDateIndex = cursor.getColumnIndex("loggingOffDate");
        if (loggingOffDateIndex != -1 && !cursor.isNull(loggingOffDateIndex)) {
            Date date = CursorDates.readDate(cursor, loggingOffDateIndex, converter);
            model.endDate = date;
        } else {
            model.endDate = null;
        }
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This compiled form binds the id explicitly, while getInsertStatementQuery leaves it out
        // so the key is generated.
        return "INSERT INTO `logging_switch`(`id`,`loggingOnDate`,`loggingOffDate`) VALUES (?,?,?)";
    }

    /**
     * SQLite binding indexes start at 1, so the two dates go to length+1 and length+2, and a null
     * date binds NULL rather than being skipped.
     */
    public final void bindDateArgs(final DatabaseStatement statement,
                                   final DateRange model, final int length) {
        Long loggingOnDateValue = model.startDate != null ? DateConverter.toLong(model.startDate) : null;
        if (loggingOnDateValue != null) {
            ((StatementBinder) statement).bindLong(length + 1, loggingOnDateValue);
        } else {
            ((StatementBinder) statement).bindNull(length + 1);
        }
        Long loggingOffDateValue = model.endDate != null ? DateConverter.toLong(model.endDate) : null;
        if (loggingOffDateValue != null) {
            ((StatementBinder) statement).bindLong(length + 2, loggingOffDateValue);
        } else {
            ((StatementBinder) statement).bindNull(length + 2);
        }
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `logging_switch`(`loggingOnDate`,`loggingOffDate`) VALUES (?,?)";
    }

}
