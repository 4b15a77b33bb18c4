package solreza.backend;

/**
 * Empty class with no members, passed as the module argument to some factories.
 */
public final class DependencyModule2 {
}
