/*
 * Hosts a bound Android service that, when created, builds a large graph of providers and takes
 * from it the binder it hands to clients plus five objects it keeps in fields. Each start command
 * begins Clm product registration if the camera list query returns entries, and starts uploads if
 * the auto-upload setting is on. It also saves a notification builder made from the intent extras
 * and starts CameraService, in the foreground when the intent asks for it. On a foreground
 * time-out it sets a flag on a state object it shares with the graph, posts the saved notification
 * and stops both services. Every callback after onCreate reads fields that onCreate fills, and the
 * static instance is live only between onCreate and onDestroy.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import app.notify.NotificationChannels;
import app.notify.IntentExtras;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.belvelia.solreza.cmru.backend.presentation.services.BaseService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import solreza.backend.AggregateServiceProvider;
import solreza.backend.ApplicationContextProvider;
import solreza.backend.BackendComponentProvider;
import solreza.backend.CacheStoreProvider;
import solreza.backend.CacheStoreTaskProvider;
import solreza.backend.CameraConnectionState2;
import solreza.backend.CameraConnectionStateProvider;
import solreza.backend.CameraContextProvider;
import solreza.backend.CameraContextTaskProvider;
import solreza.backend.CameraDataBundleProvider;
import solreza.backend.CameraDataBundleReaderProvider;
import solreza.backend.CameraDataCacheProvider;
import solreza.backend.CameraDataIndexProvider;
import solreza.backend.CameraDataQueueProvider;
import solreza.backend.CameraDataSourceProvider;
import solreza.backend.CameraDataStoreProvider;
import solreza.backend.CameraEventSourceProvider;
import solreza.backend.CameraEventTaskProvider;
import solreza.backend.CameraListQuery;
import solreza.backend.CameraNotificationProvider;
import solreza.backend.PresetManagerFactory;
import solreza.backend.CameraSessionServiceProvider;
import solreza.backend.ClientCommandRepositoryProvider;
import solreza.backend.ClientCommandTaskProvider;
import solreza.backend.ClientQueryRepositoryProvider;
import solreza.backend.ClientQueryTaskProvider;
import solreza.backend.ClientSessionRepositoryProvider;
import solreza.backend.ClmClientProvider;
import solreza.backend.ClmRegistrationProvider;
import solreza.backend.CombinedProvider2;
import solreza.backend.CombinedSourceProvider;
import solreza.backend.CombinedTaskProvider;
import solreza.backend.CombinedTaskSetProvider;
import solreza.backend.CompositeProviderFactory;
import solreza.backend.CompositeSourceProvider;
import solreza.backend.NetworkCallbackManagerFactory;
import solreza.backend.ResidenceSettingRepositoryFactory;
import solreza.backend.ContextBoundRepositoryProvider;
import solreza.backend.ContextBoundTaskProvider;
import solreza.backend.ContextBoundWrapperProvider;
import solreza.backend.ContextDependentProviderFactory;
import solreza.backend.ContextUseCaseProvider;
import solreza.backend.ContextualManagerProvider;
import solreza.backend.ContextualManagerTaskProvider;
import solreza.backend.DefaultInstanceFactory;
import solreza.backend.RegisteredCameraRepositoryFactory;
import solreza.backend.DefaultInstanceWrapperProvider;
import solreza.backend.DefaultObjectProvider;
import solreza.backend.DependencyModule2;
import solreza.backend.DeviceStorageProvider;
import solreza.backend.DeviceStorageTaskProvider;
import solreza.backend.DualSettingsProvider;
import solreza.backend.EmptyProvider;
import solreza.backend.EmptyTaskProvider;
import solreza.backend.EndpointRepositoryProvider;
import solreza.backend.EndpointRequestProvider;
import solreza.backend.EndpointServiceProvider;
import solreza.backend.EndpointServiceTaskProvider;
import solreza.backend.EndpointSourceProvider;
import solreza.backend.EndpointTaskProvider;
import solreza.backend.ImageFactoryProvider;
import solreza.backend.ImageRepositoryProvider;
import solreza.backend.ImageTransferCallback;
import solreza.backend.ImageUploadManager;
import solreza.backend.LocalStoreProvider;
import solreza.backend.LocalStoreTaskProvider;
import solreza.backend.LoggerFactory;
import solreza.backend.LoggerTaskProvider;
import solreza.backend.NpnsServiceFactory;
import solreza.backend.PairedDataProvider;
import solreza.backend.PairedProvider;
import solreza.backend.PrimarySourceProvider;
import solreza.backend.ProviderBinding;
import solreza.backend.ProviderFactory;
import solreza.backend.BackendServiceFactory;
import solreza.backend.RegistrationDependencyProvider;
import solreza.backend.RegistryProvider;
import solreza.backend.RemoteServiceProvider;
import solreza.backend.SecondaryComponent;
import solreza.backend.SecondaryComponentProvider;
import solreza.backend.EmptyStubFactory;
import solreza.backend.ServiceProviderFactory;
import solreza.backend.SessionInfoProvider;
import solreza.backend.SessionProvider;
import solreza.backend.SessionProvider2;
import solreza.backend.SessionProviderFactory;
import solreza.backend.SessionStateProvider;
import solreza.backend.SessionTaskProvider;
import solreza.backend.SettingsDefaultsProvider;
import solreza.backend.SettingsStoreProvider;
import solreza.backend.SharedClientProvider;
import solreza.backend.SharedClientTaskProvider;
import solreza.backend.SharedDependencyProvider;
import solreza.backend.SharedObjectProvider;
import solreza.backend.SharedObjectTaskProvider;
import solreza.backend.SharedObjectWrapperProvider;
import solreza.backend.SharedObjectWrapperTaskProvider;
import solreza.backend.StandaloneRequestProvider;
import solreza.backend.StandaloneRequestTaskProvider;
import solreza.backend.StandaloneStoreProvider;
import solreza.backend.StandaloneStoreTaskProvider;
import solreza.backend.StorageNpnsProvider;
import solreza.backend.StorageSessionRepositoryProvider;
import solreza.backend.StorageSessionTaskProvider;
import solreza.backend.ThumbnailLoaderFactory;
import solreza.backend.UploadQueueProvider;
import solreza.backend.UploadQueueReaderProvider;
import solreza.backend.UploadQueueServiceProvider;
import solreza.backend.UploadTaskProvider;
import solreza.backend.WebClientProvider;
import solreza.backend.WebClientSessionProvider;
import solreza.backend.WebClientStorageProvider;
import solreza.backend.WebClmFactory;
import solreza.backend.WebNpnsSessionProvider;
import solreza.backend.WebServiceBinder;
import solreza.backend.WebServiceProvider;
import solreza.backend.WebSettingsRepository;
import solreza.backend.WebSettingsRepositoryImpl;
import solreza.backend.WebSettingsRepositoryProvider;
import solreza.backend.WrappedClientTaskProvider;

public class WebService extends BaseService {

    /**
     * Static logger for this class; BaseService.logger and SecondaryComponent.logger are separate
     * loggers that are also used in a few places below.
     */
    public static final BackendLogger logger2 = new BackendLogger(WebService.class);
    /**
     * Set as the first step of onCreate and cleared as the last step of onDestroy, so it is null
     * whenever no service object is alive.
     */
    public static WebService instance = null;
    /**
     * Comes from the RemoteServiceProvider node (holder71); onStartCommand starts uploads through
     * it and onDestroy pauses them.
     */
    public ImageUploadManager connectionManager;
    /**
     * Comes from the root RegistryProvider node (holder121); every onBind call returns this same
     * object.
     */
    public WebServiceBinder binder;
    /**
     * Comes from the CompositeProviderFactory node (holder43) and is declared as
     * ImageTransferCallback, but onStartCommand casts it to CameraListQuery, so the runtime object
     * must implement both types.
     */
    public ImageTransferCallback kfHolder;
    /**
     * Comes from the scoped SecondaryComponentProvider node (holder50); it owns the registering
     * flag, the registration thread, the registration controller and the retry alarm used by
     * onStartCommand and onDestroy.
     */
    public SecondaryComponent productRegistrar;
    /**
     * onStartCommand casts this to WebSettingsRepositoryImpl to read the auto-upload setting, so
     * the repository that holder58 yields must be that implementation.
     */
    public WebSettingsRepository preferences;
    /**
     * Comes from a DoubleCheck node (holder70), so every node that calls get on that provider,
     * including RemoteServiceProvider and RegistryProvider, receives this same object.
     * connectionFlag written here is therefore visible to them: onTimeout sets it to true and each
     * onStartCommand sets it back to false.
     */
    public CameraConnectionState2 foregroundTimeoutState;
    /**
     * Stays null until an onStartCommand arrives with extras; showFgsTimeoutNotification posts
     * nothing while it is null, and a later start that has extras replaces it.
     */
    public Notification.Builder foregroundNotificationBuilder = null;

    /**
     * Returns null before onCreate runs and after onDestroy; during onCreate it already returns
     * this object while the fields are still being filled.
     */
    public static WebService getWebService() {
        return instance;
    }

    @Override
    public int getServiceType() {
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger2.d("onBind WebService.");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger2.d("onUnbind WebService.");
        return false;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        logger2.d("onTaskRemoved WebService.");
        this.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Published before the graph is built, so getWebService can return this object while
        // binder and the other fields are still null.
        instance = this;

        // Wire up the dependency graph backing the web service binder
        ProviderBinding providerBinding = (ProviderBinding)(((BackendComponentProvider) getApplication()).getBackendApplicationComponent());
        // One module object is passed as the first argument to every node in the graph.
        DependencyModule2 providerModule = new DependencyModule2();
        // Each Provider from DoubleCheck.provider is read later through get(). Plain providers are passed directly
        // to the nodes that use them.
        Provider holder = DoubleCheck.provider(new ApplicationContextProvider(providerModule, providerBinding.provider));
        // DoubleCheck.provider caches: the first get builds the object and every later get returns
        // it. So the web client node (holder3) and the NPNS session node (holder4) both get the
        // same thumbnail loader.
        Provider holder2 = DoubleCheck.provider(new ThumbnailLoaderFactory(providerModule, providerBinding.provider, holder));
        Provider holder3 = DoubleCheck.provider(new WebClientProvider(providerModule, holder2));
        Provider holder4 = DoubleCheck.provider(new WebNpnsSessionProvider(providerModule, providerBinding.provider, holder2));
        Provider holder5 = DoubleCheck.provider(new DeviceStorageProvider(providerModule, providerBinding.provider));
        // clientStorage and clientSession are not wrapped in DoubleCheck, and each of them is
        // handed to both RemoteServiceProvider and AggregateServiceProvider.
        WebClientStorageProvider clientStorage = new WebClientStorageProvider(providerModule, holder3, holder4, holder5);
        WebClientSessionProvider clientSession = new WebClientSessionProvider(providerModule, holder3, holder4);
        Provider holder6 = DoubleCheck.provider(new SessionProvider(providerModule));
        // Most of the task-style nodes that follow take this node as their last argument, and each
        // of them pairs it with one cached repository node.
        SharedDependencyProvider holder7 = new SharedDependencyProvider(providerModule);
        SessionTaskProvider holder10 = new SessionTaskProvider(providerModule, holder6, holder7);
        Provider holder12 = DoubleCheck.provider(new StandaloneStoreProvider(providerModule));
        StandaloneStoreTaskProvider holder13 = new StandaloneStoreTaskProvider(providerModule, holder12, holder7);
        Provider holder15 = DoubleCheck.provider(new LocalStoreProvider(providerModule));
        LocalStoreTaskProvider holder16 = new LocalStoreTaskProvider(providerModule, holder15, holder7);
        Provider holder17 = DoubleCheck.provider(new LoggerFactory(providerModule));
        LoggerTaskProvider holder18 = new LoggerTaskProvider(providerModule, holder17, holder7);
        Provider holder20 = DoubleCheck.provider(new ImageRepositoryProvider(providerModule, holder3));
        ImageFactoryProvider holder21 = new ImageFactoryProvider(providerModule, holder20, holder7);
        Provider holder22 = DoubleCheck.provider(new CacheStoreProvider(providerModule));
        CacheStoreTaskProvider holder23 = new CacheStoreTaskProvider(providerModule, holder22, holder7);
        Provider holder25 = DoubleCheck.provider(new ClientSessionRepositoryProvider(providerModule, holder3));
        SessionProvider2 holder26 = new SessionProvider2(providerModule, holder25, holder7);
        Provider holder28 = DoubleCheck.provider(new ClientQueryRepositoryProvider(providerModule, holder3));
        ClientQueryTaskProvider holder29 = new ClientQueryTaskProvider(providerModule, holder28, holder7);
        Provider holder31 = DoubleCheck.provider(new ClientCommandRepositoryProvider(providerModule, holder3));
        ClientCommandTaskProvider holder32 = new ClientCommandTaskProvider(providerModule, holder31, holder7);
        // The storage settings node (holder34) is used by both the storage session repository and
        // the storage NPNS node (holder64), so both get one cached settings object.
        Provider holder34 = DoubleCheck.provider(new StorageSettingsProvider(providerModule));
        Provider holder35 = DoubleCheck.provider(new StorageSessionRepositoryProvider(providerModule, holder34, holder4, holder3, holder5));
        StorageSessionTaskProvider holder36 = new StorageSessionTaskProvider(providerModule, holder35, holder7);
        Provider holder38 = DoubleCheck.provider(new BackendServiceFactory(providerModule, holder3));
        WrappedClientTaskProvider holder39 = new WrappedClientTaskProvider(providerModule, holder38, holder7);
        Provider holder41 = DoubleCheck.provider(new CompositeSourceProvider(providerModule));
        Provider holder42 = DoubleCheck.provider(new SessionInfoProvider(providerModule));
        // holder43 combines the composite source and session info nodes. It feeds the registration
        // dependencies and is also read directly into kfHolder.
        CompositeProviderFactory holder43 = new CompositeProviderFactory(providerModule, holder41, holder42);
        Provider holder45 = DoubleCheck.provider(new ClmClientProvider(providerModule, holder3));
        WebClmFactory holder46 = new WebClmFactory(providerModule, holder45, holder7);
        // The registration chain runs from the registered camera repository through its wrapper
        // and the dependency node to SecondaryComponentProvider (holder50), which becomes
        // productRegistrar.
        RegisteredCameraRepositoryFactory holder47 = new RegisteredCameraRepositoryFactory(providerModule);
        DefaultInstanceWrapperProvider holder48 = new DefaultInstanceWrapperProvider(providerModule, holder47);
        RegistrationDependencyProvider holder49 = new RegistrationDependencyProvider(providerModule, holder43, holder46, holder48);
        Provider contextHolder = DoubleCheck.provider(new ContextDependentProviderFactory(providerModule, providerBinding.provider));
        // Cached so that productRegistrar and ClmRegistrationProvider (holder93) work on one
        // SecondaryComponent instance.
        Provider holder50 = DoubleCheck.provider(new SecondaryComponentProvider(providerModule, holder49, contextHolder, providerBinding.provider));
        PrimarySourceProvider holder51 = new PrimarySourceProvider(providerModule);
        ProviderFactory holder52 = new ProviderFactory(providerModule);
        CombinedSourceProvider holder53 = new CombinedSourceProvider(providerModule, holder51, holder52);
        Provider holder54 = DoubleCheck.provider(new SettingsStoreProvider(providerModule));
        Provider holder55 = DoubleCheck.provider(new SettingsDefaultsProvider(providerModule));
        Provider holder56 = DoubleCheck.provider(new ResidenceSettingRepositoryFactory(providerModule, providerBinding.provider));
        ContextBoundWrapperProvider holder57 = new ContextBoundWrapperProvider(providerModule, holder56);
        // Combines the settings store, the settings defaults and the residence-setting wrapper;
        // this is the node that preferences is read from.
        WebSettingsRepositoryProvider holder58 = new WebSettingsRepositoryProvider(providerModule, holder54, holder55, holder57);
        // The upload queue node (holder60) feeds both the queue service used by
        // RemoteServiceProvider and the queue reader used by the upload task node.
        Provider holder60 = DoubleCheck.provider(new UploadQueueProvider(providerModule));
        Provider holder61 = DoubleCheck.provider(new EmptyStubFactory(providerModule));
        UploadQueueServiceProvider holder62 = new UploadQueueServiceProvider(providerModule, holder60, holder61);
        UploadQueueReaderProvider holder63 = new UploadQueueReaderProvider(providerModule, holder60);
        Provider holder64 = DoubleCheck.provider(new StorageNpnsProvider(providerModule, holder34, holder4));
        ContextUseCaseProvider holder65 = new ContextUseCaseProvider(providerModule, providerBinding.provider);
        UploadTaskProvider holder66 = new UploadTaskProvider(providerModule, holder63, holder64, holder65, holder7);
        Provider holder68 = DoubleCheck.provider(new WebServiceProvider(providerModule, providerBinding.provider));
        Provider holder69 = DoubleCheck.provider(new NetworkCallbackManagerFactory(providerModule, providerBinding.provider));
        Provider holder70 = DoubleCheck.provider(new CameraConnectionStateProvider(providerModule));
        // Collects the source, settings, upload queue, upload task, storage session, client
        // storage and session, web service, network callback, context and connection-state nodes.
        // Its cached result becomes connectionManager and also feeds the aggregate and paired data
        // nodes.
        Provider holder71 = DoubleCheck.provider(new RemoteServiceProvider(providerModule, holder53, holder58, holder62, holder66, holder36, clientStorage, holder68, holder69, providerBinding.provider, holder70, clientSession));
        // The shared object node (holder72) is the common base of the contextual manager,
        // combined, paired, shared client and wrapper nodes that follow.
        Provider holder72 = DoubleCheck.provider(new SharedObjectProvider(providerModule));
        SharedObjectTaskProvider sharedObjectTask = new SharedObjectTaskProvider(providerModule, holder72);
        DeviceStorageTaskProvider holder73 = new DeviceStorageTaskProvider(providerModule, holder5, holder7);
        Provider holder74 = DoubleCheck.provider(new ContextualManagerProvider(providerModule, holder72, providerBinding.provider));
        ContextualManagerTaskProvider holder75 = new ContextualManagerTaskProvider(providerModule, holder74, holder7);
        Provider holder76 = DoubleCheck.provider(new CombinedProvider2(providerModule, holder72, holder3));
        CombinedTaskProvider holder77 = new CombinedTaskProvider(providerModule, holder76, holder7);
        Provider holder78 = DoubleCheck.provider(new PairedProvider(providerModule, holder72, holder3));
        SessionProviderFactory holder79 = new SessionProviderFactory(providerModule, holder78, holder7);
        Provider holder80 = DoubleCheck.provider(new SharedClientProvider(providerModule, holder72, holder3));
        SharedClientTaskProvider holder81 = new SharedClientTaskProvider(providerModule, holder80, holder7);
        Provider holder82 = DoubleCheck.provider(new SharedObjectWrapperProvider(providerModule, holder72));
        SharedObjectWrapperTaskProvider holder83 = new SharedObjectWrapperTaskProvider(providerModule, holder82, holder7);
        // The endpoint source node (holder84) is the common base of the repository, service and
        // request nodes. The service and request nodes also depend on ServiceProviderFactory,
        // which is built from the application-context node.
        Provider holder84 = DoubleCheck.provider(new EndpointSourceProvider(providerModule));
        Provider holder85 = DoubleCheck.provider(new EndpointRepositoryProvider(providerModule, holder84));
        EndpointTaskProvider holder86 = new EndpointTaskProvider(providerModule, holder85, holder7);
        Provider holder87 = DoubleCheck.provider(new ServiceProviderFactory(providerModule, providerBinding.provider, holder));
        Provider holder88 = DoubleCheck.provider(new EndpointServiceProvider(providerModule, holder84, holder87));
        EndpointServiceTaskProvider holder89 = new EndpointServiceTaskProvider(providerModule, holder88, holder7);
        Provider holder90 = DoubleCheck.provider(new EndpointRequestProvider(providerModule, holder84, holder87));
        DualSettingsProvider holder91 = new DualSettingsProvider(providerModule, holder90, holder7);
        // Gathers the task nodes built above, together with the registration, remote service and
        // shared object nodes, into one cached node that the root registry consumes.
        Provider holder92 = DoubleCheck.provider(new AggregateServiceProvider(providerModule, clientStorage, clientSession, holder10, holder13, holder16, holder18, holder21, holder23, holder26, holder29, holder32, holder36, holder39, holder50, holder71, sharedObjectTask, holder73, holder75, holder77, holder79, holder81, holder83, holder86, holder89, holder91));
        Provider holder93 = DoubleCheck.provider(new ClmRegistrationProvider(providerModule, holder46, holder50));
        Provider holder94 = DoubleCheck.provider(new PairedDataProvider(providerModule, holder71, holder57));
        Provider holder95 = DoubleCheck.provider(new ContextBoundRepositoryProvider(providerModule, holder57));
        ContextBoundTaskProvider holder96 = new ContextBoundTaskProvider(providerModule, holder95, holder7);
        Provider holder98 = DoubleCheck.provider(new StandaloneRequestProvider(providerModule));
        StandaloneRequestTaskProvider holder99 = new StandaloneRequestTaskProvider(providerModule, holder98, holder7);
        Provider holder100 = DoubleCheck.provider(new CombinedTaskSetProvider(providerModule, holder96, holder99));
        // The six camera data nodes feed the bundle node (holder107). Several of them are also
        // passed one by one to the session service and preset manager nodes.
        Provider holder101 = DoubleCheck.provider(new CameraDataSourceProvider(providerModule));
        Provider holder102 = DoubleCheck.provider(new CameraDataCacheProvider(providerModule));
        Provider holder103 = DoubleCheck.provider(new CameraDataStoreProvider(providerModule));
        Provider holder104 = DoubleCheck.provider(new CameraDataIndexProvider(providerModule));
        Provider holder105 = DoubleCheck.provider(new CameraDataQueueProvider(providerModule));
        Provider holder106 = DoubleCheck.provider(new DefaultObjectProvider(providerModule));
        CameraDataBundleProvider holder107 = new CameraDataBundleProvider(providerModule, holder101, holder102, holder103, holder104, holder105, holder106);
        Provider holder108 = DoubleCheck.provider(new CameraContextProvider(providerModule, holder57));
        CameraContextTaskProvider holder109 = new CameraContextTaskProvider(providerModule, holder108, holder7);
        SessionStateProvider holder110 = new SessionStateProvider(providerModule);
        CameraDataBundleReaderProvider holder111 = new CameraDataBundleReaderProvider(providerModule, holder107);
        Provider holder112 = DoubleCheck.provider(new EmptyProvider(providerModule));
        EmptyTaskProvider holder113 = new EmptyTaskProvider(providerModule, holder112, holder7);
        Provider holder114 = DoubleCheck.provider(new DefaultInstanceFactory(providerModule));
        CameraSessionServiceProvider holder115 = new CameraSessionServiceProvider(providerModule, holder107, holder113, holder105, holder104, holder102, holder114, providerBinding.provider);
        Provider holder116 = DoubleCheck.provider(new CameraEventSourceProvider(providerModule));
        CameraEventTaskProvider holder117 = new CameraEventTaskProvider(providerModule, holder116, holder107, holder7);
        // Builds the camera notification node from the camera context task, session state, bundle
        // reader, session service, bundle, default instance and event task nodes.
        CameraNotificationProvider holder118 = new CameraNotificationProvider(providerModule, holder109, holder110, holder111, holder115, holder107, holder114, holder117);
        PresetManagerFactory holder119 = new PresetManagerFactory(providerModule, providerBinding.provider, holder110, holder114, holder105, holder106, holder104, holder102, holder103, holder101, holder111);
        Provider holder120 = DoubleCheck.provider(new NpnsServiceFactory(providerModule, holder107, holder118, holder119));
        // The root node combines the aggregate, Clm registration, paired data, task set, NPNS
        // service and connection-state nodes; its result is the binder.
        Provider holder121 = DoubleCheck.provider(new RegistryProvider(providerModule, holder92, holder93, holder94, holder100, holder120, holder70));
        // Every cast below must match what its node yields, or a ClassCastException ends onCreate
        // before the remaining fields are set.
        binder = (WebServiceBinder) holder121.get();
        // holder50, holder71 and holder70 are DoubleCheck nodes, so these fields hold the same
        // instances that the graph hands to its other consumers.
        productRegistrar = (SecondaryComponent) holder50.get();
        kfHolder = (ImageTransferCallback) holder43.get();
        connectionManager = (ImageUploadManager) holder71.get();
        // holder58 is not wrapped in DoubleCheck, so this get is the one that yields the
        // repository kept in preferences.
        preferences = (WebSettingsRepository) holder58.get();
        foregroundTimeoutState = (CameraConnectionState2) holder70.get();
        // Writes the fixed endpoint strings to the debug log once per creation.
        outputDebugLog();

        // secondaryNotificationId is the id that showFgsTimeoutNotification posts under, so a
        // time-out notice left by an earlier service object is removed when a new one is created.
        cancelFgsTimeoutNotification();
    }

    @Override
    public void onDestroy() {
        // Uploads are paused and registration is halted before BaseService tears down; instance is
        // cleared last so getWebService keeps returning this object until cleanup ends.
        logger2.d("onDestroy WebService.");
        this.connectionManager.pauseUpload();
        SecondaryComponent registrator = this.productRegistrar;
        registrator.registrationController.stop();
        // Cancelling the retry alarm keeps a pending retry from starting registration again after
        // the service is gone.
        registrator.cancelRetryAlarm();
        super.onDestroy();
        instance = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger2.d("start WebService.");
        // A new start clears the time-out flag that onTimeout may have set on the shared state
        // object.
        this.foregroundTimeoutState.connectionFlag = false;

        // Registration is attempted only when the camera list query returns at least one entry;
        // with an empty list this whole step is skipped.
        if (((CameraListQuery)this.kfHolder).queryPreferences().size() > 0) {
            SecondaryComponent registrator = this.productRegistrar;
            // The registering flag stops a second registration thread from starting while one is
            // already running; only a log line is written in that case.
            if (registrator.registering) {
                SecondaryComponent.logger.t("Clm registering product...");
            } else {
                SecondaryComponent.logger.t("start Clm register product...");
                // The pending retry alarm is cancelled before a new thread starts, so the alarm
                // cannot also start a registration.
                registrator.cancelRetryAlarm();
                registrator.startRegistrationThread();
            }
        }

        // Uploads are started only when auto-upload is enabled; when it is disabled nothing here
        // stops an upload that is already running.
        if (((WebSettingsRepositoryImpl) this.preferences).getAutoUploadSetting().isEnable())
        {
            this.connectionManager.startUpload();
        }

        // BaseService updates its own notification from the intent before the builder below is
        // made. The builder is only saved here and is posted later, by showFgsTimeoutNotification.
        super.updateNotification(intent);

        if (intent != null)
        {
            Bundle extras = intent.getExtras();
            // With no extras the builder keeps whatever an earlier start stored, or stays null.
            if (extras != null)
            {
                Bitmap notificationLargeIcon, notificationSmallIcon;
                PendingIntent notificationIntent;
                // On API 33 and higher, the typed accessors in IntentExtras are used. Older
                // releases read the same three keys through the untyped getParcelable(String).
                if (Build.VERSION.SDK_INT >= 33)
                {
                    notificationLargeIcon = (Bitmap) IntentExtras.getBigPitchHeight(extras);
                    notificationSmallIcon = (Bitmap) IntentExtras.getColorTheme(extras);
                    notificationIntent = (PendingIntent) IntentExtras.getPendingIntent(extras);
                }
                else
                {
                    notificationLargeIcon = (Bitmap) extras.getParcelable("notificationLargeIcon");
                    notificationSmallIcon = (Bitmap) extras.getParcelable("notificationSmallIcon");
                    notificationIntent = (PendingIntent) extras.getParcelable("notificationIntent");
                }
                // A key that is absent from the extras yields null, and that null is passed to the
                // builder as is.
                String notificationMessage10 = extras.getString("notificationMessage10");
                String notificationTitle = extras.getString("notificationTitle");

                Icon smallIcon = Icon.createWithBitmap(notificationSmallIcon);
                // setAutoCancel(true) makes a tap on the posted time-out notice dismiss it after
                // its content intent is sent.
                this.foregroundNotificationBuilder = new Notification.Builder(this)
                        .setContentTitle(notificationTitle)
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(notificationLargeIcon)
                        .setContentText(notificationMessage10)
                        .setStyle(new Notification.BigTextStyle().setBigContentTitle(notificationTitle).bigText(notificationMessage10))
                        .setContentIntent(notificationIntent)
                        .setAutoCancel(true);

                // From API 26 notifications need a channel, and the helper assigns the service
                // channel to this builder.
                if (Build.VERSION.SDK_INT >= 26)
                {
                    NotificationChannels.setServiceChannelId(this.foregroundNotificationBuilder);
                }
            }
        }

        // On API 26 and higher the extras are copied to CameraService, and the intent decides
        // whether that service is started in the foreground.
        if(Build.VERSION.SDK_INT>=26) {
            Intent cameraServiceIntent = new Intent(this.getApplicationContext(), CameraService.class);
            if (intent == null) {
                logger2.t("onStartCommand:intent == null");
            } else {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    cameraServiceIntent.putExtras(extras);
                }
            }

            // isForeground is true only when the extras hold a short "LaunchAsForeground" equal to
            // 1. A missing key reads as the default 0, and a value of 2 also gives false, so both
            // lead to a plain startService.
            boolean isForeground = false;
            if (intent == null) {
                BaseService.logger.t("isLaunchedAsForeground:intent == null");
            } else {
                // getShort returns a primitive short that is boxed to a Short for equals, which
                // compares values: a stored 1 gives true and a stored 0 gives false.
                Short flag = 1;
                Bundle extras = intent.getExtras();
                if (extras != null && flag.equals(extras.getShort("LaunchAsForeground", (short) 0))) {
                    isForeground = true;
                }
            }

            if (isForeground) {
                // The service marks itself as foreground through BaseService before CameraService
                // is started as a foreground service.
                this.setForegroundService(true);
                NotificationChannels.startForegroundService(this, cameraServiceIntent);
            } else {
                this.startService(cameraServiceIntent);
            }
        }else{
            // Below API 26 no extras are forwarded and CameraService is always started as a plain
            // service.
            Intent cameraServiceIntent = new Intent(this.getApplicationContext(), CameraService.class);
            this.startService(cameraServiceIntent);
        }

        // The result from BaseService is returned unchanged and sets the restart behaviour for
        // this start.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onTimeout(final int startId, final int fgsType) {
        // Called by the system when a foreground service reaches its time limit. The flag is set
        // first so that objects sharing the state see the time-out, then the notice is posted,
        // then CameraService is stopped, foreground mode is dropped and the service stops itself.
        foregroundTimeoutState.connectionFlag = true;
        showFgsTimeoutNotification();
        this.stopService(new Intent(this.getApplicationContext(), CameraService.class));
        this.setForegroundService(false);
        this.stopSelf();
    }

    public void cancelFgsTimeoutNotification(){
        // getSystemService may return null here, and in that case nothing is cancelled.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(secondaryNotificationId);
        }
    }

    public void showFgsTimeoutNotification(){
        // Posts nothing until an onStartCommand with extras has stored a builder. The notice
        // reuses the title, text, icons and intent from the most recent such start.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && foregroundNotificationBuilder != null) {

            // refresh the timestamp
            foregroundNotificationBuilder.setWhen(System.currentTimeMillis());

            // rebuild notification
            Notification fgsTimeoutNotification = foregroundNotificationBuilder.build();

            // send notification
            notificationManager.notify(secondaryNotificationId, fgsTimeoutNotification);
        }
    }

    public void outputDebugLog() {
        // These log fixed string constants under the key names shown; they do not read any setting
        // at runtime.
        logger2.d("WEB_CLM_URL = %s", "https://registration.example/");
        logger2.d("WEB_NIS_AUTH_URL = %s", "https://auth.example/");
        logger2.d("WEB_NIS_UPLOAD_URL = %s", "https://upload.example/");
        logger2.d("WEB_NMS_URL = %s", "https://messages.example/");
        logger2.d("WEB_NMS_URL_CH = %s", "https://messages-cn.example/");
        logger2.d("WEB_NPNS_URL = %s", "https://push.example/");
        logger2.d("WEB_NPNS_URL_CH = %s", "https://push-cn.example/");
    }


}
