/*
 * Dagger factory that wires twenty-seven dependency sources into a RemoteShootingController. The
 * constructor copies each source into the field with the same name, in parameter order, without
 * resolving any of them. get then calls every source once, casts each result to the type the
 * controller expects and passes the results by position. Most sources are held by their concrete
 * provider or factory types, and stateProvider, valueProvider and contextProvider use the plain
 * Provider interface. Nothing is cached, so each get call builds a new controller and asks every
 * source again.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenA;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenD;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenF;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenG;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenH;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenI;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenK;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenL;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenN;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenO;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenP;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenQ;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenS;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenT;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new RemoteShootingController from 27 providers on every call.
 */
public final class RemoteShootingControllerFactory implements Factory {
    /**
     * Supplies the first of the twenty-seven controller arguments, cast to RemoteShootingTokenJ in
     * get.
     */
    public final RemoteShootingTokenJProvider remoteUseCaseProvider;
    /**
     * Supplies the second controller argument, cast to LiveViewPipe; this is one of the three
     * plain Provider fields.
     */
    public final Provider stateProvider;
    /**
     * Supplies the third controller argument, cast to LiveviewMarker in get.
     */
    public final RemoteImageProvider cameraProvider;
    /**
     * Supplies the fourth controller argument, cast to CameraServiceTaskExecutor; this is a plain
     * Provider field.
     */
    public final Provider valueProvider;
    /**
     * Supplies the fifth controller argument, cast to RemoteShootingTokenQ in get.
     */
    public final RemoteShootingTokenQProvider remoteModeProvider;
    /**
     * Supplies the sixth controller argument, cast to RemoteShootingTokenD in get.
     */
    public final CameraRemoteSessionProvider remoteListProvider;
    /**
     * Supplies the seventh controller argument, cast to CameraConnectionMarker in get.
     */
    public final ConnectionHandlerProvider deviceProvider;
    /**
     * Supplies the eighth controller argument, cast to CameraHolder in get.
     */
    public final ConnectionBoundFactory sessionProvider;
    /**
     * Supplies the ninth controller argument, cast to TransferObserver in get.
     */
    public final RemoteProvider eventProvider;
    /**
     * Supplies the tenth controller argument. PowerZoomHandlerFactory returns a new
     * PowerZoomHandler on every get call, and that handler is cast here to EmptyMarkerInterfaceC,
     * so each controller gets its own handler.
     */
    public final PowerZoomHandlerFactory imageProvider;
    /**
     * Supplies the eleventh controller argument, cast to AutoTransferImageSizeSetting in get.
     */
    public final AutoTransferImageSizeSettingProvider liveViewProvider;
    /**
     * Supplies the twelfth controller argument, cast to RemoteShootingTokenI in get.
     */
    public final RemoteRepositoryProvider focusProvider;
    /**
     * Supplies the thirteenth controller argument, cast to RemoteShootingTokenF in get.
     */
    public final RemoteSettingsProvider shutterProvider;
    /**
     * Supplies the fourteenth controller argument, cast to RemoteShootingTokenS in get.
     */
    public final RemoteShootingTokenSProvider zoomProvider;
    /**
     * Supplies the fifteenth controller argument, cast to RemoteShootingTokenT in get.
     */
    public final RemoteSourceProvider exposureProvider;
    /**
     * Supplies the sixteenth controller argument, cast to RemoteShootingTokenG in get.
     */
    public final ExposureProgramModeUseCaseImplFactory recordingProvider;
    /**
     * Supplies the seventeenth controller argument. RemoteShootingUseCaseImplFactory builds a new
     * RemoteShootingUseCaseImpl on every get call, and that object is cast here to
     * RemoteShootingTokenA.
     */
    public final RemoteShootingUseCaseImplFactory captureProvider;
    /**
     * Supplies the eighteenth controller argument, cast to RemoteShootingTokenH in get.
     */
    public final ExposureRemainingGatewayFactory batteryProvider;
    /**
     * Supplies the nineteenth controller argument, cast to RemoteShootingTokenN in get.
     */
    public final CameraRemoteFactory storageProvider;
    /**
     * Supplies the twentieth controller argument, cast to Context; this is the third plain
     * Provider field.
     */
    public final Provider contextProvider;
    /**
     * Supplies the twenty-first controller argument, cast to ObservableMarker in get.
     */
    public final CameraSettingsProvider lensProvider;
    /**
     * Supplies the twenty-second controller argument, cast to RemoteShootingTokenP in get.
     */
    public final RemoteRepositoryFactory sensorProvider;
    /**
     * Supplies the twenty-third controller argument, cast to RemoteShootingTokenK in get.
     */
    public final MovieExposureIndexErrorMapperFactory menuProvider;
    /**
     * Supplies the twenty-fourth controller argument, cast to EventMarker3 in get.
     */
    public final MovieExposureCompensationRepositoryImplFactory timerProvider;
    /**
     * Supplies the twenty-fifth controller argument, cast to RemoteShootingTokenO in get.
     */
    public final RemoteStateProviderFactory gpsProvider;
    /**
     * Supplies the twenty-sixth controller argument, cast to RemoteShootingTokenL in get.
     */
    public final RemoteShootingTokenLProvider clockProvider;
    /**
     * Supplies the twenty-seventh and last controller argument, cast to CameraStateMarkerInterface
     * in get.
     */
    public final CameraStateMarkerProvider settingsProvider;
    
    /**
     * Always true, so none of the null checks below can throw and null providers are stored as
     * given.
     */
    private static final boolean assertionsOff = true;
    
    /**
     * The module argument is accepted but not stored.
     */
    public RemoteShootingControllerFactory(final DependencyModule module, final RemoteShootingTokenJProvider remoteUseCaseProvider, final Provider stateProvider, final RemoteImageProvider cameraProvider, final Provider valueProvider, final RemoteShootingTokenQProvider remoteModeProvider, final CameraRemoteSessionProvider remoteListProvider, final ConnectionHandlerProvider deviceProvider, final ConnectionBoundFactory sessionProvider, final RemoteProvider eventProvider, final PowerZoomHandlerFactory imageProvider, final AutoTransferImageSizeSettingProvider liveViewProvider, final RemoteRepositoryProvider focusProvider, final RemoteSettingsProvider shutterProvider, final RemoteShootingTokenSProvider zoomProvider, final RemoteSourceProvider exposureProvider, final ExposureProgramModeUseCaseImplFactory recordingProvider, final RemoteShootingUseCaseImplFactory captureProvider, final ExposureRemainingGatewayFactory batteryProvider, final CameraRemoteFactory storageProvider, final Provider contextProvider, final CameraSettingsProvider lensProvider, final RemoteRepositoryFactory sensorProvider, final MovieExposureIndexErrorMapperFactory menuProvider, final MovieExposureCompensationRepositoryImplFactory timerProvider, final RemoteStateProviderFactory gpsProvider, final RemoteShootingTokenLProvider clockProvider, final CameraStateMarkerProvider settingsProvider) {
        // Every check-and-assign pair below follows one pattern. Adding a dependency therefore
        // needs a new parameter, a new field, a new pair here and a new cast in get at the
        // matching position, or the controller receives its arguments out of place.
        if (!assertionsOff && remoteUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.remoteUseCaseProvider = remoteUseCaseProvider;
        if (!assertionsOff && stateProvider == null) {
            throw new AssertionError();
        }
        this.stateProvider = stateProvider;
        if (!assertionsOff && cameraProvider == null) {
            throw new AssertionError();
        }
        this.cameraProvider = cameraProvider;
        if (!assertionsOff && valueProvider == null) {
            throw new AssertionError();
        }
        this.valueProvider = valueProvider;
        if (!assertionsOff && remoteModeProvider == null) {
            throw new AssertionError();
        }
        this.remoteModeProvider = remoteModeProvider;
        if (!assertionsOff && remoteListProvider == null) {
            throw new AssertionError();
        }
        this.remoteListProvider = remoteListProvider;
        if (!assertionsOff && deviceProvider == null) {
            throw new AssertionError();
        }
        this.deviceProvider = deviceProvider;
        if (!assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsOff && eventProvider == null) {
            throw new AssertionError();
        }
        this.eventProvider = eventProvider;
        if (!assertionsOff && imageProvider == null) {
            throw new AssertionError();
        }
        this.imageProvider = imageProvider;
        if (!assertionsOff && liveViewProvider == null) {
            throw new AssertionError();
        }
        this.liveViewProvider = liveViewProvider;
        if (!assertionsOff && focusProvider == null) {
            throw new AssertionError();
        }
        this.focusProvider = focusProvider;
        if (!assertionsOff && shutterProvider == null) {
            throw new AssertionError();
        }
        this.shutterProvider = shutterProvider;
        if (!assertionsOff && zoomProvider == null) {
            throw new AssertionError();
        }
        this.zoomProvider = zoomProvider;
        if (!assertionsOff && exposureProvider == null) {
            throw new AssertionError();
        }
        this.exposureProvider = exposureProvider;
        if (!assertionsOff && recordingProvider == null) {
            throw new AssertionError();
        }
        this.recordingProvider = recordingProvider;
        if (!assertionsOff && captureProvider == null) {
            throw new AssertionError();
        }
        this.captureProvider = captureProvider;
        if (!assertionsOff && batteryProvider == null) {
            throw new AssertionError();
        }
        this.batteryProvider = batteryProvider;
        if (!assertionsOff && storageProvider == null) {
            throw new AssertionError();
        }
        this.storageProvider = storageProvider;
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsOff && lensProvider == null) {
            throw new AssertionError();
        }
        this.lensProvider = lensProvider;
        if (!assertionsOff && sensorProvider == null) {
            throw new AssertionError();
        }
        this.sensorProvider = sensorProvider;
        if (!assertionsOff && menuProvider == null) {
            throw new AssertionError();
        }
        this.menuProvider = menuProvider;
        if (!assertionsOff && timerProvider == null) {
            throw new AssertionError();
        }
        this.timerProvider = timerProvider;
        if (!assertionsOff && gpsProvider == null) {
            throw new AssertionError();
        }
        this.gpsProvider = gpsProvider;
        if (!assertionsOff && clockProvider == null) {
            throw new AssertionError();
        }
        this.clockProvider = clockProvider;
        if (!assertionsOff && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
    }
    
    /**
     * Every source is called exactly once per get call, in field order from remoteUseCaseProvider
     * to settingsProvider, because Java evaluates arguments left to right. A source that throws
     * leaves all later sources uncalled and no controller is built.
     */
    @Override
    public final Object get() {
        // Arguments must stay in the controller's parameter order; field names do not describe
        // what each provider supplies, so follow the casts. Each cast fails with a
        // ClassCastException if a binding yields another type.
        return new RemoteShootingController(
        		(RemoteShootingTokenJ)this.remoteUseCaseProvider.get(),
        		
        (LiveViewPipe)this.stateProvider.get(), 
                (LiveviewMarker)this.cameraProvider.get(), 
                (CameraServiceTaskExecutor)this.valueProvider.get(), 
                (RemoteShootingTokenQ)this.remoteModeProvider.get(), 
                (RemoteShootingTokenD)this.remoteListProvider.get(), 
                (CameraConnectionMarker)this.deviceProvider.get(), (CameraHolder)this.sessionProvider.get(), (TransferObserver)this.eventProvider.get(), (EmptyMarkerInterfaceC)this.imageProvider.get(), (AutoTransferImageSizeSetting)this.liveViewProvider.get(), (RemoteShootingTokenI)this.focusProvider.get(), (RemoteShootingTokenF)this.shutterProvider.get(), (RemoteShootingTokenS)this.zoomProvider.get(), (RemoteShootingTokenT)this.exposureProvider.get(), (RemoteShootingTokenG)this.recordingProvider.get(), (RemoteShootingTokenA)this.captureProvider.get(), (RemoteShootingTokenH)this.batteryProvider.get(), (RemoteShootingTokenN)this.storageProvider.get(), (Context)this.contextProvider.get(), (ObservableMarker)this.lensProvider.get(), (RemoteShootingTokenP)this.sensorProvider.get(), (RemoteShootingTokenK)this.menuProvider.get(), (EventMarker3)this.timerProvider.get(), (RemoteShootingTokenO)this.gpsProvider.get(), (RemoteShootingTokenL)this.clockProvider.get(), (CameraStateMarkerInterface)this.settingsProvider.get());
    }
}
