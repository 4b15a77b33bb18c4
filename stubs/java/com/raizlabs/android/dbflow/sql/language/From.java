// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.language;

public class From<T> {
    final Select select;
    public final Class<T> table;

    public From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(Condition... conditions) {
        Where<T> where = new Where<>(this);
        for (Condition condition : conditions) {
            where.and(condition);
        }
        return where;
    }
}
