/*
 * A database transaction that finds the registered camera row whose name matches the given camera
 * and saves the supplied Boolean into its flag field using the transaction's database. It returns
 * true after saving. It throws BackendException naming the camera when no row matches.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;

public final class UpdateCameraFlagTransaction implements Transaction {
    public final CameraBtcCooperationManager owner;
    public final RegisteredCamera camera;
    public final Boolean enabled;

    public UpdateCameraFlagTransaction(CameraBtcCooperationManager owner2, RegisteredCamera camera2, Boolean enabled2) {
        owner = owner2;
        camera = camera2;
        enabled = enabled2;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        RegisteredCameraStore cameraRepository = owner.cameraRepository;
        String cameraName = camera.getCameraName();
        // The value is written as given, with no null check.
        Boolean bool = enabled;
        // getClass() only serves as a null check on the repository, which the query below does not
        // otherwise use.
        cameraRepository.getClass();
        // The generic transaction data is cast so that its db handle can be passed to save,
        // keeping the write inside this transaction.
        TypedTransactionData typedTransactionData = TypedTransactionData.cast(transactionData);
        RegisteredCameraBuilder registeredCameraBuilder = (RegisteredCameraBuilder) new QueryDsl.QueryBuilder<>(new QueryDsl.QueryBuilderOptions(new PropertyDsl.ColumnDefinition[0]), RegisteredCameraBuilder.class).where(CameraColumns.cameraNameColumn.eq(cameraName)).querySingle();
        // querySingle yields one matching row or null. With duplicate names, only the returned row
        // is updated.
        if (registeredCameraBuilder != null) {
            registeredCameraBuilder.flag = bool;
            registeredCameraBuilder.save(typedTransactionData.db);
            return true;
        }
        throw new BackendException(ActionSupport.ActionCallback.concatThree("Registered camera was not found [cameraName=", cameraName, "]"));
    }
}
