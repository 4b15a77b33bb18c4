/*
 * Starts device location updates whose rate and precision follow a camera location accuracy level.
 * startLocationUpdates first checks location permission and removes any earlier registration. It
 * then uses HIGH for Wi-Fi camera links and the stored accuracy otherwise, and builds a
 * LocationRequest from four static tables. Finally it registers a fresh callback with the
 * LocationClient. The locationRequest and locationCallback fields carry state between calls: once
 * both are set, the next call removes the old callback first, so this path keeps only one callback
 * registered.
 */
package solreza.backend;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryListener;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import compat.Checker;
import locationapi.LocationClient;
import locationapi.LocationDefaults;
import serviceclient.ExceptionMapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class LocationUpdateManager implements LocationRepositoryMarker {
    /**
     * Priority value per accuracy. MIDDLE and LOW share 102, so those two differ only in interval,
     * fastest interval and displacement.
     */
    public static final HashMap<CameraLocationAccuracy, Integer> ACCURACY_PRIORITY_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(CameraLocationAccuracy.HIGH, Integer.valueOf(100)),
            MapUtil.newEntry(CameraLocationAccuracy.MIDDLE, Integer.valueOf(102)),
            MapUtil.newEntry(CameraLocationAccuracy.LOW, Integer.valueOf(102))
    }));
    /**
     * Interval per accuracy, rising from 120000 for HIGH to 600000 for LOW.
     */
    public static final HashMap<CameraLocationAccuracy, Integer> INTERVAL_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(CameraLocationAccuracy.HIGH, Integer.valueOf(120000)),
            MapUtil.newEntry(CameraLocationAccuracy.MIDDLE, Integer.valueOf(300000)),
            MapUtil.newEntry(CameraLocationAccuracy.LOW, Integer.valueOf(600000))
    }));
    /**
     * Fastest interval per accuracy: HIGH and MIDDLE share 60000, and LOW uses 300000.
     */
    public static final HashMap<CameraLocationAccuracy, Integer> FASTEST_INTERVAL_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(CameraLocationAccuracy.HIGH, Integer.valueOf(60000)),
            MapUtil.newEntry(CameraLocationAccuracy.MIDDLE, Integer.valueOf(60000)),
            MapUtil.newEntry(CameraLocationAccuracy.LOW, Integer.valueOf(300000))
    }));
    public static final HashMap<CameraLocationAccuracy, Integer> SMALLEST_DISPLACEMENT_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(CameraLocationAccuracy.HIGH, Integer.valueOf(20)),
            MapUtil.newEntry(CameraLocationAccuracy.MIDDLE, Integer.valueOf(100)),
            MapUtil.newEntry(CameraLocationAccuracy.LOW, Integer.valueOf(500))
    }));
    /**
     * Each default is the MIDDLE entry of its table, so an accuracy with no entry behaves like
     * MIDDLE: fastest 60000, interval 300000, priority 102 and displacement 100.
     */
    public static final int DEFAULT_FASTEST_INTERVAL = FASTEST_INTERVAL_MAP.get(CameraLocationAccuracy.MIDDLE).intValue();
    public static final int DEFAULT_INTERVAL = INTERVAL_MAP.get(CameraLocationAccuracy.MIDDLE).intValue();
    public static final int DEFAULT_PRIORITY = ACCURACY_PRIORITY_MAP.get(CameraLocationAccuracy.MIDDLE).intValue();
    public static final int DEFAULT_SMALLEST_DISPLACEMENT = SMALLEST_DISPLACEMENT_MAP.get(CameraLocationAccuracy.MIDDLE).intValue();
    public static final BackendLogger LOGGER = new BackendLogger(LocationUpdateManager.class);
    public final CameraLocationSettingsStore accuracyProvider;
    public final CameraConnectionModeStore2 modeProvider;
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener connectionModeRepository;
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository connectionStateRepository;
    public final Context context;
    /**
     * The callback and request of the current registration. Both are null until a start gets past
     * the permission check, and a non-null pair tells the next start to remove the old callback.
     */
    public LocationChangeListener2 locationCallback = null;
    public LocationUpdateCallback locationClient = null;
    public LocationRequest locationRequest = null;
    public LocationRepositoryListener locationListener;
    public final LocationClient playServicesClient;
    public boolean permissionDenied = false;

    public LocationUpdateManager(Context context, CameraLocationSettingsStore locationSettingsStore, com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository cameraConnectionRepository, com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener cameraConnectionListener, CameraConnectionModeStore2 cameraConnectionModeStore2) {
        this.context = context;
        this.accuracyProvider = locationSettingsStore;
        this.connectionStateRepository = cameraConnectionRepository;
        this.connectionModeRepository = cameraConnectionListener;
        this.modeProvider = cameraConnectionModeStore2;
        ExceptionMapper exceptionMapper = new ExceptionMapper();
        this.playServicesClient = new LocationClient(context, LocationDefaults.defaultHandler, exceptionMapper);
    }

    /**
     * The argument receives only the permission error; location results go to the callback built
     * from the locationListener field.
     */
    public final void startLocationUpdates(LocationRepositoryListener locationRepositoryListener) {
        CameraLocationAccuracy cameraLocationAccuracy;
        // Stops only when both checks return non-zero, so either fine or coarse location is enough
        // to continue. This early return leaves any earlier registration running.
        if (Checker.check(this.context, "android.permission.ACCESS_FINE_LOCATION") != 0 && Checker.check(this.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            this.permissionDenied = true;
            locationRepositoryListener.onError(LocationRepository.ErrorCode.LOCATION_PERMISSION_ERROR);
            return;
        }
        // Removes the previous callback before a new one is made, so repeated calls do not stack
        // registrations.
        if (!(this.locationRequest == null || this.locationCallback == null)) {
            LOGGER.t("Stop update location.");
            this.playServicesClient.removeUpdates(this.locationCallback);
            this.locationCallback = null;
            this.permissionDenied = false;
        }
        // HIGH is forced when a connected camera uses a WIFI link without auto transfer list
        // support, or when the connection mode is WIFI_STATION. Every other case uses the stored
        // accuracy; for example, a stored LOW gives interval 600000 and displacement 500.
        if ((((CameraConnector) this.connectionStateRepository).isConnected() && ((CameraConnector) this.connectionStateRepository).connectionType == CameraControllerRepository.ConnectionType.WIFI && !((CameraConnectionListenerImpl) this.connectionModeRepository).supportsAutoTransferList()) || this.modeProvider.getConnectionMode() == CameraConnectionMode.WIFI_STATION) {
            cameraLocationAccuracy = CameraLocationAccuracy.HIGH;
        } else {
            cameraLocationAccuracy = this.accuracyProvider.getLocationAccuracy();
        }
        this.locationRequest = new LocationRequest();
        LocationRequest locationRequest2 = this.locationRequest;
        // Each table lookup falls back to the MIDDLE default when the chosen accuracy has no
        // entry.
        long intValue = (long) ((Integer) MapUtil.getOrDefault(INTERVAL_MAP, cameraLocationAccuracy, Integer.valueOf(DEFAULT_INTERVAL))).intValue();
        LocationRequest.B(intValue);
        locationRequest2.b = intValue;
        // While d is false, c is set to a sixth of the interval, so HIGH gives 20000. The next
        // block then sets d and overwrites c with the fastest value.
        if (!locationRequest2.d) {
            locationRequest2.c = (long) (intValue / 6.0);
        }
        LocationRequest locationRequest3 = this.locationRequest;
        long intValue2 = (long) ((Integer) MapUtil.getOrDefault(FASTEST_INTERVAL_MAP, cameraLocationAccuracy, Integer.valueOf(DEFAULT_FASTEST_INTERVAL))).intValue();
        LocationRequest.B(intValue2);
        // After this block c holds the fastest value: for LOW, b is 600000 and c is 300000.
        locationRequest3.d = true;
        locationRequest3.c = intValue2;
        // A and h receive the displacement and priority for the same accuracy, for example 20 and
        // 100 for HIGH.
        this.locationRequest.A(((Integer) MapUtil.getOrDefault(SMALLEST_DISPLACEMENT_MAP, cameraLocationAccuracy, Integer.valueOf(DEFAULT_SMALLEST_DISPLACEMENT))).intValue());
        this.locationRequest.h(((Integer) MapUtil.getOrDefault(ACCURACY_PRIORITY_MAP, cameraLocationAccuracy, Integer.valueOf(DEFAULT_PRIORITY))).intValue());
        LOGGER.t("Set location listener[%s]", cameraLocationAccuracy.name());
        // A new callback is built on each start, wrapping locationListener as it stands at this
        // moment.
        this.locationCallback = new LocationChangeListener2(this.locationListener);
        LOGGER.t("Start location update...");
        // Updates are delivered on the context's main looper.
        this.playServicesClient.requestUpdates(this.locationRequest, this.locationCallback, this.context.getMainLooper());
    }
}
