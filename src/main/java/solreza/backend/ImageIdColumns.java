package solreza.backend;

import queryproperty.ColumnField;

/**
 * Query column handles for the id fields of SequencedEvent.
 */
public abstract class ImageIdColumns {
    public static final ColumnField idField = new ColumnField(SequencedEvent.class, "id");
    public static final ColumnField smartDeviceImageIdField = new ColumnField(SequencedEvent.class, "smartDeviceImageId");
}
