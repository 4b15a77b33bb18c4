// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.language.property;

public class Property<T> extends BaseProperty<T> {
    public Property(Class<?> table, String columnName) {
        super(table, columnName, false);
    }

    Property(Class<?> table, String columnName, boolean withTable) {
        super(table, columnName, withTable);
    }

    public Property<T> withTable() {
        return new Property<>(table, columnName, true);
    }
}
