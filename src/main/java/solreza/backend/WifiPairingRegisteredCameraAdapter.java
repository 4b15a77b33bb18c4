/*
 * Maps StoredEntity objects to and from the wifi_pairing_registered_cameras table. It supplies the
 * table's SQL, binds entity fields into prepared statements and ContentValues, and fills entities
 * back from a Cursor. Writes go through bindArgs or putValues, which share one column order: name,
 * guid, modelNumber, serialNumber, fwVersion, lastPairingDate, lastConnectDate, active. Callers
 * that need id handle it separately. Dates are written as Long values and active as 1 or 0, and
 * loadFromCursor reverses both. The id column autoincrements, so exists and the primary condition
 * clause both key on it, and updateAutoIncrement writes a generated id back onto the entity.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import java.util.Date;

public final class WifiPairingRegisteredCameraAdapter extends G3.h_2 {
    /**
     * Only loadFromCursor uses this converter; writes call the static x3.b_2.a directly.
     */
    public final x3.b_2 dateConverter;

    /**
     * Looks up the converter registered for Date and casts it to x3.b_2; a converter of any other
     * type throws ClassCastException here.
     */
    public WifiPairingRegisteredCameraAdapter(GeneratedDatabaseHolder generatedDatabaseHolder, com.raizlabs.android.dbflow.config.AppDatabase_Database definition) {
        super(definition);
        this.dateConverter = (x3.b_2) generatedDatabaseHolder.getTypeConverterForClass(Date.class);
    }

    /**
     * Binds the eight non-id columns at positions i+1 through i+8. With i = 0 (insert statement),
     * name lands at 1 and active at 8. With i = 1 (bindToStatement), they shift to 2 and 9,
     * leaving position 1 for id. A null field takes its else branch instead of binding a value.
     */
    public final void bindArgs(I3.e_2 statement, StoredEntity storedEntity, int i) {
        String name = storedEntity.name;
        if (name != null) {
            ((I3.b_2) statement).d(i + 1, name);
        } else {
            ((I3.b_2) statement).c(i + 1);
        }
        String guid = storedEntity.guid;
        if (guid != null) {
            ((I3.b_2) statement).d(i + 2, guid);
        } else {
            ((I3.b_2) statement).c(i + 2);
        }
        String modelNumber = storedEntity.modelNumber;
        if (modelNumber != null) {
            ((I3.b_2) statement).d(i + 3, modelNumber);
        } else {
            ((I3.b_2) statement).c(i + 3);
        }
        String serialNumber = storedEntity.serialNumber;
        if (serialNumber != null) {
            ((I3.b_2) statement).d(i + 4, serialNumber);
        } else {
            ((I3.b_2) statement).c(i + 4);
        }
        String fwVersion = storedEntity.fwVersion;
        if (fwVersion != null) {
            ((I3.b_2) statement).d(i + 5, fwVersion);
        } else {
            ((I3.b_2) statement).c(i + 5);
        }
        // A non-null date is written as the Long returned by x3.b_2.a; a null date skips the
        // conversion and takes the else branch. In the schema, lastConnectDate is the only one of
        // these columns declared without NOT NULL.
        Date date = storedEntity.lastPairingDate;
        Long lastConnectTime = null;
        Long lastPairingTime = date != null ? x3.b_2.a(date) : null;
        if (lastPairingTime != null) {
            long longValue = lastPairingTime.longValue();
            ((I3.b_2) statement).b(i + 6, longValue);
        } else {
            ((I3.b_2) statement).c(i + 6);
        }
        Date date2 = storedEntity.lastConnectDate;
        if (date2 != null) {
            lastConnectTime = x3.b_2.a(date2);
        }
        if (lastConnectTime != null) {
            long longValue2 = lastConnectTime.longValue();
            ((I3.b_2) statement).b(i + 7, longValue2);
        } else {
            ((I3.b_2) statement).c(i + 7);
        }
        // active is written as 1 or 0; loadFromCursor reads back true only for exactly 1.
        long active = storedEntity.active ? 1L : 0L;
        ((I3.b_2) statement).b(i + 8, active);
    }

    /**
     * Unlike bindToInsertValues, this includes id, so the values name one specific row.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, G3.g_2 model) {
        StoredEntity storedEntity = (StoredEntity) model;
        contentValues.put(CameraDeviceColumns.id.a(), Long.valueOf(storedEntity.id));
        putValues(contentValues, storedEntity);
    }

    @Override
    public final void bindToInsertStatement(I3.e_2 statement, G3.g_2 model, int i) {
        bindArgs(statement, (StoredEntity) model, i);
    }

    /**
     * Omits id, so the autoincrementing column assigns one.
     */
    public final void bindToInsertValues(ContentValues contentValues, G3.g_2 model) {
        putValues(contentValues, (StoredEntity) model);
    }

    /**
     * Binds id at position 1 and the other columns at 2 to 9, matching the nine placeholders of
     * getCompiledStatementQuery.
     */
    public final void bindToStatement(I3.e_2 statement, G3.g_2 model) {
        StoredEntity storedEntity = (StoredEntity) model;
        long id = storedEntity.id;
        I3.b_2 androidStatement = (I3.b_2) statement;
        androidStatement.b(1, id);
        bindArgs(androidStatement, storedEntity, 1);
    }

    /**
     * An id of 0 or less counts as never saved and returns false without a query; loadFromCursor
     * also yields 0 when id is absent or null. Otherwise a query filtered on this id runs through
     * wrapper, and any result above 0 means the row exists.
     */
    @Override
    public final boolean exists(G3.g_2 model, I3.f_2 wrapper) {
        StoredEntity storedEntity = (StoredEntity) model;
        if (storedEntity.id <= 0) {
            return false;
        }
        C3.c_2[] properties = {B3.i_2.g()};
        B3.m_2 select = new B3.m_2(properties);
        B3.g_2 from = new B3.g_2<>(select, StoredEntity.class);
        B3.e_2 condition = new B3.e_2();
        condition.F(CameraDeviceColumns.id.c(storedEntity.id));
        if (from.f(condition).d(wrapper) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Lists all nine column properties in table order, id first.
     */
    @Override
    public final C3.c_2[] getAllColumnProperties() {
        return new C3.c_2[]{CameraDeviceColumns.id, CameraDeviceColumns.name, CameraDeviceColumns.guid, CameraDeviceColumns.modelNumber, CameraDeviceColumns.serialNumber, CameraDeviceColumns.fwVersion, CameraDeviceColumns.lastPairingDate, CameraDeviceColumns.lastConnectDate, CameraDeviceColumns.active};
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(G3.g_2 model) {
        return Long.valueOf(((StoredEntity) model).id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Nine placeholders including id, filled by bindToStatement.
        return "INSERT INTO `wifi_pairing_registered_cameras`(`id`,`name`,`guid`,`modelNumber`,`serialNumber`,`fwVersion`,`lastPairingDate`,`lastConnectDate`,`active`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Only lastConnectDate may be null. name and guid are each UNIQUE ON CONFLICT FAIL, so
        // inserting a row that repeats an existing name or guid fails rather than replacing the
        // old row.
        return "CREATE TABLE IF NOT EXISTS `wifi_pairing_registered_cameras`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT UNIQUE ON CONFLICT FAIL NOT NULL,`guid` TEXT UNIQUE ON CONFLICT FAIL NOT NULL,`modelNumber` TEXT NOT NULL,`serialNumber` TEXT NOT NULL,`fwVersion` TEXT NOT NULL,`lastPairingDate` INTEGER NOT NULL,`lastConnectDate` INTEGER,`active` INTEGER NOT NULL);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eight placeholders without id, filled by bindToInsertStatement with i = 0, so name is 1
        // and active is 8.
        return "INSERT INTO `wifi_pairing_registered_cameras`(`name`,`guid`,`modelNumber`,`serialNumber`,`fwVersion`,`lastPairingDate`,`lastConnectDate`,`active`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Class getModelClass() {
        return StoredEntity.class;
    }

    /**
     * Identifies a row by id alone.
     */
    @Override
    public final B3.e_2 getPrimaryConditionClause(G3.g_2 model) {
        StoredEntity storedEntity = (StoredEntity) model;
        B3.e_2 condition = new B3.e_2();
        condition.F(CameraDeviceColumns.id.c(storedEntity.id));
        return condition;
    }

    /**
     * The name is first passed through A3.c_2.f, and the result must equal one of the nine
     * backquoted column names; anything else throws IllegalArgumentException.
     */
    @Override
    public final C3.a_2 getProperty(String str) {
        C3.e_2 idProperty = CameraDeviceColumns.id;
        String column = A3.c_2.f(str);
        switch (column) {
            case "`lastConnectDate`":
                return CameraDeviceColumns.lastConnectDate;
            case "`serialNumber`":
                return CameraDeviceColumns.serialNumber;
            case "`modelNumber`":
                return CameraDeviceColumns.modelNumber;
            case "`guid`":
                return CameraDeviceColumns.guid;
            case "`fwVersion`":
                return CameraDeviceColumns.fwVersion;
            case "`id`":
                return CameraDeviceColumns.id;
            case "`lastPairingDate`":
                return CameraDeviceColumns.lastPairingDate;
            case "`name`":
                return CameraDeviceColumns.name;
            case "`active`":
                return CameraDeviceColumns.active;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`wifi_pairing_registered_cameras`";
    }

    /**
     * Each column is looked up by name, so the cursor may hold any subset of columns in any order.
     * A missing column (index -1) or an SQL NULL resets the field to 0, null or false, so a
     * refilled model never keeps an old value.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, G3.g_2 model) {
        StoredEntity storedEntity = (StoredEntity) model;
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            storedEntity.id = cursor.getLong(columnIndex);
        } else {
            storedEntity.id = 0L;
        }
        int columnIndex2 = cursor.getColumnIndex("name");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            storedEntity.name = cursor.getString(columnIndex2);
        } else {
            storedEntity.name = null;
        }
        int columnIndex3 = cursor.getColumnIndex("guid");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            storedEntity.guid = cursor.getString(columnIndex3);
        } else {
            storedEntity.guid = null;
        }
        int columnIndex4 = cursor.getColumnIndex("modelNumber");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            storedEntity.modelNumber = cursor.getString(columnIndex4);
        } else {
            storedEntity.modelNumber = null;
        }
        int columnIndex5 = cursor.getColumnIndex("serialNumber");
        if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
            storedEntity.serialNumber = cursor.getString(columnIndex5);
        } else {
            storedEntity.serialNumber = null;
        }
        int columnIndex6 = cursor.getColumnIndex("fwVersion");
        if (columnIndex6 != -1 && !cursor.isNull(columnIndex6)) {
            storedEntity.fwVersion = cursor.getString(columnIndex6);
        } else {
            storedEntity.fwVersion = null;
        }
        int columnIndex7 = cursor.getColumnIndex("lastPairingDate");
        if (columnIndex7 != -1 && !cursor.isNull(columnIndex7)) {
            // A non-null stored date is turned back into a Date through CursorDates.readDate with
            // the instance converter.
            storedEntity.lastPairingDate = CursorDates.readDate(cursor, columnIndex7, this.dateConverter);
        } else {
            storedEntity.lastPairingDate = null;
        }
        int columnIndex8 = cursor.getColumnIndex("lastConnectDate");
        if (columnIndex8 != -1 && !cursor.isNull(columnIndex8)) {
            storedEntity.lastConnectDate = CursorDates.readDate(cursor, columnIndex8, this.dateConverter);
        } else {
            storedEntity.lastConnectDate = null;
        }
        int columnIndex9 = cursor.getColumnIndex("active");
        if (columnIndex9 != -1 && !cursor.isNull(columnIndex9)) {
            // Only exactly 1 reads as true; a stored 2 or -1 reads as false.
            storedEntity.active = cursor.getInt(columnIndex9) == 1;
        } else {
            storedEntity.active = false;
        }
    }

    @Override
    public final G3.g_2 newInstance() {
        return new StoredEntity();
    }

    /**
     * Copies the given number into the entity's id as a long, so exists and
     * getPrimaryConditionClause then target that row.
     */
    @Override
    public final void updateAutoIncrement(G3.g_2 model, Number number) {
        ((StoredEntity) model).id = number.longValue();
    }

    /**
     * The ContentValues counterpart of bindArgs: the same eight columns, keyed by each column
     * property's a(), with null fields written as explicit nulls. Dates go in as Long and active
     * as Integer 1 or 0. For example, active true is stored as 1 and reads back as true in
     * loadFromCursor.
     */
    public final void putValues(ContentValues contentValues, StoredEntity storedEntity) {
        if (storedEntity.name != null) {
            contentValues.put(CameraDeviceColumns.name.a(), storedEntity.name);
        } else {
            contentValues.putNull(CameraDeviceColumns.name.a());
        }
        if (storedEntity.guid != null) {
            contentValues.put(CameraDeviceColumns.guid.a(), storedEntity.guid);
        } else {
            contentValues.putNull(CameraDeviceColumns.guid.a());
        }
        if (storedEntity.modelNumber != null) {
            contentValues.put(CameraDeviceColumns.modelNumber.a(), storedEntity.modelNumber);
        } else {
            contentValues.putNull(CameraDeviceColumns.modelNumber.a());
        }
        if (storedEntity.serialNumber != null) {
            contentValues.put(CameraDeviceColumns.serialNumber.a(), storedEntity.serialNumber);
        } else {
            contentValues.putNull(CameraDeviceColumns.serialNumber.a());
        }
        if (storedEntity.fwVersion != null) {
            contentValues.put(CameraDeviceColumns.fwVersion.a(), storedEntity.fwVersion);
        } else {
            contentValues.putNull(CameraDeviceColumns.fwVersion.a());
        }
        Date date = storedEntity.lastPairingDate;
        Long lastConnectTime = null;
        Long lastPairingTime = date != null ? x3.b_2.a(date) : null;
        if (lastPairingTime != null) {
            contentValues.put(CameraDeviceColumns.lastPairingDate.a(), lastPairingTime);
        } else {
            contentValues.putNull(CameraDeviceColumns.lastPairingDate.a());
        }
        Date date2 = storedEntity.lastConnectDate;
        if (date2 != null) {
            lastConnectTime = x3.b_2.a(date2);
        }
        if (lastConnectTime != null) {
            contentValues.put(CameraDeviceColumns.lastConnectDate.a(), lastConnectTime);
        } else {
            contentValues.putNull(CameraDeviceColumns.lastConnectDate.a());
        }
        contentValues.put(CameraDeviceColumns.active.a(), Integer.valueOf(storedEntity.active ? 1 : 0));
    }
}
