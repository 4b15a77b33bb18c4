/*
 * Transaction that sets the dateTaken of one stored SmartDeviceImageInfo row and saves it within
 * the running transaction. The row is found by id, and a missing row stops the transaction with
 * BackendException.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Date;

public final class UpdateDateTransaction implements Transaction {
    public final Date date;
    public final long itemId;
    public final ServiceBundle owner;

    public UpdateDateTransaction(ServiceBundle serviceBundle, long itemId, Date date) {
        this.owner = serviceBundle;
        this.itemId = itemId;
        this.date = date;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        long itemId = this.itemId;
        Date date = this.date;
        IProperty[] columns = new IProperty[0];
        Select options = new Select(columns);
        // An empty column list selects all columns; querySingle gives the one matching row or
        // null.
        SmartDeviceImageInfo imageInfo = (SmartDeviceImageInfo) new From<>(options, SmartDeviceImageInfo.class).where(ImageRecordColumns.idColumn.eq(itemId)).querySingle();
        if (imageInfo == null) {
            // Throwing rather than inserting means an unknown id leaves the table unchanged.
            throw new BackendException();
        }
        imageInfo.dateTaken = date;
        // Saves through the transaction's data so the update commits or rolls back with the
        // transaction.
        imageInfo.save(TypedTransactionData.cast(transactionData).data);
        // The result is always null; success is signalled only by not throwing.
        return null;
    }
}
