/*
 * Declares no methods; ClmSignInRunnable casts it to BackendLoggedComponent to reach its API
 * client and HTTP settings.
 */
package solreza.backend;

public interface ClmSignInComponent
{
}
