// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class LongProperty extends BaseProperty<Long> {
    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName, false);
    }

    LongProperty(Class<?> table, String columnName, boolean withTable) {
        super(table, columnName, withTable);
    }

    public LongProperty withTable() {
        return new LongProperty(table, columnName, true);
    }

    public Condition eq(long value) {
        return eq(Long.valueOf(value));
    }
}
