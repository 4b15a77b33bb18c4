package solreza.backend;

/**
 * Marker type for transfer observers.
 */
public interface TransferObserver {}
