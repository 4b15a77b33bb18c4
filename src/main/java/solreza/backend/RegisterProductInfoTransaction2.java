/*
 * Transaction that saves a ProductInfoRecord holding the given product id and a true flag, into
 * the database taken from the transaction data.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

public final class RegisterProductInfoTransaction2 implements Transaction {
    public final CameraListQuery store;
    
    public final long productId;
    
    public RegisterProductInfoTransaction2(CameraListQuery pStore, long pProductId) {
        store = pStore;
        productId = pProductId;
    }
    
    @Override
    public Object execute(TransactionData pTransactionData) {
        // The store's repository must be a ProductInfoRepositoryImpl, since the cast has no
        // fallback.
        ProductInfoRepositoryImpl repository = (ProductInfoRepositoryImpl) store.repository;
        ProductInfoRepositoryImpl.logger.t("RegisterProductInfo saved:%d-%b", productId, Boolean.TRUE);
        // A null lookup result selects the constructor without an id, producing a new record;
        // otherwise the found entity's id is passed on.
        ProductInfoEntity entity = repository.findByProductId(productId);
        // 既存の登録があればその ID で上書き保存する
        (entity == null ? new ProductInfoRecord(productId, true) : new ProductInfoRecord(entity.id, productId, true)).save(TransactionDataHelper.from(pTransactionData).database);
        // Nothing is handed back to the transaction runner; the save above is the only effect.
        return null;
    }
}
