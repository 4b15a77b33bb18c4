package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraManagement;

public final class NpnsCameraManagementMapper {
   /**
    * Returns null when the table row is null.
    */
   public static NpnsCameraManagement toNpnsCameraManagement(CameraDataManagementTable table) {
      NpnsCameraManagement management;
      if (table == null) {
         management = null;
      } else {
         // updatedAt is divided by 1000 as a float, so 1500 becomes 1.5.
         management = new NpnsCameraManagement(table.id, table.synchronizedAt, table.updatedAt / 1000.0F, table.registeredCameraGuid, table.dirty);
      }

      return management;
   }

   public static NpnsCameraManagement loadNpnsCameraManagement(long categoryId) {
      C3.c_2[] columns = new C3.c_2[0];
      B3.m_2 options = new B3.m_2(columns);
      B3.p_2 query = new B3.g_2<>(options, CameraDataManagementTable.class).f(CameraDataManagementTableColumns.cameraCategoryIdProperty.c(categoryId));
      // Orders by version (the false flag sets the direction) before fetching a single row, so the
      // choice of row depends on that ordering.
      query.e(CameraDataManagementTableColumns.versionProperty, false);
      return toNpnsCameraManagement((CameraDataManagementTable) query.g());
   }
}
