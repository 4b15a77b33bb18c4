/*
 * Deletes one SequencedEvent row, chosen by its id column, within the transaction whose data is
 * handed in. If no row matches, it throws BackendException instead of doing nothing.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

public final class DeleteUploadImageTransaction implements Transaction
{
    public final SessionPair owner;
    public final long imageId;

    public DeleteUploadImageTransaction(final SessionPair owner, final long imageId)
    {
        this.owner = owner;
        this.imageId = imageId;
    }

    @Override
    public final Object execute(final TransactionData transactionData)
    {
        final TypedTransactionData typedData = TypedTransactionData.cast(transactionData);
        // The empty property array selects all columns. querySingle returns at most one row whose
        // id equals imageId, or null when none match.
        final Model queryResult =
            new From<>(new Select(new IProperty[0]), SequencedEvent.class)
                .where(ImageIdColumns.idField.eq(this.imageId))
                .querySingle();

        if (queryResult == null)
        {
            throw new BackendException("NisUploadImage was not found [id=" + this.imageId + "]");
        }
        // Passes the transaction's data to delete, so the row is removed within that transaction.
        // On success the method returns null.
        queryResult.delete(typedData.data);
        return null;
    }
}
