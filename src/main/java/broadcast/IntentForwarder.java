/*
 * A broadcast receiver that passes every received Intent to its ReceiverRegistration's
 * handleIntent and ignores the Context. ReceiverRegistration creates one whenever it needs to
 * register and has none.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class IntentForwarder extends BroadcastReceiver {

    public final ReceiverRegistration registration;

    public IntentForwarder(ReceiverRegistration owner) {
        this.registration = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.registration.handleIntent(intent);
    }
}
