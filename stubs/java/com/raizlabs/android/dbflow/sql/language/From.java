// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class From<T> {
    final Select select;
    public final Class<T> table;
    final List<Join> joins = new ArrayList<>();

    public From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Join innerJoin(Class<?> joinTable) {
        Join join = new Join(joinTable);
        joins.add(join);
        return join;
    }

    public Where<T> where(Condition... conditions) {
        Where<T> where = new Where<>(this);
        for (Condition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    void appendTo(StringBuilder sql, List<String> args) {
        sql.append(" FROM ").append(QueryBuilder.quoteIfNeeded(FlowManager.getTableName(table)));
        for (Join join : joins) {
            sql.append(" INNER JOIN ").append(QueryBuilder.quoteIfNeeded(FlowManager.getTableName(join.table))).append(" ON ");
            join.on.appendTo(sql, args);
        }
    }

    public class Join {
        final Class<?> table;
        final ConditionGroup on = new ConditionGroup();

        Join(Class<?> table) {
            this.table = table;
        }

        public From<T> on(Condition... conditions) {
            for (Condition condition : conditions) {
                on.and(condition);
            }
            return From.this;
        }
    }
}
