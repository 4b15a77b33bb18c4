/*
 * Transaction that finds the registered camera row whose camera name equals the given camera's
 * name, stores newName in that row's nickname, and returns true. The camera name itself is left
 * unchanged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;

public final class RenameCameraTransaction implements Transaction {
  public final DependencyBundle owner;
  public final RegisteredCamera camera;
  public final String newName;

  public RenameCameraTransaction(DependencyBundle owner, RegisteredCamera camera, String newName) {
    this.owner = owner;
    this.camera = camera;
    this.newName = newName;
  }

  @Override
  public final Object execute(TransactionData transactionData) {
    // The lookup key is the camera's current name.
    final String originalName = this.camera.getCameraName();
    TransactionDatabase database = TransactionDatabase.from(transactionData);

    // querySingle yields the matching row or null. With no match, the transaction throws
    // BackendException carrying the name that was searched for.
    RegisteredCameraBuilder cameraBuilder = (RegisteredCameraBuilder) new SqlQuery.FromStatement<>(new SqlQuery.SelectStatement(new SqlProperty.ColumnProperty[0]), RegisteredCameraBuilder.class).where(CameraColumns.cameraNameColumn.eq(originalName)).querySingle();
    if (cameraBuilder == null) {
      throw new BackendException("Registered camera was not found [cameraName=" + originalName + "]");
    }
    cameraBuilder.nickname = this.newName;
    cameraBuilder.save(database.wrapper);

    return true;
  }
}
