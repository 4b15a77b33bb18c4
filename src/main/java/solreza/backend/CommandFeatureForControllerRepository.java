/*
 * Declares an empty interface that adds no methods and serves only as a type.
 */
package solreza.backend;

public interface CommandFeatureForControllerRepository {
}
