package solreza.backend;

/**
 * Column handles for CameraDataManagementTable queries. The strings must match the field names
 * exactly.
 */
public abstract class CameraCategoryColumns
{
    public static final NumericProperty idProperty = new NumericProperty(CameraDataManagementTable.class, "id");
    public static final NumericProperty cameraCategoryIdProperty = new NumericProperty(CameraDataManagementTable.class, "cameraCategoryId");
    public static final NumericProperty versionProperty = new NumericProperty(CameraDataManagementTable.class, "version");
    public static final ValueProperty languageProperty = new ValueProperty<>(CameraDataManagementTable.class, "language");
    public static final ValueProperty isEnableProperty = new ValueProperty<>(CameraDataManagementTable.class, "isEnable");
}
