/*
 * Declares no members, so implementing it adds only the shared type.
 */
package solreza.backend;

public interface BatteryStatusSource {
}
