package solreza.backend;

/**
 * A class with no members.
 */
public final class EmptyBackendHolder {
}
