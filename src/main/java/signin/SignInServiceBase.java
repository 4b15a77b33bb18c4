/*
 * Abstract binder stub type that adds no members to BinderStub.
 */
package signin;

import app.service.ipc.BinderStub;

public abstract class SignInServiceBase extends BinderStub {
}
