/*
 * Abstract base type implementing Marker6 with only a no-argument constructor.
 */
package solreza.backend;

public abstract class AbstractBackendComponent implements Marker6 {
    public AbstractBackendComponent() {
    }
}
