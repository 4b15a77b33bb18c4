// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

public abstract class BaseProperty<T> implements IProperty {
    public final Class<?> table;
    public final String columnName;
    final boolean withTable;

    protected BaseProperty(Class<?> table, String columnName, boolean withTable) {
        this.table = table;
        this.columnName = columnName;
        this.withTable = withTable;
    }

    @Override
    public String getQuery() {
        String column = QueryBuilder.quoteIfNeeded(columnName);
        return withTable ? QueryBuilder.quoteIfNeeded(FlowManager.getTableName(table)) + "." + column : column;
    }

    public Condition eq(T value) {
        return new Condition(this).eq(value);
    }

    public Condition eq(IProperty column) {
        return new Condition(this).eq(column);
    }
}
