/*
 * Final class with no members beyond the default no-argument constructor.
 */
package solreza.backend;

public final class EmptyPlaceholderClass {
}
