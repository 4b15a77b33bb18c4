/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package solreza.backend;

public interface VersionNumberSource {
}
