/*
 * Static column descriptors for LastSyncTimeRecord queries: id as a numeric property, and
 * registeredCameraGuid, synchronizedAt, timezone and date as generic value properties.
 */
package solreza.backend;

public abstract class SyncHistoryColumns
{
    public static final NumericProperty idProperty = new NumericProperty(LastSyncTimeRecord.class, "id");
    public static final ValueProperty registeredCameraGuidProperty = new ValueProperty<>(LastSyncTimeRecord.class, "registeredCameraGuid");
    public static final ValueProperty synchronizedAtProperty = new ValueProperty<>(LastSyncTimeRecord.class, "synchronizedAt");
    public static final ValueProperty timezoneProperty = new ValueProperty<>(LastSyncTimeRecord.class, "timezone");
    public static final ValueProperty dateProperty = new ValueProperty<>(LastSyncTimeRecord.class, "date");
}
