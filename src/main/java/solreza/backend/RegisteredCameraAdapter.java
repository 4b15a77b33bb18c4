/*
 * Maps RegisteredCameraEntity to the `registered_cameras` SQLite table for the DBFlow framework:
 * one id column plus fourteen data columns, written through bound statements or ContentValues and
 * read back from a Cursor. bindValuesAt and putContentValues share one field order and null
 * handling. The statement variants differ only in where that run of values starts, since the
 * compiled query binds id first and the insert query leaves id to AUTOINCREMENT. Dates go through
 * DateLongConverter, nullable Booleans through the type converter registered for Boolean, and the
 * primitive communicationState as plain 1 or 0.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import dbcolumn.ColumnDefinition;
import dbcolumn.ColumnProperty;
import dbconvert.DateLongConverter;
import dbmodel.TableAdapter;
import dbmodel.TableModel;
import dbquery.ConditionList;
import dbquery.QueryBuilderOptions;
import dbquery.SqlFunctions;
import dbquery.TableSelection;
import dbstatement.BoundStatement;
import dbstatement.DatabaseHandle;
import dbstatement.StatementHandle;

import java.util.Date;

public final class RegisteredCameraAdapter extends TableAdapter {

    /**
     * Fetched from the holder for Date; only loadFromCursor uses it, while the bind paths call the
     * static DateLongConverter.toLong directly.
     */
    public final DateLongConverter dateConverter;

    public RegisteredCameraAdapter(GeneratedDatabaseHolder generatedDatabaseHolder, com.raizlabs.android.dbflow.config.AppDatabase_Database database) {
        // The database instance goes to the TableAdapter base; the converter lookup needs the
        // generated holder, which is not kept after construction.
        super(database);
        this.dateConverter = (DateLongConverter) generatedDatabaseHolder.getTypeConverterForClass(Date.class);
    }

    /**
     * Binds the fourteen data columns at positions i + 1 through i + 14, in the column order of
     * getInsertStatementQuery. With i = 0, cameraName lands on placeholder 1 and
     * isApplicationBtcCooperationSupport on 14; with i = 1, as bindToStatement passes, they land
     * on 2 and 15 after the id.
     */
    public final void bindValuesAt(StatementHandle statement, RegisteredCameraEntity camera, int i) {
        String cameraName = camera.cameraName;
        // A null field is bound as SQL NULL rather than skipped, so every later position keeps its
        // place.
        if (cameraName != null) {
            ((BoundStatement) statement).bindString(i + 1, cameraName);
        } else {
            ((BoundStatement) statement).bindNull(i + 1);
        }
        String nickName = camera.nickName;
        if (nickName != null) {
            ((BoundStatement) statement).bindString(i + 2, nickName);
        } else {
            ((BoundStatement) statement).bindNull(i + 2);
        }
        String btcAddress = camera.btcAddress;
        if (btcAddress != null) {
            ((BoundStatement) statement).bindString(i + 3, btcAddress);
        } else {
            ((BoundStatement) statement).bindNull(i + 3);
        }
        Date pairingCompletedAt = camera.pairingCompletedAt;
        // Declared here but only filled for the last column; it stays null when
        // isApplicationBtcCooperationSupport is null.
        Integer supportValue = null;
        // A Date becomes its long form before binding; a null Date never reaches the converter and
        // binds NULL.
        Long pairingCompletedAtValue = pairingCompletedAt != null ? DateLongConverter.toLong(pairingCompletedAt) : null;
        if (pairingCompletedAtValue != null) {
            ((BoundStatement) statement).bindLong(i + 4, pairingCompletedAtValue.longValue());
        } else {
            ((BoundStatement) statement).bindNull(i + 4);
        }
        Date lastConnectedAt = camera.lastConnectedAt;
        Long lastConnectedAtValue = lastConnectedAt != null ? DateLongConverter.toLong(lastConnectedAt) : null;
        if (lastConnectedAtValue != null) {
            ((BoundStatement) statement).bindLong(i + 5, lastConnectedAtValue.longValue());
        } else {
            ((BoundStatement) statement).bindNull(i + 5);
        }
        ((BoundStatement) statement).bindLong(i + 6, camera.communicationState ? 1L : 0L);
        // communicationState, bound just above, is a primitive and so always becomes 1 or 0. The
        // nullable Boolean flags instead go through the Boolean type converter, and its Integer
        // result is bound as a long, so true and false take whatever numbers that converter
        // produces.
        Boolean hasWiFi = camera.hasWiFi;
        Integer hasWiFiValue = hasWiFi != null ? (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(hasWiFi) : null;
        if (hasWiFiValue != null) {
            ((BoundStatement) statement).bindLong(i + 7, hasWiFiValue.intValue());
        } else {
            ((BoundStatement) statement).bindNull(i + 7);
        }
        Boolean canRemoteControl = camera.canRemoteControl;
        Integer canRemoteControlValue = canRemoteControl != null ? (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(canRemoteControl) : null;
        if (canRemoteControlValue != null) {
            ((BoundStatement) statement).bindLong(i + 8, canRemoteControlValue.intValue());
        } else {
            ((BoundStatement) statement).bindNull(i + 8);
        }
        Boolean canFwUpdate = camera.canFwUpdate;
        Integer canFwUpdateValue = canFwUpdate != null ? (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(canFwUpdate) : null;
        if (canFwUpdateValue != null) {
            ((BoundStatement) statement).bindLong(i + 9, canFwUpdateValue.intValue());
        } else {
            ((BoundStatement) statement).bindNull(i + 9);
        }
        Boolean canBtcCooperation = camera.canBtcCooperation;
        Integer canBtcCooperationValue = canBtcCooperation != null ? (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(canBtcCooperation) : null;
        if (canBtcCooperationValue != null) {
            ((BoundStatement) statement).bindLong(i + 10, canBtcCooperationValue.intValue());
        } else {
            ((BoundStatement) statement).bindNull(i + 10);
        }
        String modelNumber = camera.modelNumber;
        if (modelNumber != null) {
            ((BoundStatement) statement).bindString(i + 11, modelNumber);
        } else {
            ((BoundStatement) statement).bindNull(i + 11);
        }
        String serialNumber = camera.serialNumber;
        if (serialNumber != null) {
            ((BoundStatement) statement).bindString(i + 12, serialNumber);
        } else {
            ((BoundStatement) statement).bindNull(i + 12);
        }
        String fwVersion = camera.fwVersion;
        if (fwVersion != null) {
            ((BoundStatement) statement).bindString(i + 13, fwVersion);
        } else {
            ((BoundStatement) statement).bindNull(i + 13);
        }
        // Same Boolean conversion as the flags above, but through the early-declared supportValue,
        // which is left null when the field is null.
        Boolean support = camera.isApplicationBtcCooperationSupport;
        if (support != null) {
            supportValue = (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(support);
        }
        if (supportValue != null) {
            ((BoundStatement) statement).bindLong(i + 14, supportValue.intValue());
        } else {
            ((BoundStatement) statement).bindNull(i + 14);
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, TableModel model) {
        // Unlike bindToInsertValues, this adds the id key as well, so the ContentValues carry the
        // primary key too.
        RegisteredCameraEntity camera = (RegisteredCameraEntity) model;
        // objectId is boxed to Long so ContentValues stores it as an integer value.
        contentValues.put(CameraColumns.idColumn.keyName(), Long.valueOf(camera.objectId));
        putContentValues(contentValues, camera);
    }

    @Override
    public final void bindToInsertStatement(StatementHandle statement, TableModel model, int i) {
        RegisteredCameraEntity camera = (RegisteredCameraEntity) model;
        // The caller's offset passes straight through; with i = 0 the values fill the 14
        // placeholders of getInsertStatementQuery.
        bindValuesAt(statement, camera, i);
    }

    public final void bindToInsertValues(ContentValues contentValues, TableModel model) {
        // Leaves the id key out, so an insert lets AUTOINCREMENT assign it.
        putContentValues(contentValues, (RegisteredCameraEntity) model);
    }

    public final void bindToStatement(StatementHandle statement, TableModel model) {
        RegisteredCameraEntity camera = (RegisteredCameraEntity) model;
        BoundStatement boundStatement = (BoundStatement) statement;
        // The id takes placeholder 1 and the data columns follow from 2 to 15, matching the column
        // order of getCompiledStatementQuery.
        boundStatement.bindLong(1, camera.objectId);
        bindValuesAt(boundStatement, camera, 1);
    }

    @Override
    public final boolean exists(TableModel model, DatabaseHandle database) {
        RegisteredCameraEntity camera = (RegisteredCameraEntity) model;
        boolean found = true;
        // An id of zero or below counts as never saved, so no query runs; loadFromCursor sets 0
        // when the id column is missing or NULL.
        if (camera.objectId <= 0) {
            return false;
        }
        // Runs a COUNT over rows whose id equals the entity's; any count above zero means the row
        // exists.
        QueryBuilderOptions queryBuilderOptions = new QueryBuilderOptions(new ColumnDefinition[]{SqlFunctions.count()});
        TableSelection selection = new TableSelection(queryBuilderOptions, RegisteredCameraEntity.class);
        ConditionList conditions = new ConditionList();
        conditions.and(CameraColumns.idColumn.isEqualTo(camera.objectId));
        // A COUNT cannot be negative, so the <= 0 test is true only for a zero count, which gives
        // false.
        if (selection.where(conditions).countRows(database) <= 0) {
            found = false;
        }
        return found;
    }

    @Override
    public final ColumnDefinition[] getAllColumnProperties() {
        // Index 0 is the id, and indexes 1 to 14 follow the same order as the data columns in both
        // insert queries.
        ColumnDefinition[] columnDefinitionArr = new ColumnDefinition[15];
        columnDefinitionArr[0] = CameraColumns.idColumn;
        columnDefinitionArr[1] = CameraColumns.cameraNameColumn;
        columnDefinitionArr[2] = CameraColumns.nickNameColumn;
        columnDefinitionArr[3] = CameraColumns.btcAddressColumn;
        columnDefinitionArr[4] = CameraColumns.pairingCompletedAtColumn;
        columnDefinitionArr[5] = CameraColumns.lastConnectedAtColumn;
        columnDefinitionArr[6] = CameraColumns.communicationStateColumn;
        columnDefinitionArr[7] = CameraColumns.hasWiFiColumn;
        columnDefinitionArr[8] = CameraColumns.canRemoteControlColumn;
        columnDefinitionArr[9] = CameraColumns.canFwUpdateColumn;
        columnDefinitionArr[10] = CameraColumns.canBtcCooperationColumn;
        columnDefinitionArr[11] = CameraColumns.modelNumberColumn;
        columnDefinitionArr[12] = CameraColumns.serialNumberColumn;
        columnDefinitionArr[13] = CameraColumns.fwVersionColumn;
        columnDefinitionArr[14] = CameraColumns.applicationBtcCooperationSupportColumn;
        return columnDefinitionArr;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Must name the column declared INTEGER PRIMARY KEY AUTOINCREMENT in getCreationQuery.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(TableModel model) {
        // Hands back the current objectId, which is 0 for an entity loaded from a cursor without
        // an id value.
        return ((RegisteredCameraEntity) model).objectId;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Lists fifteen columns including id; it pairs with bindToStatement, which binds the id at
        // 1.
        return "INSERT INTO `registered_cameras`(`id`,`cameraName`,`nickName`,`btcAddress`,`pairingCompletedAt`,`lastConnectedAt`,`communicationState`,`hasWiFi`,`canRemoteControl`,`canFwUpdate`,`canBtcCooperation`,`modelNumber`,`serialNumber`,`fwVersion`,`isApplicationBtcCooperationSupport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // cameraName is UNIQUE with ON CONFLICT FAIL, so a second row with the same name fails the
        // insert; columns marked NOT NULL reject the NULLs the bind methods write for null fields.
        return "CREATE TABLE IF NOT EXISTS `registered_cameras`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`cameraName` TEXT UNIQUE ON CONFLICT FAIL NOT NULL,`nickName` TEXT NOT NULL,`btcAddress` TEXT,`pairingCompletedAt` INTEGER NOT NULL,`lastConnectedAt` INTEGER NOT NULL,`communicationState` INTEGER NOT NULL,`hasWiFi` INTEGER,`canRemoteControl` INTEGER,`canFwUpdate` INTEGER,`canBtcCooperation` INTEGER,`modelNumber` TEXT NOT NULL,`serialNumber` TEXT NOT NULL,`fwVersion` TEXT NOT NULL,`isApplicationBtcCooperationSupport` INTEGER NOT NULL);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns it; the fourteen placeholders match bindValuesAt at offset 0.
        return "INSERT INTO `registered_cameras`(`cameraName`,`nickName`,`btcAddress`,`pairingCompletedAt`,`lastConnectedAt`,`communicationState`,`hasWiFi`,`canRemoteControl`,`canFwUpdate`,`canBtcCooperation`,`modelNumber`,`serialNumber`,`fwVersion`,`isApplicationBtcCooperationSupport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        // Tells the framework which entity type this adapter reads and writes; newInstance returns
        // that same type.
        return RegisteredCameraEntity.class;
    }

    @Override
    public final ConditionList getPrimaryConditionClause(TableModel model) {
        RegisteredCameraEntity camera = (RegisteredCameraEntity) model;
        ConditionList conditions = new ConditionList();
        // Rows are matched by id alone; SQLite AUTOINCREMENT ids start at 1, so an entity with
        // objectId 0 matches no saved row.
        conditions.and(CameraColumns.idColumn.isEqualTo(camera.objectId));
        return conditions;
    }

    @Override
    public final ColumnProperty getProperty(String str) {
        return CameraColumns.columnFor(str);
    }

    @Override
    public final String getTableName() {
        // The name comes wrapped in backticks, matching the quoting used in the queries above.
        return "`registered_cameras`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, TableModel model) {
        RegisteredCameraEntity camera = (RegisteredCameraEntity) model;
        int columnIndex = cursor.getColumnIndex("id");
        // Stays false unless the stored value is exactly 1; a stored 2 would read back as false.
        boolean communicating = false;
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // A missing or NULL id maps to 0, which exists() treats as unsaved.
            camera.objectId = cursor.getLong(columnIndex);
        } else {
            camera.objectId = 0;
        }
        int cameraNameIndex = cursor.getColumnIndex("cameraName");
        if (cameraNameIndex != -1 && !cursor.isNull(cameraNameIndex)) {
            // String columns map directly; a NULL reads back as a null field, even for columns the
            // creation query marks NOT NULL.
            camera.cameraName = cursor.getString(cameraNameIndex);
        } else {
            camera.cameraName = null;
        }
        int nickNameIndex = cursor.getColumnIndex("nickName");
        if (nickNameIndex != -1 && !cursor.isNull(nickNameIndex)) {
            camera.nickName = cursor.getString(nickNameIndex);
        } else {
            camera.nickName = null;
        }
        int btcAddressIndex = cursor.getColumnIndex("btcAddress");
        if (btcAddressIndex != -1 && !cursor.isNull(btcAddressIndex)) {
            camera.btcAddress = cursor.getString(btcAddressIndex);
        } else {
            camera.btcAddress = null;
        }
        int pairingCompletedAtIndex = cursor.getColumnIndex("pairingCompletedAt");
        if (pairingCompletedAtIndex != -1 && !cursor.isNull(pairingCompletedAtIndex)) {
            // Dates are rebuilt through CursorDates with the converter fetched in the constructor.
            camera.pairingCompletedAt = CursorDates.readDate(cursor, pairingCompletedAtIndex, this.dateConverter);
        } else {
            camera.pairingCompletedAt = null;
        }
        int lastConnectedAtIndex = cursor.getColumnIndex("lastConnectedAt");
        if (lastConnectedAtIndex != -1 && !cursor.isNull(lastConnectedAtIndex)) {
            camera.lastConnectedAt = CursorDates.readDate(cursor, lastConnectedAtIndex, this.dateConverter);
        } else {
            camera.lastConnectedAt = null;
        }
        int communicationStateIndex = cursor.getColumnIndex("communicationState");
        if (communicationStateIndex != -1 && !cursor.isNull(communicationStateIndex)) {
            if (cursor.getInt(communicationStateIndex) == 1) {
                communicating = true;
            }
            camera.communicationState = communicating;
        } else {
            camera.communicationState = false;
        }
        int hasWiFiIndex = cursor.getColumnIndex("hasWiFi");
        if (hasWiFiIndex != -1 && !cursor.isNull(hasWiFiIndex)) {
            // The stored integer goes back through the Boolean type converter, the reverse of
            // getDBValue in the bind methods.
            camera.hasWiFi = (Boolean) FlowManager.b.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(hasWiFiIndex));
        } else {
            camera.hasWiFi = null;
        }
        int canRemoteControlIndex = cursor.getColumnIndex("canRemoteControl");
        if (canRemoteControlIndex != -1 && !cursor.isNull(canRemoteControlIndex)) {
            camera.canRemoteControl = (Boolean) FlowManager.b.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(canRemoteControlIndex));
        } else {
            camera.canRemoteControl = null;
        }
        int canFwUpdateIndex = cursor.getColumnIndex("canFwUpdate");
        if (canFwUpdateIndex != -1 && !cursor.isNull(canFwUpdateIndex)) {
            camera.canFwUpdate = (Boolean) FlowManager.b.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(canFwUpdateIndex));
        } else {
            camera.canFwUpdate = null;
        }
        int canBtcCooperationIndex = cursor.getColumnIndex("canBtcCooperation");
        if (canBtcCooperationIndex != -1 && !cursor.isNull(canBtcCooperationIndex)) {
            camera.canBtcCooperation = (Boolean) FlowManager.b.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(canBtcCooperationIndex));
        } else {
            camera.canBtcCooperation = null;
        }
        int modelNumberIndex = cursor.getColumnIndex("modelNumber");
        if (modelNumberIndex != -1 && !cursor.isNull(modelNumberIndex)) {
            camera.modelNumber = cursor.getString(modelNumberIndex);
        } else {
            camera.modelNumber = null;
        }
        int serialNumberIndex = cursor.getColumnIndex("serialNumber");
        if (serialNumberIndex != -1 && !cursor.isNull(serialNumberIndex)) {
            camera.serialNumber = cursor.getString(serialNumberIndex);
        } else {
            camera.serialNumber = null;
        }
        int fwVersionIndex = cursor.getColumnIndex("fwVersion");
        if (fwVersionIndex != -1 && !cursor.isNull(fwVersionIndex)) {
            camera.fwVersion = cursor.getString(fwVersionIndex);
        } else {
            camera.fwVersion = null;
        }
        int supportIndex = cursor.getColumnIndex("isApplicationBtcCooperationSupport");
        if (supportIndex != -1 && !cursor.isNull(supportIndex)) {
            // A missing or NULL value leaves isApplicationBtcCooperationSupport null rather than
            // false.
            camera.isApplicationBtcCooperationSupport = (Boolean) FlowManager.b.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(supportIndex));
        } else {
            camera.isApplicationBtcCooperationSupport = null;
        }
    }

    @Override
    public final TableModel newInstance() {
        // Fresh entity with default fields for the framework to fill, for example through
        // loadFromCursor.
        return new RegisteredCameraEntity();
    }

    /**
     * Stores the id the database assigned after an insert, narrowing whatever Number is passed to
     * a long.
     */
    @Override
    public final void updateAutoIncrement(TableModel model, Number number) {
        ((RegisteredCameraEntity) model).objectId = number.longValue();
    }

    /**
     * Writes the same fourteen data columns as bindValuesAt, keyed by column name instead of
     * position; null fields get putNull, so each key is always present. For example, a null
     * btcAddress yields a btcAddress key with a null value.
     */
    public final void putContentValues(ContentValues contentValues, RegisteredCameraEntity camera) {
        String cameraName = camera.cameraName;
        if (cameraName != null) {
            contentValues.put(CameraColumns.cameraNameColumn.keyName(), cameraName);
        } else {
            contentValues.putNull(CameraColumns.cameraNameColumn.keyName());
        }
        String nickName = camera.nickName;
        if (nickName != null) {
            contentValues.put(CameraColumns.nickNameColumn.keyName(), nickName);
        } else {
            contentValues.putNull(CameraColumns.nickNameColumn.keyName());
        }
        String btcAddress = camera.btcAddress;
        if (btcAddress != null) {
            contentValues.put(CameraColumns.btcAddressColumn.keyName(), btcAddress);
        } else {
            contentValues.putNull(CameraColumns.btcAddressColumn.keyName());
        }
        Date pairingCompletedAt = camera.pairingCompletedAt;
        // Plays the same role as in bindValuesAt: filled only for the last column and left null
        // when that field is null.
        Integer supportValue = null;
        Long pairingCompletedAtValue = pairingCompletedAt != null ? DateLongConverter.toLong(pairingCompletedAt) : null;
        if (pairingCompletedAtValue != null) {
            contentValues.put(CameraColumns.pairingCompletedAtColumn.keyName(), pairingCompletedAtValue);
        } else {
            contentValues.putNull(CameraColumns.pairingCompletedAtColumn.keyName());
        }
        Date lastConnectedAt = camera.lastConnectedAt;
        Long lastConnectedAtValue = lastConnectedAt != null ? DateLongConverter.toLong(lastConnectedAt) : null;
        if (lastConnectedAtValue != null) {
            contentValues.put(CameraColumns.lastConnectedAtColumn.keyName(), lastConnectedAtValue);
        } else {
            contentValues.putNull(CameraColumns.lastConnectedAtColumn.keyName());
        }
        // Stored as Integer 1 or 0 straight from the primitive, never NULL.
        contentValues.put(CameraColumns.communicationStateColumn.keyName(), Integer.valueOf(camera.communicationState ? 1 : 0));
        Boolean hasWiFi = camera.hasWiFi;
        // Booleans are stored as the converter's Integer; unlike communicationState, these can be
        // NULL.
        Integer hasWiFiValue = hasWiFi != null ? (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(hasWiFi) : null;
        if (hasWiFiValue != null) {
            contentValues.put(CameraColumns.hasWiFiColumn.keyName(), hasWiFiValue);
        } else {
            contentValues.putNull(CameraColumns.hasWiFiColumn.keyName());
        }
        Boolean canRemoteControl = camera.canRemoteControl;
        Integer canRemoteControlValue = canRemoteControl != null ? (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(canRemoteControl) : null;
        if (canRemoteControlValue != null) {
            contentValues.put(CameraColumns.canRemoteControlColumn.keyName(), canRemoteControlValue);
        } else {
            contentValues.putNull(CameraColumns.canRemoteControlColumn.keyName());
        }
        Boolean canFwUpdate = camera.canFwUpdate;
        Integer canFwUpdateValue = canFwUpdate != null ? (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(canFwUpdate) : null;
        if (canFwUpdateValue != null) {
            contentValues.put(CameraColumns.canFwUpdateColumn.keyName(), canFwUpdateValue);
        } else {
            contentValues.putNull(CameraColumns.canFwUpdateColumn.keyName());
        }
        Boolean canBtcCooperation = camera.canBtcCooperation;
        Integer canBtcCooperationValue = canBtcCooperation != null ? (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(canBtcCooperation) : null;
        if (canBtcCooperationValue != null) {
            contentValues.put(CameraColumns.canBtcCooperationColumn.keyName(), canBtcCooperationValue);
        } else {
            contentValues.putNull(CameraColumns.canBtcCooperationColumn.keyName());
        }
        String modelNumber = camera.modelNumber;
        if (modelNumber != null) {
            contentValues.put(CameraColumns.modelNumberColumn.keyName(), modelNumber);
        } else {
            contentValues.putNull(CameraColumns.modelNumberColumn.keyName());
        }
        String serialNumber = camera.serialNumber;
        if (serialNumber != null) {
            contentValues.put(CameraColumns.serialNumberColumn.keyName(), serialNumber);
        } else {
            contentValues.putNull(CameraColumns.serialNumberColumn.keyName());
        }
        String fwVersion = camera.fwVersion;
        if (fwVersion != null) {
            contentValues.put(CameraColumns.fwVersionColumn.keyName(), fwVersion);
        } else {
            contentValues.putNull(CameraColumns.fwVersionColumn.keyName());
        }
        Boolean support = camera.isApplicationBtcCooperationSupport;
        if (support != null) {
            supportValue = (Integer) FlowManager.b.getTypeConverterForClass(Boolean.class).getDBValue(support);
        }
        if (supportValue != null) {
            // The last key is always written, holding either the converted Integer or NULL.
            contentValues.put(CameraColumns.applicationBtcCooperationSupportColumn.keyName(), supportValue);
        } else {
            contentValues.putNull(CameraColumns.applicationBtcCooperationSupportColumn.keyName());
        }
    }
}
