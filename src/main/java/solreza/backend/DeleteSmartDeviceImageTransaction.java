/*
 * Transaction that deletes one SmartDeviceImageInfo record by id within the given TransactionData
 * and throws when the id matches nothing.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

public final class DeleteSmartDeviceImageTransaction implements Transaction {

    public final ImageSummaryDeleter owner;

    public final long imageId;

    public DeleteSmartDeviceImageTransaction(final ImageSummaryDeleter owner, final long imageId) {
        this.owner = owner;
        this.imageId = imageId;
    }

    @Override
    public final Object execute(final TransactionData data) {
        long id = this.imageId;
        // The typed form supplies the data field that the delete call below needs.
        TypedTransactionData sdData = TypedTransactionData.cast(data);
        // The chained lookup yields the SmartDeviceImageInfo matching the id column condition, or
        // null when there is none.
        SmartDeviceImageInfo deleteTarget = (SmartDeviceImageInfo) new B3.g_2<>(new B3.m_2(new C3.c_2[0]), SmartDeviceImageInfo.class).f(ImageRecordColumns.idColumn.c(id)).g();
        if (deleteTarget != null) {
            deleteTarget.delete(sdData.data);
            return null;
        }
        // A missing record raises BackendException with the id in the message, e.g. "[id=42]",
        // instead of returning silently.
        throw new BackendException("SmartDeviceImage was not found [id=" + id + "]");
    }
}
