/*
 * Empty interface declaring no methods; implementers only gain the type.
 */
package solreza.backend;

public interface ListenerMarker5 {
}
