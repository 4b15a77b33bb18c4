package solreza.backend;

/**
 * Marker interface.
 */
public interface SettingsMarker3 {

}
