/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package solreza.backend;

public interface ServiceCallbackMarker {
}
