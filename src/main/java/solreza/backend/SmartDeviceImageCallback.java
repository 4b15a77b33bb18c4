/*
 * Callback that receives an image's numeric id together with its SmartDeviceImageType.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;

public interface SmartDeviceImageCallback {
    void onImage(long id, SmartDeviceImageType smartDeviceImageType);
}
