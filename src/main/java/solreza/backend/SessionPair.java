package solreza.backend;

/**
 * Holds two values
 */
public final class SessionPair implements MarkerInterfaceOne {

    /** First value */
    public final EmptyPlaceholderClass first;
    /** Second value */
    public final ReservedHolder second;

    /** Constructor */
    public SessionPair(final EmptyPlaceholderClass first, final ReservedHolder second) {
        // Both values are stored as given, nulls included.
        this.first = first;
        this.second = second;
    }
}
