package solreza.backend;

/**
 * {@link ServiceHolder6} を生成する Factory.
 */
public final class ServiceHolderProviderFactory implements dagger.internal.Factory {

    /** アサーション無効フラグ. */
    private static final boolean $assertionsDisabled = true;

    /** {@link CameraEventMarker2} の提供元. */
    public final javax.inject.Provider provider;

    /** {@link TimeoutConfigFactory} の提供元. */
    public final TimeoutConfigFactoryProvider factory;

    /**
     *
     * Factoryインスタンスを生成する。
     *
     * @param module   モジュール
     * @param provider {@link CameraEventMarker2} の提供元
     * @param factory  {@link TimeoutConfigFactory} の提供元
     */
    public ServiceHolderProviderFactory(final javax.inject.Provider provider, final TimeoutConfigFactoryProvider factory) {
        // The providers are only stored here and are not called in the constructor.
        this.provider = provider;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        return new ServiceHolder6((CameraEventMarker2) this.provider.get(), (TimeoutConfigFactory) this.factory.get());
    }
}
