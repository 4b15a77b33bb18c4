/*
 * Filters BLE scan advertisements for one camera and hands the result to a thread waiting on the
 * shared latch. An advertisement that passes the name and address filters counts the latch down
 * once. found and cameraInfo are set only when its client id matches or that check is skipped.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public final class CameraNameMatchListener implements BleScanAbility.Listener {
    public AdvertiseCameraInfo cameraInfo;
    public boolean found;
    public final CameraBleScanner2 owner;
    public final String cameraName;
    public final String address;
    public final boolean ignoreClientId;
    public final CountDownLatch latch;

    public CameraNameMatchListener(CameraBleScanner2 owner, String cameraName, String address, boolean ignoreClientId, CountDownLatch latch) {
        this.owner = owner;
        this.cameraName = cameraName;
        this.address = address;
        this.ignoreClientId = ignoreClientId;
        this.latch = latch;
    }

    @Override
    public final void notify(AdvertiseCameraInfo advertiseCameraInfo) {
        // A null cameraName or address accepts any value, and advertisements failing either filter
        // are ignored without touching the latch.
        if (this.cameraName == null || advertiseCameraInfo.getCameraName().equals(this.cameraName)) {
            if (this.address == null || advertiseCameraInfo.getAddress().equals(this.address)) {
                if (!this.ignoreClientId && !Arrays.equals(advertiseCameraInfo.getClientId(), ((ClientIdentity) this.owner.bleLibScanner).getDeviceIdBytes())) {
                    // A camera bound to another client still releases the waiting scanner.
                    this.latch.countDown();
                    return;
                }

                // Both fields are written before countDown, so a thread released by the latch
                // reads them already set.
                this.found = true;
                this.cameraInfo = advertiseCameraInfo;
                this.latch.countDown();
            }
        }
    }
}
