/*
 * Dagger factory that asks the injected provider for a ResidenceSettingChecker on each get call
 * and wraps it in a new NpnsClientImpl; the module argument is not stored.
 */
package solreza.backend;

public final class NpnsClientImplProvider implements dagger.internal.Factory {
    public final ResidenceSettingCheckerProvider source;

    public NpnsClientImplProvider(DependencyModule2 owner, ResidenceSettingCheckerProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        ResidenceSettingChecker residenceSetting = (ResidenceSettingChecker) source.get();
        return new NpnsClientImpl(residenceSetting);
    }
}
