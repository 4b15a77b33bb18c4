/*
 * Dagger factory that builds a new AutoTransferSettingsStore2 on every get() call from three
 * injected providers. It passes in the settings field of the AutoTransferSettings from the data
 * marker provider, an AutoTransferSettingsStore and a WifiStationSettings.
 */
package solreza.backend;

public final class AutoTransferSettingsStore2Provider extends Object implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider wifiStationSettingsProvider;
    public final javax.inject.Provider autoTransferSettingsStoreProvider;
    public final javax.inject.Provider dataMarkerProvider;

    public AutoTransferSettingsStore2Provider(DependencyModule module, javax.inject.Provider dataMarkerProvider2, javax.inject.Provider autoTransferSettingsStoreProvider2, javax.inject.Provider wifiStationSettingsProvider2) {
        // $assertionsDisabled is the constant true, so each guard passes by short-circuit and
        // every provider is stored even when null. A null provider would only show up as a
        // NullPointerException once get() is called.
        if ($assertionsDisabled || dataMarkerProvider2 != null) {
            this.dataMarkerProvider = dataMarkerProvider2;
            if ($assertionsDisabled || autoTransferSettingsStoreProvider2 != null) {
                this.autoTransferSettingsStoreProvider = autoTransferSettingsStoreProvider2;
                if ($assertionsDisabled || wifiStationSettingsProvider2 != null) {
                    this.wifiStationSettingsProvider = wifiStationSettingsProvider2;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The argument order here, the data marker's preferences, store, then Wi-Fi station
        // settings, must match the constructor.
        return new AutoTransferSettingsStore2(((AutoTransferSettings) this.dataMarkerProvider.get()).settings, (AutoTransferSettingsStore) this.autoTransferSettingsStoreProvider.get(), (WifiStationSettings) this.wifiStationSettingsProvider.get());
    }
}
