package solreza.backend;

/**
 * Common type of the containers that hold one camera property value.
 */
public interface ValueContainer {
}
