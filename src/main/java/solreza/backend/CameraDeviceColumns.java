package solreza.backend;

import java.util.Date;

/**
 * Column handles for the stored camera device table, one per field name as a string; each name
 * must match the entity field exactly.
 */
public abstract class CameraDeviceColumns {
    public static final C3.e_2 ID = new C3.e_2(StoredEntity.class, "id");
    public static final C3.f_2<String> NAME = new C3.f_2<>(StoredEntity.class, "name");
    public static final C3.f_2<String> GUID = new C3.f_2<>(StoredEntity.class, "guid");
    public static final C3.f_2<String> MODEL_NUMBER = new C3.f_2<>(StoredEntity.class, "modelNumber");
    public static final C3.f_2<String> SERIAL_NUMBER = new C3.f_2<>(StoredEntity.class, "serialNumber");
    public static final C3.f_2<String> FW_VERSION = new C3.f_2<>(StoredEntity.class, "fwVersion");
    public static final C3.f_2<Date> LAST_PAIRING_DATE = new C3.f_2<>(StoredEntity.class, "lastPairingDate");
    public static final C3.f_2<Date> LAST_CONNECT_DATE = new C3.f_2<>(StoredEntity.class, "lastConnectDate");
    public static final C3.f_2<Boolean> ACTIVE = new C3.f_2<>(StoredEntity.class, "active");
}
