/*
 * Dagger factory that builds a NisUploader from a session provider and an upload repository
 * provider. Each get call takes values from both providers and returns a new uploader, and the
 * module argument is not kept.
 */
package solreza.backend;

public final class NisUploaderProvider implements dagger.internal.Factory
{

    private static final boolean assertionsOff = true;

    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider uploadRepositoryProvider;

    public NisUploaderProvider(DependencyModule2 kmpDameon, javax.inject.Provider sessionProvider, javax.inject.Provider uploadRepositoryProvider)
    {
        // assertionsOff is always true, so these null checks never throw.
        if (!assertionsOff && sessionProvider == null)
            throw new AssertionError();
        this.sessionProvider = sessionProvider;

        if (!assertionsOff && uploadRepositoryProvider == null)
            throw new AssertionError();
        this.uploadRepositoryProvider = uploadRepositoryProvider;
    }

    @Override
    public final Object get()
    {
        return new NisUploader((ListenerMarker3) sessionProvider.get(), (NisUploadRepository) uploadRepositoryProvider.get());
    }
}
