/*
 * Static column descriptors declared against the WifiStationLastSyncLocationTable class. Each
 * descriptor names one property as a string: id, registeredCameraGuid, synchronizedAt, latitude or
 * longitude.
 */
package solreza.backend;

public abstract class SyncedCameraColumns {
   public static final C3.e_2 idColumn = new C3.e_2(WifiStationLastSyncLocationTable.class, "id");
   public static final C3.f_2<String> registeredCameraGuidColumn = new C3.f_2(WifiStationLastSyncLocationTable.class, "registeredCameraGuid");
   public static final C3.f_2<Long> synchronizedAtColumn = new C3.f_2(WifiStationLastSyncLocationTable.class, "synchronizedAt");
   public static final C3.b_2 latitudeColumn = new C3.b_2(WifiStationLastSyncLocationTable.class, "latitude");
   public static final C3.b_2 longitudeColumn = new C3.b_2(WifiStationLastSyncLocationTable.class, "longitude");
}
