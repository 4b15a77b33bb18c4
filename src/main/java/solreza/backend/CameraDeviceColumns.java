/*
 * Holds DBFlow property constants naming the columns of the StoredEntity table, for use when
 * building typed queries against it.
 */
package solreza.backend;

import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import java.util.Date;

public abstract class CameraDeviceColumns {
    /**
     * Each column name string must match the stored model's column name, and each property's type
     * parameter fixes the Java type compared in queries, e.g. LongProperty for id and Date for the
     * two timestamps.
     */
    public static final LongProperty ID = new LongProperty(StoredEntity.class, "id");
    public static final Property<String> NAME = new Property<>(StoredEntity.class, "name");
    public static final Property<String> GUID = new Property<>(StoredEntity.class, "guid");
    public static final Property<String> MODEL_NUMBER = new Property<>(StoredEntity.class, "modelNumber");
    public static final Property<String> SERIAL_NUMBER = new Property<>(StoredEntity.class, "serialNumber");
    public static final Property<String> FW_VERSION = new Property<>(StoredEntity.class, "fwVersion");
    public static final Property<Date> LAST_PAIRING_DATE = new Property<>(StoredEntity.class, "lastPairingDate");
    public static final Property<Date> LAST_CONNECT_DATE = new Property<>(StoredEntity.class, "lastConnectDate");
    public static final Property<Boolean> ACTIVE = new Property<>(StoredEntity.class, "active");
}
