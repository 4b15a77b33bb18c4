package solreza.backend;

/**
 * Returns a new holder on every call; the module argument is not used.
 */
public final class EmptyInstanceProvider implements K3.b_2
{
    public EmptyInstanceProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new EmptyBackendHolder2();
    }
}
