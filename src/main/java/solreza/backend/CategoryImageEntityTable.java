/*
 * Static column descriptors for querying CategoryImageEntity. Each one binds the entity class to
 * one property name.
 */
package solreza.backend;

public abstract class CategoryImageEntityTable {
    public static final DbProperties.LongColumn ID = new DbProperties.LongColumn(CategoryImageEntity.class, "id");
    public static final DbProperties.LongColumn CAMERA_CATEGORY_ID = new DbProperties.LongColumn(CategoryImageEntity.class, "cameraCategoryId");
    /**
     * IMAGE and IS_ENABLE use the generic column type rather than a long or int column.
     */
    public static final DbProperties.GenericColumn IMAGE = new DbProperties.GenericColumn<>(CategoryImageEntity.class, "image");
    public static final DbProperties.IntColumn NUMBER = new DbProperties.IntColumn(CategoryImageEntity.class, "number");
    public static final DbProperties.GenericColumn IS_ENABLE = new DbProperties.GenericColumn<>(CategoryImageEntity.class, "isEnable");
}
