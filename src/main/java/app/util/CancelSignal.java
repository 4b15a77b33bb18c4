/*
 * Holds cancellation flags and a listener. A listener set while canceled is already true is
 * invoked at once.
 */
package app.util;

@Deprecated
public final class CancelSignal {
    public boolean canceled;
    public boolean inProgress;
    public OnCancelListener onCancelListener;

    public final void setOnCancelListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            // Wait until a cancellation in progress has finished
            while(this.inProgress) {
                try {
                    // Another thread must call notify or notifyAll on this object after clearing
                    // inProgress. An interruption is swallowed, and the loop checks again.
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Setting the same listener again returns without invoking it.
            if (this.onCancelListener == onCancelListener) {
                return;
            }
            this.onCancelListener = onCancelListener;
            if (!this.canceled || onCancelListener == null) {
                return;
            }
        }
        // The callback runs outside the lock, so the listener can call back into this object
        // without blocking on it.
        onCancelListener.onCancel();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
