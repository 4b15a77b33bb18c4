/*
 * A HashSet of strings that starts out holding two fixed comma-separated entries.
 */
package solreza.backend;

import java.util.HashSet;

public final class ExposureValueSet extends HashSet {
    public ExposureValueSet() {
        this.add("0/0,0/0,0/0");
        this.add("0/1,0/1,0/1");
    }
}
