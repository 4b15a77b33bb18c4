// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.language;

import android.net.Uri;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Date;
import java.util.List;

/** One "column = value" term (or column = column); the value goes in as a bound argument. */
public class Condition {
    final IProperty column;
    Object value;

    public Condition(IProperty column) {
        this.column = column;
    }

    public Condition eq(Object value) {
        this.value = value;
        return this;
    }

    void appendTo(StringBuilder sql, List<String> args) {
        sql.append(column.getQuery());
        if (value instanceof IProperty) {
            sql.append('=').append(((IProperty) value).getQuery());
        } else if (value == null) {
            sql.append(" IS NULL");
        } else {
            // The value is bound as a string argument, where DBFlow writes it into the SQL text
            // itself, quoted and escaped.
            sql.append("=?");
            args.add(toDatabaseValue(value));
        }
    }

    static String toDatabaseValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Uri) {
            return value.toString();
        }
        return String.valueOf(value);
    }
}
