package solreza.backend;

/**
 * Holder for a {@link ConnectionToken}
 */
public final class ConfigHolder3 {
/**
 * Config to keep
 */
public final ConnectionToken config;
/**
 * Constructor. <br>
 * Cache the instance of Config. <br>
 * @param config Target object for cache
 */
public ConfigHolder3( final ConnectionToken config ) {

// The token is stored by reference, with no copy or null check.
this.config = config;
}
}
