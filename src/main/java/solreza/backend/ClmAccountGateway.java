package solreza.backend;

/**
 * Gateway to the CLM account requests.
 */
public interface ClmAccountGateway {
}
