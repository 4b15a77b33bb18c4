package solreza.backend;

/**
 * Plain object handed out by DefaultObjectFactory; it has no members.
 */
public final class DefaultObject {
}
