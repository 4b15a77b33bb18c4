package solreza.backend;

/** Simple wrapper carrying a BackendEventMarker2. */
public final class TargetHolder {

    public final BackendEventMarker2 target;

    /**
     * Stores the given reference as is, without a null check.
     */
    public TargetHolder(BackendEventMarker2 target) {
        this.target = target;
    }
}
