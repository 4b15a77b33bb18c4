/*
 * Static DBFlow column descriptors for building queries on RegisteredCameraRecord: id,
 * cameraCategoryId and version as long columns, and language and isEnable as generic properties.
 */
package solreza.backend;

import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public abstract class CameraCategoryColumns
{
    public static final LongProperty idProperty = new LongProperty(RegisteredCameraRecord.class, "id");
    public static final LongProperty cameraCategoryIdProperty = new LongProperty(RegisteredCameraRecord.class, "cameraCategoryId");
    public static final LongProperty versionProperty = new LongProperty(RegisteredCameraRecord.class, "version");
    /**
     * A raw Property with no type argument, so comparisons on this column are not type-checked at
     * compile time.
     */
    public static final Property languageProperty = new Property<>(RegisteredCameraRecord.class, "language");
    public static final Property isEnableProperty = new Property<>(RegisteredCameraRecord.class, "isEnable");
}
