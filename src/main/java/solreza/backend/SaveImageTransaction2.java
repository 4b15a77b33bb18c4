/*
 * Records one saved image as a SmartDeviceImageInfo inside a transaction. The constructor captures
 * the request, the image URI and an index. execute copies the request's type, size and timestamp,
 * stamps the current time, saves the record through the transaction's typed data, and returns the
 * record's objectId.
 */
package solreza.backend;

import android.net.Uri;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;

import java.util.Calendar;
import java.util.Date;

public final class SaveImageTransaction2 implements Transaction {
    public final ImageBuffer context;
    public final Uri imageUri;
    public final int imageIndex;
    public final SmartDeviceImageRequest request;

    public SaveImageTransaction2(ImageBuffer imageBuffer, SmartDeviceImageRequest smartDeviceImageRequest, Uri uri, int i) {
        this.context = imageBuffer;
        this.request = smartDeviceImageRequest;
        this.imageUri = uri;
        this.imageIndex = i;
    }

    @Override // com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction
    public final Object execute(TransactionData transactionData) {
        SmartDeviceImageType smartDeviceImageType = this.request.type;
        SmartDeviceImageSize smartDeviceImageSize = this.request.size;
        Uri uri = this.imageUri;
        Date currentDate = Calendar.getInstance().getTime();
        SmartDeviceImageRequest smartDeviceImageRequest = this.request;
        // Stores two times: currentDate is when this transaction runs, while the request's
        // timestamp is carried over unchanged.
        SmartDeviceImageInfo smartDeviceImageInfo = new SmartDeviceImageInfo(smartDeviceImageType, smartDeviceImageSize, uri, currentDate, smartDeviceImageRequest.timestamp, this.imageIndex);
        smartDeviceImageInfo.save(TypedTransactionData.cast(transactionData).data);
        // objectId is read only after save has run on the transaction data.
        return smartDeviceImageInfo.objectId;
    }
}
