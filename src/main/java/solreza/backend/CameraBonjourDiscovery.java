/*
 * Tracks network services found by discovery and reports the current list to a listener.
 * onServiceFound ignores reports unless discoveryStarted is set and reads the "apps" TXT
 * attribute. It accepts "NSCC" services only when their name matches a registered Wi-Fi station
 * camera, accepts "NSPP" services without that check, and skips duplicate service names. Each
 * accepted service restarts a 180-second DiscoveryTimeoutTask when timerEnabled is set, and then
 * the whole list goes to the listener. removeService drops the first entry with a matching name
 * and notifies only if the list shrank.
 */
package solreza.backend;

import android.net.nsd.NsdServiceInfo;

import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationRegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourUseCase$StopReason;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventG;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public final class CameraBonjourDiscovery implements ConnectionEventG {
    public static final BackendLogger logger = new BackendLogger(CameraBonjourDiscovery.class);
    public final EmptyMarkerInterfaceD connectionManager;
    public final WiFiStationRegistry cameraRepository;
    /**
     * When true, each newly accepted service reschedules DiscoveryTimeoutTask; when false, a
     * pending timer is still cancelled but no new one starts.
     */
    public boolean timerEnabled;
    public Timer discoveryTimer;
    public boolean discoveryStarted;
    public BonjourListenerNotifier listener;
    /**
     * Holds at most one entry per service name, and this same list instance is handed to the
     * listener on every change.
     */
    public ArrayList discoveredServices;
    public CameraBonjourUseCase$StopReason stopReason;

    public CameraBonjourDiscovery(EmptyMarkerInterfaceD displayUseCase, WiFiStationRegistry cameraRepository) {
        this.discoveredServices = new ArrayList();
        this.connectionManager = displayUseCase;
        this.cameraRepository = cameraRepository;
        this.discoveryTimer = null;
        this.discoveryStarted = false;
        // The listener starts null, so it must be assigned before a service is accepted or
        // removed, or notifyServicesFound throws NullPointerException.
        this.listener = null;
        this.stopReason = CameraBonjourUseCase$StopReason.MANUALLY_STOPPED;
    }

    public final void onServiceFound(NsdServiceInfo serviceInfo) {
        if (!this.discoveryStarted) {
            logger.d("service discovery !isStartDiscovery return");
            return;
        }
        Map<String, byte[]> attributes = serviceInfo.getAttributes();
        byte[] bArr = attributes.get("apps");
        if (bArr == null) {
            return;
        }
        // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
        String str2 = new String(bArr);
        String serviceName = serviceInfo.getServiceName();
        // Only null-checks the repository instance; the lookup on the next line is static.
        this.cameraRepository.getClass();
        WiFiStationRegisteredCamera wiFiStationRegisteredCamera = WiFiStationRegistry.findRegisteredCamera(serviceName);
        // Attribute values other than "NSCC" and "NSPP" fall through and are ignored.
        if (str2.equals("NSCC")) {
            if (wiFiStationRegisteredCamera != null) {
                Iterator it = this.discoveredServices.iterator();
                while (it.hasNext()) {
                    if (((NsdServiceInfo) it.next()).getServiceName().equals(serviceInfo.getServiceName())) {
                        return;
                    }
                }
                this.discoveredServices.add(serviceInfo);
                // Cancelling the old timer before scheduling a new one makes the 180000 ms (3
                // minute) timeout count from the most recently accepted service.
                Timer timer = this.discoveryTimer;
                if (timer != null) {
                    timer.cancel();
                    this.discoveryTimer = null;
                }
                if (this.timerEnabled) {
                    logger.t("discovery timer start.");
                    Timer timer2 = new Timer();
                    this.discoveryTimer = timer2;
                    timer2.schedule(new DiscoveryTimeoutTask(this), 180000L);
                }
                logger.d("service discovery control notify to front " + serviceInfo.getServiceName());
                this.listener.notifyServicesFound(this.discoveredServices);
            }
        } else if (str2.equals("NSPP")) {
            Iterator it2 = this.discoveredServices.iterator();
            while (it2.hasNext()) {
                if (((NsdServiceInfo) it2.next()).getServiceName().equals(serviceInfo.getServiceName())) {
                    return;
                }
            }
            this.discoveredServices.add(serviceInfo);
            Timer timer3 = this.discoveryTimer;
            if (timer3 != null) {
                timer3.cancel();
                this.discoveryTimer = null;
            }
            if (this.timerEnabled) {
                logger.t("discovery timer start.");
                Timer timer4 = new Timer();
                this.discoveryTimer = timer4;
                timer4.schedule(new DiscoveryTimeoutTask(this), 180000L);
            }
            logger.d("service discovery pair notify to front " + serviceInfo.getServiceName());
            this.listener.notifyServicesFound(this.discoveredServices);
        }
    }

    /**
     * Removes at most one entry whose name equals the given service's name. The size is captured
     * first so the listener fires only on a real removal: 3 before and 2 after notifies, while 3
     * and 3 does not.
     */
    public final void removeService(NsdServiceInfo serviceInfo) {
        int size = this.discoveredServices.size();
        Iterator it = this.discoveredServices.iterator();
        while (true) {
            if (it.hasNext()) {
                if (((NsdServiceInfo) it.next()).getServiceName().equals(serviceInfo.getServiceName())) {
                    it.remove();
                    break;
                }
            } else {
                break;
            }
        }
        if (size > this.discoveredServices.size()) {
            this.listener.notifyServicesFound(this.discoveredServices);
        }
    }
}
