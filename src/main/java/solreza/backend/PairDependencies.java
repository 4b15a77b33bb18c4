/*
 * Keeps an EmptyMarker6 and a TimeoutConfigFactory as two final fields set only by the
 * constructor.
 */
package solreza.backend;

public final class PairDependencies implements Marker12 {
public final EmptyMarker6 primary;
public final TimeoutConfigFactory secondary;
    public PairDependencies(EmptyMarker6 metadata, TimeoutConfigFactory interactor) {
    primary = metadata;
        secondary = interactor;
    }

}
