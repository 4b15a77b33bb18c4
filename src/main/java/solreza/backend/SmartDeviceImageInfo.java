/*
 * Mutable holder for one smart-device image's type, size, URI, dates and sequence number, with
 * public fields callers may set directly.
 */
package solreza.backend;

import android.net.Uri;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;

import java.util.Date;

public final class SmartDeviceImageInfo extends ObjectIdRequest {
    public SmartDeviceImageType imageType;
    public SmartDeviceImageSize imageSize;
    public Uri uri;
    public Date dateCreated;
    public Date dateModified;
    public Date dateTaken;
    public int sequenceNumber;

    public SmartDeviceImageInfo() {
    }

    /**
     * Passes -1 to the ObjectIdRequest constructor and leaves dateTaken null. The no-argument
     * constructor leaves every field at its default.
     */
    public SmartDeviceImageInfo(SmartDeviceImageType imageType, SmartDeviceImageSize imageSize, Uri uri, Date dateCreated, Date dateModified, int sequenceNumber) {
        super(-1L);
        this.imageType = imageType;
        this.imageSize = imageSize;
        this.uri = uri;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.dateTaken = null;
        this.sequenceNumber = sequenceNumber;
    }
}
