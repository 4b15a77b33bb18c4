/*
 * Accumulates SQL text in a StringBuilder and offers static helpers that join lists and add or
 * remove backtick quoting. getQuery and toString both return the text built so far.
 */
package app.database;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class QueryBuilder<QueryClass extends QueryBuilder> implements QueryProvider {
    /**
     * Uses find(), so a name counts as quoted if any part of it holds a backtick-quoted span.
     */
    public static final Pattern QUOTED_NAME_PATTERN = Pattern.compile("`.*`");
    public final StringBuilder query = new StringBuilder();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        append(object);
    }

    /**
     * Joins items with commas and no spaces; for example, [a, b] gives a,b.
     */
    public static String join(ArrayList list) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : list) {
            if (first) {
                first = false;
            } else {
                builder.append(",");
            }
            builder.append(item);
        }
        return builder.toString();
    }

    // Wraps the name in backticks (each dotted part separately) unless it is already quoted
    public static String quoteIfNeeded(String name) {
        // For example, table.col becomes `table`.`col`, while `x` comes back unchanged; null
        // passes through.
        return name != null && !QUOTED_NAME_PATTERN.matcher(name).find() ? "`" + name.replace(".", "`.`") + "`" : name;
    }

    public static String stripQuotes(String name) {
        // Removes every backtick once any quoted span is present, so `a`.`b` becomes a.b; null
        // passes through.
        return name != null && QUOTED_NAME_PATTERN.matcher(name).find() ? name.replace("`", "") : name;
    }

    public final void append(Object object) {
        this.query.append(object);
    }

    /**
     * Writes nothing when the value is null or empty. Otherwise the key is followed by the value
     * with a space on each side, so key WHERE and value x=1 append "WHERE x=1 ".
     */
    public final void appendPair(String key, String value) {
        if (value != null && value.length() > 0) {
            append(key);
            appendSpaced(value);
        }
    }

    public final void appendSpace() {
        this.query.append(' ');
    }

    public final void appendSpaced(String object) {
        appendSpace();
        append(object);
        appendSpace();
    }

    @Override // app.database.QueryProvider
    public final String getQuery() {
        return this.query.toString();
    }

    @Override
    public final String toString() {
        return this.query.toString();
    }
}
