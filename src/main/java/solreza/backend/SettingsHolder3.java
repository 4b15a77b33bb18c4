package solreza.backend;

/**
 * Final class whose constructor accepts a ConstructorMarkerB argument and keeps nothing.
 */
public final class SettingsHolder3 {

    @SuppressWarnings(value = {"unused"})
    public SettingsHolder3(ConstructorMarkerB ab) {
    }
}
