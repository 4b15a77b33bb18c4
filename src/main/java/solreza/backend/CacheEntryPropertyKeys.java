/*
 * Holds static property descriptors for CacheEntry, each built once in the static initializer from
 * the entity class and a field name string.
 */
package solreza.backend;

public abstract class CacheEntryPropertyKeys {

    public static final EntityProperties.NumberProperty idProperty;
    public static final EntityProperties.NumberProperty cameraCategoryManagementIdProperty;
    public static final EntityProperties.Property languageProperty;
    public static final EntityProperties.Property isEnableProperty;
    public static final EntityProperties.Property activatedAtProperty;

    static {
        // id and cameraCategoryManagementId use NumberProperty, while language, isEnable and
        // activatedAt use the generic raw Property.
        idProperty = new EntityProperties.NumberProperty(CacheEntry.class, "id");
        cameraCategoryManagementIdProperty = new EntityProperties.NumberProperty(CacheEntry.class, "cameraCategoryManagementId");
        languageProperty = new EntityProperties.Property<>(CacheEntry.class, "language");
        isEnableProperty = new EntityProperties.Property<>(CacheEntry.class, "isEnable");
        activatedAtProperty = new EntityProperties.Property<>(CacheEntry.class, "activatedAt");
    }
}
