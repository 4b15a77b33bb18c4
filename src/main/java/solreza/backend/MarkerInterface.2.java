package solreza.backend;

/**
 * Declares no members; it is used only to tag types.
 */
public interface MarkerInterface {
}
