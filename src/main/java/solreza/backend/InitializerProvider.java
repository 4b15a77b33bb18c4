/*
 * Dagger factory: each get() wraps the HashTagSettingsInitializer from the injected provider in a
 * new SessionHolder4; a provider that yields another type throws ClassCastException there.
 */
package solreza.backend;

/**
 * DI実装クラス
 */
public final class InitializerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider cameraSettingHashGeneratorProvider;

    public InitializerProvider(
        final DependencyModule dependencyModule, final javax.inject.Provider cameraSettingHashGeneratorProvider) {
        assert cameraSettingHashGeneratorProvider != null;
        this.cameraSettingHashGeneratorProvider = cameraSettingHashGeneratorProvider;
    }

    @Override
    public final Object get() {
        return new SessionHolder4((HashTagSettingsInitializer) cameraSettingHashGeneratorProvider.get());
    }
}
