/*
 * Dagger factory that builds a ConnectionRepositoryImpl from an Android Context supplied by the
 * DependencyProvider, creating a new repository on every get call.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.impl.ConnectionRepositoryImpl;

public final class ConnectionRepositoryFactory implements dagger.internal.Factory {

    public final DependencyProvider provider;

    public ConnectionRepositoryFactory(DependencyModule dependencyModule, DependencyProvider provider) {
        assert null != provider;

        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider must yield a Context, or this cast throws.
        Context context = (Context) provider.get();
        return new ConnectionRepositoryImpl(context);
    }
}
