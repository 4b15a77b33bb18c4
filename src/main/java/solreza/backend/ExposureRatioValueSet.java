/*
 * HashSet that its constructor seeds with two fixed string entries.
 */
package solreza.backend;

import java.util.HashSet;

public final class ExposureRatioValueSet extends HashSet {

    public ExposureRatioValueSet() {
        this.add("0/0,0/0,0/0");
        this.add("0/1,0/1,0/1");
    }
}
