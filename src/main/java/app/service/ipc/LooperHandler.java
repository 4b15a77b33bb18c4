/*
 * A Handler bound to a given Looper, with an optional Callback for its messages.
 */
package app.service.ipc;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
	public LooperHandler(Looper looper) {
		super(looper);
	}

	public LooperHandler(Looper looper, Callback callback) {
		super(looper, callback);
	}
}
