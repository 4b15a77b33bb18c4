/*
 * Holds a shared raw HashMap and a single Object slot, both public and mutable.
 */
package app.analytics.state;

import java.util.HashMap;

public final class DataStore {
    public final HashMap map = new HashMap<>();
    public Object value = null;
}
