/*
 * Empty interface with no members, so it declares no behaviour.
 */
package solreza.backend;

public interface ExposureProgramModePropertyValue {
}
