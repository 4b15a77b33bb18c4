package solreza.backend;

public final class FlagStateReader
{
    public final ErrorObserver source;
    
    public FlagStateReader(final ErrorObserver source) {
        this.source = source;
    }
    
    /**
     * Assumes the source is a BackendEnabledFlagHolder; any other type throws ClassCastException.
     */
    public final boolean isEnabled() {
        return ((BackendEnabledFlagHolder)this.source).enabled;
    }
}
