package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRepositoryMarker;

public final class WebClmFactory implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled = true;
    public final ConfigProvider hkSource;
    public final ProviderKit.ProviderHolder clmSource;

    public WebClmFactory(ModuleComponent moduleComponent, ProviderKit.ProviderHolder clmSource, ConfigProvider hkSource) {
        // The flag is always true, so a null CLM source passes unchecked; hkSource is never
        // checked.
        if (!$assertionsDisabled && clmSource == null) {
            throw new AssertionError();
        }
        this.clmSource = clmSource;
        this.hkSource = hkSource;
    }

    @Override // solreza.backend.ProviderApi.Provider
    public final Object get() {
        return new ClmAccountGatewayImpl((ClmRepositoryMarker) this.clmSource.get(), (LiveViewSettingsSource) this.hkSource.get());
    }
}
