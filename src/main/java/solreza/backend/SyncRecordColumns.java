/*
 * Static constants built once at class initialisation. Each pairs SyncRecord.class with one name:
 * id and registeredCameraId in C3.e_2 objects, and synchronizedAt, timezone and date in C3.f_2
 * objects.
 */
package solreza.backend;

public abstract class SyncRecordColumns {
    public static final C3.e_2 idColumn;
    public static final C3.e_2 registeredCameraIdColumn;
    public static final C3.f_2 synchronizedAtColumn;
    public static final C3.f_2 timezoneColumn;
    public static final C3.f_2 dateColumn;

    static {
        idColumn = new C3.e_2(SyncRecord.class, "id");
        registeredCameraIdColumn = new C3.e_2(SyncRecord.class, "registeredCameraId");
        synchronizedAtColumn = new C3.f_2<>(SyncRecord.class, "synchronizedAt");
        timezoneColumn = new C3.f_2<>(SyncRecord.class, "timezone");
        dateColumn = new C3.f_2<>(SyncRecord.class, "date");
    }
}
