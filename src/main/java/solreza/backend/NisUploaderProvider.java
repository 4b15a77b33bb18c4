package solreza.backend;

/**
 * Injection provider that creates a new NisUploader on each get.
 */
public final class NisUploaderProvider implements K3.b_2
{

    private static final boolean assertionsOff = true;

    public final L3.a_2 sessionProvider;
    public final L3.a_2 uploadRepositoryProvider;

    public NisUploaderProvider(DependencyModule2 kmpDameon, L3.a_2 sessionProvider, L3.a_2 uploadRepositoryProvider)
    {
        // These checks never fire because assertionsOff is always true, so null providers are
        // stored as given.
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
