/*
 * HashSet preloaded at construction with two fixed strings. It stays mutable, so more can be
 * added.
 */
package solreza.backend;

import java.util.HashSet;

public final class InvalidDateSet extends HashSet {
    public InvalidDateSet() {
        add("0000:00:00");
        add("");
    }
}
