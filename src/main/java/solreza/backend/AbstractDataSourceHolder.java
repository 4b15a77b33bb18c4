/*
 * Abstract BackendTag2 base whose subclasses each supply a ShortValueSource.
 */
package solreza.backend;

public abstract class AbstractDataSourceHolder implements BackendTag2 {

    public abstract ShortValueSource getDataSource();
}
