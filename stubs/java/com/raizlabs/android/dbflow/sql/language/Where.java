// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    final From<T> from;
    public final Class<T> table;
    final ConditionGroup conditionGroup = new ConditionGroup();
    final StringBuilder orderBy = new StringBuilder();

    Where(From<T> from) {
        this.from = from;
        this.table = from.table;
    }

    public Where<T> and(Condition condition) {
        conditionGroup.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ",").append(property.getQuery()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    Cursor query(DatabaseWrapper database, String columns, String limit) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns);
        List<String> args = new ArrayList<>();
        from.appendTo(sql, args);
        if (!conditionGroup.isEmpty()) {
            sql.append(" WHERE ");
            conditionGroup.appendTo(sql, args);
        }
        sql.append(orderBy).append(limit);
        return database.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    public Cursor query() {
        return query(FlowManager.getDatabaseForTable(table).getWritableDatabase(), from.select.columns(), "");
    }

    public long count(DatabaseWrapper database) {
        try (Cursor cursor = query(database, "COUNT(*)", "")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = query()) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (Cursor cursor = query(FlowManager.getDatabaseForTable(table).getWritableDatabase(), from.select.columns(), " LIMIT 1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }
}
