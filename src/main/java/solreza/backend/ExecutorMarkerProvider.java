/*
 * Dagger factory: each get() builds a new FirmwareUpdateController2 from the
 * CameraServiceTaskExecutor and TaggedMarker that its two providers supply.
 */
package solreza.backend;

/**
 * DI実装クラス
 */
public final class ExecutorMarkerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider firmwareLoggingTagProvider;
    public final javax.inject.Provider cameraSessionProvider;

    /**
     * The session provider comes before the tag provider; a swap at the call site passes the
     * asserts and only fails as a ClassCastException inside get().
     */
    public ExecutorMarkerProvider(final DependencyModule dependencyModule,
        final javax.inject.Provider cameraSessionProvider,
        final javax.inject.Provider firmwareLoggingTagProvider) {
        assert cameraSessionProvider != null;
        this.cameraSessionProvider = cameraSessionProvider;

        assert firmwareLoggingTagProvider != null;
        this.firmwareLoggingTagProvider = firmwareLoggingTagProvider;
    }

    @Override
    public Object get() {
        return new FirmwareUpdateController2(
            (CameraServiceTaskExecutor) cameraSessionProvider.get(),
            (TaggedMarker) firmwareLoggingTagProvider.get());
    }
}
