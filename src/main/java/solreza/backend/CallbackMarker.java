/*
 * Declares an empty interface with no methods or constants.
 */
package solreza.backend;

public interface CallbackMarker {

}
