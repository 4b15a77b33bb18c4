package solreza.backend;

/**
 * Property descriptors for the ToggleState entity, naming its id, isEnabled and isWifiOnly fields.
 */
public abstract class DorvoLioKeys
{
    public static final EntityProperties.IdProperty idProperty =
                new EntityProperties.IdProperty(ToggleState.class, "id");

    public static final EntityProperties.Property isEnabledProperty =
                new EntityProperties.Property<>(ToggleState.class, "isEnabled");

    public static final EntityProperties.Property isWifiOnlyProperty =
                new EntityProperties.Property<>(ToggleState.class, "isWifiOnly");
}
