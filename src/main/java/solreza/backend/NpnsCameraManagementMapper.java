/*
 * Reads one RegisteredCameraRecord row for a camera category through DBFlow and turns it into an
 * NpnsCameraManagement, or null when no row matches.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraManagement;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class NpnsCameraManagementMapper {
   public static NpnsCameraManagement toNpnsCameraManagement(RegisteredCameraRecord table) {
      NpnsCameraManagement management;
      // A null record gives a null result rather than throwing.
      if (table == null) {
         management = null;
      } else {
         // updatedAt is divided by 1000.0F as a float, so for example 1500 becomes 1.5. The other
         // fields are passed unchanged.
         management = new NpnsCameraManagement(table.objectId, table.synchronizedAt, table.updatedAt / 1000.0F, table.registeredCameraGuid, table.dirty);
      }

      return management;
   }

   public static NpnsCameraManagement loadNpnsCameraManagement(long categoryId) {
      // An empty column array selects all columns.
      IProperty[] columns = new IProperty[0];
      Select options = new Select(columns);
      Where query = new From<>(options, RegisteredCameraRecord.class).where(CameraCategoryColumns.cameraCategoryIdProperty.eq(categoryId));
      // With ascending set to false the rows sort by version descending, so querySingle returns
      // the row with the highest version, or null if there is none.
      query.orderBy(CameraCategoryColumns.versionProperty, false);
      return toNpnsCameraManagement((RegisteredCameraRecord) query.querySingle());
   }
}
