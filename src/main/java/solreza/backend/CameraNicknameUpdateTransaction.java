/*
 * A database transaction that renames a registered camera. execute finds the first registered
 * camera row whose camera name column equals cameraName, assigns newNickname to that row's model
 * field, and saves it with the given transaction data. It returns TRUE on success. If no row
 * matches, it throws a BackendException whose message includes the camera name that was searched
 * for.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import column.ColumnDefinition;
import query.QueryBuilder;
import query.QueryBuilderOptions;
import app.ui.ActionCallback;

public final class CameraNicknameUpdateTransaction implements Transaction {
    public final String newNickname;
    public final DependencyPair owner;
    public final String cameraName;

    public CameraNicknameUpdateTransaction(DependencyPair provider, final String cameraName, final String newNickname) {
        this.owner = provider;
        this.cameraName = cameraName;
        this.newNickname = newNickname;
    }

    @Override
    public final Object execute(final TransactionData transactionData) {
        RegisteredCameraRepository provider = this.owner.primary;
        final String cameraName = this.cameraName;
        final String newNickname = this.newNickname;
        provider.getClass();
        // The generic transaction data is cast to the typed form, because save needs its data
        // field.
        final TypedTransactionData typedTransactionData = TypedTransactionData.cast(transactionData);
        // An empty ColumnDefinition array is passed to the query options, and first() returns null
        // when no row matches the name filter.
        final RegisteredCameraBuilder registeredCameraBuilder = (RegisteredCameraBuilder)new QueryBuilder(new QueryBuilderOptions(new ColumnDefinition[0]), RegisteredCameraBuilder.class).where(CameraColumns.cameraNameColumn.equalTo(cameraName)).first();
        if (registeredCameraBuilder != null) {
            registeredCameraBuilder.model = newNickname;
            registeredCameraBuilder.save(typedTransactionData.data);
            return Boolean.TRUE;
        }

        // Throwing instead of returning FALSE means a missing camera surfaces as an exception to
        // whatever runs the transaction.
        throw new BackendException(ActionCallback.concatThree("Registered camera was not found [cameraName=", cameraName, "]"));
    }
}
