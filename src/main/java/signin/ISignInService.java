/*
 * Empty interface with no methods, so implementing it adds nothing.
 */
package signin;

public interface ISignInService {
}
