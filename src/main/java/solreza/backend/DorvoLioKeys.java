/*
 * DBFlow query properties for the id, isEnabled and isWifiOnly columns of ToggleState. They let
 * queries name these columns through typed properties instead of raw strings.
 */
package solreza.backend;

import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public abstract class DorvoLioKeys
{
    public static final LongProperty idProperty =
                new LongProperty(ToggleState.class, "id");

    public static final Property isEnabledProperty =
                new Property<>(ToggleState.class, "isEnabled");

    public static final Property isWifiOnlyProperty =
                new Property<>(ToggleState.class, "isWifiOnly");
}
