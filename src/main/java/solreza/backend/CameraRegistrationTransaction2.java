/*
 * A transaction step that marks the registered camera with the given name as active and saves it,
 * and fails when no camera has that name.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

public final class CameraRegistrationTransaction2 implements Transaction {
    public final ActiveCameraChanger owner;

    public final String cameraName;

    public CameraRegistrationTransaction2(ActiveCameraChanger activeCameraChanger, String cameraName) {
        this.owner = activeCameraChanger;
        this.cameraName = cameraName;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        String name = this.cameraName;
        // Both writes below use typedData.data, so they go through the transaction handed to
        // execute.
        TypedTransactionData typedData = TypedTransactionData.from(transactionData);
        // Clear the flag on every registered camera before setting it on the named one
        new B3.o_2<>(RegisteredCameraBuilder.class).a(CameraColumns.communicationStateColumn.c(Boolean.valueOf(false))).a(typedData.data);
        RegisteredCameraBuilder registeredCameraBuilder = (RegisteredCameraBuilder) new B3.g_2<>(new B3.m_2(new C3.c_2[0]), RegisteredCameraBuilder.class).f(CameraColumns.cameraNameColumn.c(name)).g();

        // A null lookup result makes the step throw BackendException, which carries the name,
        // before active is set or anything is saved for it.
        if (registeredCameraBuilder == null) {
            throw new BackendException(U2.m_2.f("Registered camera was not found [cameraName=", name, "]"));
        }

        registeredCameraBuilder.active = true;

        registeredCameraBuilder.save(typedData.data);

        // Returns true only after the save call returns.
        return Boolean.valueOf(true);
    }
}
