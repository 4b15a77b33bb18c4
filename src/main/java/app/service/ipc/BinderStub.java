/*
 * A Binder that also serves as its own IInterface by returning itself from asBinder.
 */
package app.service.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub for binders
 */
public class BinderStub extends Binder implements IInterface {
	@Override
	public IBinder asBinder() {
		return this;
	}
}
