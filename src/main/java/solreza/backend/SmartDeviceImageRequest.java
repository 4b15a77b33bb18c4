/*
 * Describes an image request by type, size and timestamp. Type and timestamp are fixed at
 * construction, but size is mutable and can be replaced after the request is built.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;

import java.util.Date;

public final class SmartDeviceImageRequest {
    public SmartDeviceImageSize size;
    public final Date timestamp;
    public final SmartDeviceImageType type;

    public SmartDeviceImageRequest(SmartDeviceImageType type, SmartDeviceImageSize size, Date date) {
        this.type = type;
        this.size = size;
        this.timestamp = date;
    }
}
