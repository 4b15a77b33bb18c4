/*
 * Final class with no fields or methods; its instances carry no state.
 */
package solreza.backend;

public final class PlaceholderHolder {}
