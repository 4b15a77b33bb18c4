package solreza.backend;

/**
 * Query column handles for the stored synchronized location entries.
 */
public abstract class SynchronizedLocationColumns {
    /**
     * The name strings must match the field names of GeoPointEntity.
     */
    public static final C3.e_2 idColumn = new C3.e_2(GeoPointEntity.class, "id");
    public static final C3.e_2 registeredCameraIdColumn = new C3.e_2(GeoPointEntity.class, "registeredCameraId");
    public static final C3.f_2 synchronizedAtColumn = new C3.f_2<>(GeoPointEntity.class, "synchronizedAt");
    public static final C3.b_2 latitudeColumn = new C3.b_2(GeoPointEntity.class, "latitude");
    public static final C3.b_2 longitudeColumn = new C3.b_2(GeoPointEntity.class, "longitude");
}
