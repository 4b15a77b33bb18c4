/*
 * Base type for notifications carried inside Android Intents: toIntent stores the object under the
 * extra key OBJECT with the subclass's action, and fromIntent checks the action and the extra
 * before casting the object back. Subclasses supply getAction and the Parcelable methods.
 */
package com.belvelia.solreza.cmru.backend.presentation.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import solreza.backend.BackendRuntimeException;

abstract public class BackendNotification implements Parcelable {

    abstract public String getAction();

    @SuppressWarnings("unchecked")
    public static <T extends BackendNotification> T fromIntent(Intent intent, String expectedAction)
            throws BackendRuntimeException, IllegalArgumentException {
        // If the intent has no action, getAction() returns null and this call throws
        // NullPointerException.
        if (!intent.getAction().equals(expectedAction)) {
            throw new BackendRuntimeException(
                    "Specified action was illegal. [expected=" + expectedAction + ", actual=" + intent
                            .getAction() + "]");
        }
        if (!intent.hasExtra("OBJECT")) {
            throw new IllegalArgumentException("Action parameter was not found. [OBJECT]");
        }
        // The cast is unchecked, so a wrong T shows up later as ClassCastException at the caller.
        return (T) intent.getParcelableExtra("OBJECT");
    }

    public Intent toIntent(Context context) {
        Intent intent = new Intent(getAction());
        // Limits delivery to this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("OBJECT", this);
        return intent;
    }
}
