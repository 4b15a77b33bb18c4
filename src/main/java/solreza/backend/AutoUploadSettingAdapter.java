/*
 * Maps ToggleState objects to rows of the nis_auto_upload_setting table and back, storing each
 * boolean as INTEGER 1 or 0. Full bindings write all three columns. Insert bindings leave id out
 * so the database assigns it through AUTOINCREMENT, and updateAutoIncrement stores a given key in
 * objectId. Existence checks and the primary condition both filter on the id column, and
 * loadFromCursor rebuilds a model one column at a time, tolerating absent columns. getProperty
 * turns a column name into its property object for callers that work by name.
 */
package solreza.backend;

import android.content.ContentValues;
import android.database.Cursor;

public final class AutoUploadSettingAdapter extends G3.h_2 {
    /**
     * Creates an instance of {@link AutoUploadSettingAdapter}
     */
    public AutoUploadSettingAdapter(com.raizlabs.android.dbflow.config.AppDatabase_Database databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToContentValues(final ContentValues contentValues, final G3.g_2 model) {
        final ToggleState autoUploadSetting = (ToggleState) model;
        // Unlike bindToInsertValues, the id goes in too, so these values carry the row's key.
        contentValues.put(DorvoLioKeys.idProperty.a(), autoUploadSetting.objectId);
        contentValues.put(DorvoLioKeys.isEnabledProperty.a(), autoUploadSetting.enabled ? 1 : 0);
        // The active field is stored under the isWifiOnly column, as 1 for true and 0 for false.
        contentValues.put(DorvoLioKeys.isWifiOnlyProperty.a(), autoUploadSetting.active ? 1 : 0);
    }

    /**
     * Leaves id out so AUTOINCREMENT assigns it on insert; the two columns match
     * getInsertStatementQuery.
     */
    public final void bindToInsertValues(final ContentValues contentValues, final G3.g_2 model) {
        final ToggleState autoUploadSetting = (ToggleState) model;
        contentValues.put(DorvoLioKeys.isEnabledProperty.a(), autoUploadSetting.enabled ? 1 : 0);
        contentValues.put(DorvoLioKeys.isWifiOnlyProperty.a(), autoUploadSetting.active ? 1 : 0);
    }

    /**
     * Fills the three placeholders of getCompiledStatementQuery in its column order: 1 id, 2
     * isEnabled, 3 isWifiOnly.
     */
    public final void bindToStatement(final I3.e_2 databaseStatement, final G3.g_2 model) {
        final ToggleState autoUploadSetting = (ToggleState) model;
        final I3.b_2 statement = (I3.b_2) databaseStatement;
        int n = 0;
        statement.b(1, autoUploadSetting.objectId);
        final int n2 = 2;
        long n3;
        if (autoUploadSetting.enabled) {
            n3 = 1;
        }
        else {
            n3 = 0;
        }
        statement.b(n2, n3);
        final int n4 = 3;
        // Starts from n, which is 0, so isWifiOnly binds as 0 unless active is true.
        long n5 = n;
        if (autoUploadSetting.active) {
            n5 = 1;
        }
        statement.b(n4, n5);
    }

    @Override
    public final void bindToInsertStatement(final I3.e_2 databaseStatement, final G3.g_2 model, final int n) {
        final ToggleState autoUploadSetting = (ToggleState) model;
        int n2 = 0;
        final int n3 = n + 1;
        long n4;
        if (autoUploadSetting.enabled) {
            n4 = 1;
        }
        else {
            n4 = 0;
        }
        final I3.b_2 statement = (I3.b_2) databaseStatement;
        statement.b(n3, n4);
        final int n5 = n + 2;
        long n6 = n2;
        if (autoUploadSetting.active) {
            n6 = 1;
        }
        statement.b(n5, n6);
    }

    @Override
    public final boolean exists(final G3.g_2 model, final I3.f_2 databaseWrapper) {
        boolean b = false;
        final ObjectIdEntity autoUploadSetting = (ToggleState) model;
        // An objectId of 0 or less skips building the id condition and returns false, so such a
        // model never counts as existing.
        if (autoUploadSetting.objectId > 0L) {
            final B3.m_2 select = new B3.m_2(new C3.c_2[] { B3.i_2.g() });
            final B3.g_2 from = new B3.g_2<>(select, ToggleState.class);
            final B3.e_2 condition = new B3.e_2();
            condition.F(DorvoLioKeys.idProperty.c(autoUploadSetting.objectId));
            // Any result above zero makes the method return true.
            b = (from.f(condition).d(databaseWrapper) > 0L || b);
        }
        return b;
    }

    @Override
    public final C3.c_2[] getAllColumnProperties() {
        return new C3.c_2[] { DorvoLioKeys.idProperty, DorvoLioKeys.isEnabledProperty, DorvoLioKeys.isWifiOnlyProperty };
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Must name the same column that getCreationQuery declares AUTOINCREMENT.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(final G3.g_2 model) {
        final ToggleState autoUploadSetting = (ToggleState) model;
        return autoUploadSetting.objectId;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `nis_auto_upload_setting`(`id`,`isEnabled`,`isWifiOnly`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Both flag columns are NOT NULL, which the binds satisfy because they always write 0 or
        // 1.
        return "CREATE TABLE IF NOT EXISTS `nis_auto_upload_setting`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`isEnabled` INTEGER NOT NULL,`isWifiOnly` INTEGER NOT NULL);";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `nis_auto_upload_setting`(`isEnabled`,`isWifiOnly`) VALUES (?,?)";
    }

    @Override
    public final Class<ToggleState> getModelClass() {
        return ToggleState.class;
    }

    @Override
    public final B3.e_2 getPrimaryConditionClause(final G3.g_2 model) {
        final ObjectIdEntity autoUploadSetting = (ToggleState) model;
        final B3.e_2 condition = new B3.e_2();
        condition.F(DorvoLioKeys.idProperty.c(autoUploadSetting.objectId));
        return condition;
    }

    @Override
    public final C3.a_2 getProperty(final String s) {
        final C3.e_2 idProperty = DorvoLioKeys.idProperty;
        final String columnName = A3.c_2.f(s);
        // Dereferencing the result makes a null column name throw NullPointerException here.
        columnName.getClass();
        C3.a_2 property;
        // Only the three backquoted names match; anything else reaches the default branch and
        // throws IllegalArgumentException.
        switch (columnName) {
            case "`id`":
                property = DorvoLioKeys.idProperty;
                break;
            case "`isEnabled`":
                property = DorvoLioKeys.isEnabledProperty;
                break;
            case "`isWifiOnly`":
                property = DorvoLioKeys.isWifiOnlyProperty;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return property;
    }

    @Override
    public final String getTableName() {
        return "`nis_auto_upload_setting`";
    }

    @Override
    public final void loadFromCursor(final Cursor cursor, final G3.g_2 model) {
        final ToggleState autoUploadSetting = (ToggleState) model;
        // A missing or null column falls back to a default instead of failing: id 0 here and false
        // for both flags below.
        final int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            autoUploadSetting.objectId = 0L;
        }
        else {
            autoUploadSetting.objectId = cursor.getLong(columnIndex);
        }
        final int columnIndex2 = cursor.getColumnIndex("isEnabled");
        final boolean b = false;
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            autoUploadSetting.enabled = false;
        }
        else {
            // Only a stored 1 reads as true; 0 or any other value, such as 2, reads as false.
            autoUploadSetting.enabled = (cursor.getInt(columnIndex2) == 1);
        }
        final int columnIndex3 = cursor.getColumnIndex("isWifiOnly");
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            autoUploadSetting.active = false;
        }
        else {
            autoUploadSetting.active = (cursor.getInt(columnIndex3) == 1 && true);
        }
    }

    @Override
    public final ToggleState newInstance() {
        return new ToggleState();
    }

    @Override
    public final void updateAutoIncrement(final G3.g_2 model, final Number n) {
        final ToggleState autoUploadSetting = (ToggleState) model;
        // longValue truncates a fractional Number, so 5.9 would become 5.
        autoUploadSetting.objectId = n.longValue();
    }
}
