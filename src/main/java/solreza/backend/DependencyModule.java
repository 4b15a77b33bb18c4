/*
 * Empty module class; the providers shown take it as a constructor argument but read nothing from
 * it.
 */
package solreza.backend;

public final class DependencyModule {
}
