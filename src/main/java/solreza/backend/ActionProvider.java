/*
 * Dagger factory whose get() returns a new ConnectionStateHolder on every call, after throwing
 * NullPointerException if the module it was built with is null.
 */
package solreza.backend;

import androidx.annotation.NonNull;

public final class ActionProvider implements dagger.internal.Factory {
    public final DependencyModule owner;

    public ActionProvider(
            @NonNull final DependencyModule owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // getClass() serves only as a null check on owner; its result is discarded.
        this.owner.getClass();
        return new ConnectionStateHolder();
    }
}
