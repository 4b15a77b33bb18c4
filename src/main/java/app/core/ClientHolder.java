/*
 * Holder implementation that exposes a single mutable Client field.
 */
package app.core;

import app.holder.Holder;

public final class ClientHolder implements Holder {
    public Client client;

    public ClientHolder() {
        throw null;
    }
}
