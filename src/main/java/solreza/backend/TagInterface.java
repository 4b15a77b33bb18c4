package solreza.backend;

/**
 * This interface has no members and is used only as a type marker.
 */
public interface TagInterface {
    // Marker interface
}
