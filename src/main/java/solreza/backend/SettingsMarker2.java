/*
 * Declares no methods, so implementing it only tags a type.
 */
package solreza.backend;

public interface SettingsMarker2 {
}
