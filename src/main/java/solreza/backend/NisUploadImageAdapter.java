/*
 * Maps SequencedEvent objects to the nis_upload_images table for DBFlow, with an auto-increment id
 * and a smartDeviceImageId column that holds the event's sequenceNumber. The full insert statement
 * binds both columns, while the insert statement binds only smartDeviceImageId and leaves the id
 * for the database to assign. The generated id is then written back through updateAutoIncrement.
 * Reads, existence checks and primary-key clauses all key on the id through ImageIdColumns.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;

import database.CompiledStatement;
import database.DatabaseStatement;
import database.DatabaseWrapper;
import model.Model;
import model.ModelAdapter;
import property.ColumnDefinition;
import property.ColumnProperty;
import property.PropertyBase;
import query.From;
import query.QueryFunction;
import query.Select;
import query.WhereClause;
import sql.NameUtils;

public final class NisUploadImageAdapter extends ModelAdapter {
    public NisUploadImageAdapter(com.raizlabs.android.dbflow.config.AppDatabase_Database databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Binds to the full-column insert, where placeholder 1 is id and placeholder 2 is
     * smartDeviceImageId, matching getCompiledStatementQuery.
     */
    public final void bindToStatement(DatabaseStatement statement, Model model) {
        SequencedEvent event = (SequencedEvent) model;
        long id = event.id;
        CompiledStatement compiledStatement = (CompiledStatement) statement;
        compiledStatement.bindLong(1, id);
        compiledStatement.bindLong(2, event.sequenceNumber);
    }

    /**
     * The insert query has one placeholder, so only the sequence number is bound, at start + 1,
     * offset by the caller's start index.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Model model, int start) {
        long sequenceNumber = ((SequencedEvent) model).sequenceNumber;
        ((CompiledStatement) statement).bindLong(start + 1, sequenceNumber);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Model model) {
        SequencedEvent event = (SequencedEvent) model;
        values.put(ImageIdColumns.idField.getName(), event.id);
        values.put(ImageIdColumns.smartDeviceImageIdField.getName(), event.sequenceNumber);
    }

    /**
     * Leaves the id out so the database assigns it, unlike bindToContentValues, which writes both
     * columns.
     */
    public final void bindToInsertValues(ContentValues values, Model model) {
        SequencedEvent event = (SequencedEvent) model;
        values.put(ImageIdColumns.smartDeviceImageIdField.getName(), event.sequenceNumber);
    }

    /**
     * Copies the id the database generated into the model so later updates and deletes can find
     * the row.
     */
    @Override
    public final void updateAutoIncrement(Model model, Number number) {
        ((SequencedEvent) model).id = number.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Model model) {
        return ((SequencedEvent) model).id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getTableName() {
        return "`nis_upload_images`";
    }

    /**
     * Each field is first reset to 0 so that a column missing from the cursor, where the index is
     * -1, or holding SQL NULL leaves 0 rather than a stale value on a reused model.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Model model) {
        SequencedEvent event = (SequencedEvent) model;
        event.id = 0L;
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            event.id = cursor.getLong(columnIndex);
        }

        event.sequenceNumber = 0L;
        columnIndex = cursor.getColumnIndex("smartDeviceImageId");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            event.sequenceNumber = cursor.getLong(columnIndex);
        }
    }

    @Override
    public final boolean exists(Model model, DatabaseWrapper wrapper) {
        IdModel event = (SequencedEvent) model;
        // An id of 0 or less is taken as never saved and answers false without running the count
        // query.
        if (event.id > 0L) {
            ColumnDefinition[] columns = {QueryFunction.count()};
            Select select = new Select(columns);
            From from = new From<>(select, SequencedEvent.class);
            WhereClause clause = new WhereClause();
            clause.where(ImageIdColumns.idField.equalTo(event.id));
            // Runs SELECT COUNT(*) filtered by id; any count above zero means the row is present.
            if (from.filter(clause).count(wrapper) > 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Identifies the row by id alone, the table's primary key.
     */
    @Override
    public final WhereClause getPrimaryConditionClause(Model model) {
        IdModel event = (SequencedEvent) model;
        WhereClause clause = new WhereClause();
        clause.where(ImageIdColumns.idField.equalTo(event.id));
        return clause;
    }

    @Override
    public final Class getModelClass() {
        return SequencedEvent.class;
    }

    @Override
    public final String getCreationQuery() {
        // Deleting or re-keying the referenced image row cascades to the rows here; the referenced
        // table name is resolved through FlowManager for SmartDeviceImageInfo.
        return "CREATE TABLE IF NOT EXISTS `nis_upload_images`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`smartDeviceImageId` INTEGER, FOREIGN KEY(`smartDeviceImageId`) REFERENCES " + FlowManager.d(SmartDeviceImageInfo.class) + "(`id`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `nis_upload_images`(`id`,`smartDeviceImageId`) VALUES (?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits the id column so AUTOINCREMENT assigns it.
        return "INSERT INTO `nis_upload_images`(`smartDeviceImageId`) VALUES (?)";
    }

    @Override
    public final PropertyBase getProperty(String columnName) {
        ColumnProperty property = ImageIdColumns.idField;
        // The name is quoted with backticks first so it can be matched against the two quoted
        // column names below; any other name throws.
        String quotedName = NameUtils.quote(columnName);
        switch (quotedName) {
            case "`id`":
                property = ImageIdColumns.idField;
                return property;
            case "`smartDeviceImageId`":
                property = ImageIdColumns.smartDeviceImageIdField;
                return property;
            default:
        }

        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final Model newInstance() {
        return new SequencedEvent();
    }

    /**
     * Lists id first, then smartDeviceImageId, the same order as the full insert query.
     */
    @Override
    public final ColumnDefinition[] getAllColumnProperties() {
        return new ColumnDefinition[]{ImageIdColumns.idField, ImageIdColumns.smartDeviceImageIdField};
    }
}
