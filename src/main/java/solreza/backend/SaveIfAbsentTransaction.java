/*
 * Transaction step that stores a SmartDeviceImageRecord for recordId only when a lookup by that id
 * finds none. The new record is written with the data from the given TransactionData. An existing
 * record is left as is, and execute always returns null.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

public final class SaveIfAbsentTransaction implements Transaction {

    public final SessionPair repository;

    public final long recordId;

    public SaveIfAbsentTransaction(final SessionPair repository, final long recordId) {
        this.repository = repository;
        this.recordId = recordId;
    }

    @Override
    public Object execute(final TransactionData transactionData) {
        //  1. IDが存在しないなら渡されたIDのデータを新規登録
        SmartDeviceImageRecord record = (SmartDeviceImageRecord) new B3.g_2<>(new B3.m_2(new C3.c_2[0]), SmartDeviceImageRecord.class)
                .f(SmartDeviceImageRecordTable.idField.c(recordId))
                .g();
        // Running again with the same id finds the saved record and writes nothing.
        if (record == null) {
            SmartDeviceImageRecord sdi = new SmartDeviceImageRecord(recordId);
            sdi.save(TypedTransactionData.cast(transactionData).data);
        }
        return null;
    }
}
