/*
 * Mutable record of a registered camera's sync state: its guid, its synchronized and updated
 * timestamps as longs, and a dirty flag. The id is kept by ObjectIdRequest.
 */
package solreza.backend;

public final class RegisteredCameraRecord extends ObjectIdRequest {
   public long synchronizedAt;
   public long updatedAt;
   public String registeredCameraGuid;
   public boolean dirty;

   public RegisteredCameraRecord() {
   }

   public RegisteredCameraRecord(long id, long synchronizedAt, long updatedAt, String registeredCameraGuid, boolean dirty) {
      super(id);
      this.synchronizedAt = synchronizedAt;
      this.updatedAt = updatedAt;
      this.registeredCameraGuid = registeredCameraGuid;
      this.dirty = dirty;
   }
}
