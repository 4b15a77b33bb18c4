/*
 * Dagger factory whose get() returns a new MyShootSettingSelectConfirmViewModel every time it is
 * called.
 */
package solreza.backend;

public final class SimpleInstanceProvider implements dagger.internal.Factory
{
    public SimpleInstanceProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new MyShootSettingSelectConfirmViewModel();
    }
}
