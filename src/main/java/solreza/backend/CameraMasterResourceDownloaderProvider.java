/*
 * Dagger factory that assembles a CameraMasterResourceDownloader. The constructor only stores its
 * providers. Each get() call then pulls one value from each of the seven providers, casts it to
 * the type it expects, and passes them all to the downloader's constructor in a fixed order.
 * Whether repeated get() calls share instances depends on the scoping of those providers.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsRequestListener;

public final class CameraMasterResourceDownloaderProvider implements dagger.internal.Factory
{
    /**
     * Set to true below, so every assert in the constructor passes whatever its null check gives;
     * a null provider only shows up later, when get() dereferences it.
     */
    private static final boolean assertionsOff;

    static
    {
        assertionsOff = true;
    }

    /**
     * Declared as a CameraDataBundleProvider, but get() casts its value to ReportListener.
     */
    public final CameraDataBundleProvider reportListenerProvider;

    public final NpnsRequestListenerFactory npnsSource;

    public final javax.inject.Provider cameraQueriesProvider;

    public final javax.inject.Provider inductionImagesQueryProvider;

    public final javax.inject.Provider categoryStoreProvider;

    public final javax.inject.Provider constantsProvider;

    public final javax.inject.Provider contextProvider;

    public CameraMasterResourceDownloaderProvider(final DependencyModule moduleComponent, final CameraDataBundleProvider reportListenerProvider, final NpnsRequestListenerFactory npnsSource, final javax.inject.Provider cameraQueriesProvider, final javax.inject.Provider inductionImagesQueryProvider, final javax.inject.Provider categoryStoreProvider, final javax.inject.Provider constantsProvider, final javax.inject.Provider contextProvider)
    {
        // These first two providers are stored without the null assertion applied to the other
        // five.
        this.reportListenerProvider = reportListenerProvider;
        this.npnsSource = npnsSource;
        assert cameraQueriesProvider != null || assertionsOff;
        this.cameraQueriesProvider = cameraQueriesProvider;
        assert inductionImagesQueryProvider != null || assertionsOff;
        this.inductionImagesQueryProvider = inductionImagesQueryProvider;
        assert categoryStoreProvider != null || assertionsOff;
        this.categoryStoreProvider = categoryStoreProvider;
        assert constantsProvider != null || assertionsOff;
        this.constantsProvider = constantsProvider;
        assert contextProvider != null || assertionsOff;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get()
    {
        // Each cast must match what the provider supplies, or get() throws ClassCastException.
        final ReportListener reportListener = (ReportListener)this.reportListenerProvider.get();
        final NpnsRequestListener npnsRequestListener = (NpnsRequestListener)this.npnsSource.get();
        final NpnsCameraQueries npnsCameraQueries = (NpnsCameraQueries)this.cameraQueriesProvider.get();
        final NpnsPairingInductionImagesQuery npnsPairingInductionImagesQuery = (NpnsPairingInductionImagesQuery)this.inductionImagesQueryProvider.get();
        final CameraCategoryStore categoryStore = (CameraCategoryStore)this.categoryStoreProvider.get();
        final ConstantsHolder constantsHolder = (ConstantsHolder)this.constantsProvider.get();
        final Context context = (Context)this.contextProvider.get();
        // The argument order must match the downloader's constructor parameters.
        final CameraMasterResourceDownloader masterResourceDownloader = new CameraMasterResourceDownloader(reportListener, npnsRequestListener, npnsCameraQueries, npnsPairingInductionImagesQuery, categoryStore, constantsHolder, context);
        return masterResourceDownloader;
    }
}
