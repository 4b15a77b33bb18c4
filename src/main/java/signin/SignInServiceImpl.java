/*
 * Concrete subclass of SignInServiceBase with no members of its own.
 */
package signin;

public class SignInServiceImpl extends SignInServiceBase {
}
