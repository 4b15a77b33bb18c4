package solreza.backend;

/**
 * Provider that returns a new view model on every call; the module argument is not kept.
 */
public final class SimpleInstanceProvider implements K3.b_2
{
    public SimpleInstanceProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new MyShootSettingSelectConfirmViewModel();
    }
}
