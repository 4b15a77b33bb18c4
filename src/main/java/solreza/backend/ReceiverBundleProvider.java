/*
 * Injection factory for RemoteShootingSessionBundle. It stores four concrete factories, and on
 * each get() it takes one object from each, casts them, and passes them to a new bundle. Objects
 * are resolved only when get() runs.
 */
package solreza.backend;

public final class ReceiverBundleProvider
        implements dagger.internal.Factory {
    /**
     * Set to true in the static block, so none of the constructor's null checks can throw; a null
     * factory surfaces as NullPointerException in get().
     */
    private static final boolean assertionsOff;
    public final KrProvider secondProvider;
    public final CameraInteractorFactory firstProvider;
    public final CameraBtcCooperationManagerFactory thirdProvider;
    public final WrapperFactory fourthProvider;

    static {
        assertionsOff = true;
    }

    /**
     * Fields are named by the order get() reads them, not by parameter order. The second
     * parameter, cameraInteractorFactory, becomes firstProvider, and the third, krFactory, becomes
     * secondProvider.
     */
    public ReceiverBundleProvider(final DependencyModule dependencies2,
                                  final CameraInteractorFactory cameraInteractorFactory,
                                  final KrProvider krFactory,
                                  final CameraBtcCooperationManagerFactory cameraConnectionFactory,
                                  final WrapperFactory wrapperFactory) {
        if (!assertionsOff && cameraInteractorFactory == null) {
            throw new AssertionError();
        }
        this.firstProvider = cameraInteractorFactory;
        if (!assertionsOff && krFactory == null) {
            throw new AssertionError();
        }
        this.secondProvider = krFactory;
        if (!assertionsOff && cameraConnectionFactory == null) {
            throw new AssertionError();
        }
        this.thirdProvider = cameraConnectionFactory;
        if (!assertionsOff && wrapperFactory == null) {
            throw new AssertionError();
        }
        this.fourthProvider = wrapperFactory;
    }

    @Override
    public final Object get() {
        // Results are fetched first through fourth and passed in that order. A factory returning
        // an unexpected type fails with ClassCastException before the bundle is created.
        final StateMarker2 cameraInteractor = (StateMarker2) this.firstProvider.get();
        final ProviderHolder providerHolder = (ProviderHolder) this.secondProvider.get();
        final TaskMarker cameraImageManagerHolder = (TaskMarker) this.thirdProvider.get();
        final AutoLinkModeStore2 btcCooperationModeSettingRepository = (AutoLinkModeStore2) this.fourthProvider.get();

        return new RemoteShootingSessionBundle(cameraInteractor, providerHolder, cameraImageManagerHolder, btcCooperationModeSettingRepository);
    }
}
