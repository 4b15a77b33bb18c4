/*
 * Declares DBFlow long property handles for the id and smartDeviceImageId columns of
 * SequencedEvent, for building queries.
 */
package solreza.backend;

import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

public abstract class ImageIdColumns {
    public static final LongProperty idField = new LongProperty(SequencedEvent.class, "id");
    public static final LongProperty smartDeviceImageIdField = new LongProperty(SequencedEvent.class, "smartDeviceImageId");
}
