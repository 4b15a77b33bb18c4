package solreza.backend;

/**
 * Plain object handed out by DefaultObjectProvider2; it has no members.
 */
public final class DefaultObject {
}
