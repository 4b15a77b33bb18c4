/*
 * Creates one UserActionCounterStore from the given Context and keeps it in storage.
 */
package solreza.backend;

import android.content.Context;

public final class StorageHolder {
    public final UserActionCounterStore storage;

    public StorageHolder(Context context) {
        storage = new UserActionCounterStore(context);
    }
}
