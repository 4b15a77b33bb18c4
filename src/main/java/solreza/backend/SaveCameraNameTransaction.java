/*
 * Transaction that renames a registered camera in storage. It finds the record whose cameraName
 * column equals the camera's current name, sets that record's customName to the new name, and
 * saves it to the database carried by the transaction data.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;

import sqlproperty.QueryProperty;
import sqlquery.FromClause;
import sqlquery.SelectStatement;
import textutil.TextConcat;

public final class SaveCameraNameTransaction implements Transaction {
    public final RegisteredCamera camera;
    public final String cameraName;
    public final RegistrationParams owner;

    public SaveCameraNameTransaction(RegistrationParams owner, RegisteredCamera camera, String cameraName) {
        this.owner = owner;
        this.camera = camera;
        this.cameraName = cameraName;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        String cameraName = this.camera.getCameraName();
        String newName = this.cameraName;
        TypedTransactionData typedData = TypedTransactionData.cast(transactionData);
        QueryProperty[] properties = new QueryProperty[0];
        SelectStatement select = new SelectStatement(properties);
        RegisteredCameraRecord record = (RegisteredCameraRecord) new FromClause<>(select, RegisteredCameraRecord.class).where(RegisteredCameraTable.cameraName.eq(cameraName)).querySingle();
        // A null record means no row matched the current name, and the transaction ends with
        // RecordNotFoundException naming the looked-up name.
        if (record == null) {
            throw new RecordNotFoundException(TextConcat.concat("Registered camera was not found [cameraName=", cameraName, "]"));
        }
        // Only customName changes, so the cameraName column used for the lookup keeps its value
        // and the same record can be found again.
        record.customName = newName;
        record.save(typedData.database);
        return Boolean.TRUE;
    }
}
