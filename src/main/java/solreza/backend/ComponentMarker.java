package solreza.backend;

/**
 * Marker type with no members.
 */
public interface ComponentMarker {}
