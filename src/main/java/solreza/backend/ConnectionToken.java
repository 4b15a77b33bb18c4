/*
 * Empty interface with no members. ConnectionTokenProvider casts its camera provider's result to
 * this type.
 */
package solreza.backend;

public interface ConnectionToken {
}
