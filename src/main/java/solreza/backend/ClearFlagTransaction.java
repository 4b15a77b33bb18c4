/*
 * Transaction step that runs a statement on RegisteredCameraBuilder, built from its active column
 * and Boolean.FALSE, against the connection carried in the transaction data, then reports success.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

public final class ClearFlagTransaction implements Transaction {
    public final PairingUseCaseImpl2 pairingUseCase;

    public ClearFlagTransaction(PairingUseCaseImpl2 pairingUseCaseImpl2) {
        this.pairingUseCase = pairingUseCaseImpl2;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        TypedTransactionData cast = TypedTransactionData.cast(transactionData);
        new B3.o_2<>(RegisteredCameraBuilder.class).a(RegisteredCameraBuilder_Table.active.c(Boolean.FALSE)).a(cast.data);
        // Returns TRUE whenever the statement does not throw.
        return Boolean.TRUE;
    }
}
