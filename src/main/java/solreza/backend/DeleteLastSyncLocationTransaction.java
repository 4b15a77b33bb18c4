/*
 * Transaction that finds the PendingRegistration whose registered camera ID equals the given ID
 * and deletes it with the transaction's data.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

public final class DeleteLastSyncLocationTransaction implements Transaction {
   public final long locationId;
   public final CameraListQuery owner;

   public DeleteLastSyncLocationTransaction(CameraListQuery owner, long locationId) {
      this.owner = owner;
      this.locationId = locationId;
   }

   @Override
   public final Object execute(TransactionData transactionData) {
      long locationId = this.locationId;
      // The generic TransactionData is cast so that its data field can be handed to delete().
      TypedTransactionData typedData = TypedTransactionData.cast(transactionData);
      B3.g_2 query = new B3.g_2<>(new B3.m_2(new C3.c_2[0]), PendingRegistration.class);
      PendingRegistration location = (PendingRegistration)query.f(new B3.l_2[]{RegisteredCameraProperties.registeredCameraIdProperty.c(locationId)}).g();
      // A missing record counts as an error, not a no-op: nothing is deleted, and the exception
      // message carries the ID, e.g. "[id=42]".
      if (location == null) {
         throw new BackendException("LastSyncLocation was not found [id=" + locationId + "]");
      } else {
         location.delete(typedData.data);
         return null;
      }
   }
}
