/*
 * Supplies CameraConnector instances to dependency injection by resolving seven dependencies
 * through injected providers and passing them to the connector's constructor. The constructor only
 * stores the providers, and all resolution happens in get, so each request sees whatever its
 * providers return at that moment.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class CameraPairingProvider implements dagger.internal.Factory {
    /**
     * Always true, so every null check below short-circuits and none of them can throw; providers
     * are stored exactly as passed.
     */
    private static final boolean assertionsDisabled = true;
    public final javax.inject.Provider readingProvider;
    public final javax.inject.Provider dataIoProvider;
    public final javax.inject.Provider reading1Provider;
    public final javax.inject.Provider reading2Provider;
    public final javax.inject.Provider connectionRepositoryProvider;
    public final ImageServiceProvider imageProvider;
    public final javax.inject.Provider contextProvider;

    public CameraPairingProvider(DependencyModule module, javax.inject.Provider readingProvider, javax.inject.Provider dataIoProvider, javax.inject.Provider reading1Provider, javax.inject.Provider reading2Provider, javax.inject.Provider connectionRepositoryProvider, ImageServiceProvider imageProvider, javax.inject.Provider contextProvider) {
        if (!assertionsDisabled && readingProvider == null) {
            throw new AssertionError();
        } else {
            // Each field is assigned inside the else branch of its own check, so with assertions
            // off the chain just assigns the fields in argument order.
            this.readingProvider = readingProvider;
            if (!assertionsDisabled && dataIoProvider == null) {
                throw new AssertionError();
            } else {
                this.dataIoProvider = dataIoProvider;
                if (!assertionsDisabled && reading1Provider == null) {
                    throw new AssertionError();
                } else {
                    this.reading1Provider = reading1Provider;
                    if (!assertionsDisabled && reading2Provider == null) {
                        throw new AssertionError();
                    } else {
                        this.reading2Provider = reading2Provider;
                        if (!assertionsDisabled && connectionRepositoryProvider == null) {
                            throw new AssertionError();
                        } else {
                            this.connectionRepositoryProvider = connectionRepositoryProvider;
                            this.imageProvider = imageProvider;
                            if (!assertionsDisabled && contextProvider == null) {
                                throw new AssertionError();
                            } else {
                                this.contextProvider = contextProvider;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Object get() {
        // Each call pulls one value from every provider in a fixed order and casts it to the type
        // CameraConnector takes; a provider returning another type fails here with
        // ClassCastException.
        WReading reading = (WReading) this.readingProvider.get();
        DataIO dataIo = (DataIO) this.dataIoProvider.get();
        WReading1 reading1 = (WReading1) this.reading1Provider.get();
        WReading2 reading2 = (WReading2) this.reading2Provider.get();
        BleLibConnectionRepository repository = (BleLibConnectionRepository) this.connectionRepositoryProvider.get();
        ImageService imageService = (ImageService) this.imageProvider.get();
        Context context = (Context) this.contextProvider.get();
        // A new connector is built on every call, and nothing is cached between calls.
        return new CameraConnector(reading, dataIo, reading1, reading2, repository, imageService, context);
    }

}
