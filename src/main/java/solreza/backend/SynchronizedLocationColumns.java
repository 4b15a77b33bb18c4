/*
 * DBFlow property handles for the GeoPointEntity columns, used for building typed queries; each
 * string must match the stored column name exactly.
 */
package solreza.backend;

import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public abstract class SynchronizedLocationColumns {
    public static final LongProperty idColumn = new LongProperty(GeoPointEntity.class, "id");
    public static final LongProperty registeredCameraIdColumn = new LongProperty(GeoPointEntity.class, "registeredCameraId");
    /**
     * These three use the generic Property rather than LongProperty, so their value type is not
     * fixed here.
     */
    public static final Property synchronizedAtColumn = new Property<>(GeoPointEntity.class, "synchronizedAt");
    public static final Property latitudeColumn = new Property(GeoPointEntity.class, "latitude");
    public static final Property longitudeColumn = new Property(GeoPointEntity.class, "longitude");
}
