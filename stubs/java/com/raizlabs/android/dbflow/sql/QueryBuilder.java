// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name.replace(".", "`.`") + "`";
    }
}
