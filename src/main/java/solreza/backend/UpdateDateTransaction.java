package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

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
        sqlcolumn.ColumnDefinition[] columns = new sqlcolumn.ColumnDefinition[0];
        sql.QueryBuilderOptions options = new sql.QueryBuilderOptions(columns);
        SmartDeviceImageInfo imageInfo = (SmartDeviceImageInfo) new sql.QueryBuilder<>(options, SmartDeviceImageInfo.class).where(SmartDeviceImageInfoTable.id.eq(itemId)).querySingle();
        // A missing row throws BackendException instead of inserting a new one, so only existing
        // items can be updated.
        if (imageInfo == null) {
            throw new BackendException();
        }
        imageInfo.dateTaken = date;
        imageInfo.save(TypedTransactionData.from(transactionData).data);
        return null;
    }
}
