/*
 * Wraps a binder as an ISignInService. asBinder returns the very binder given to the constructor,
 * and no other calls are defined here.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;

public final class SignInServiceProxy implements ISignInService, IInterface {
	public final IBinder binder;

	public SignInServiceProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}
}
