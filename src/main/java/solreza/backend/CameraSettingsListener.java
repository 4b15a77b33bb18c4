/*
 * Declares an interface with no members, usable only as a type.
 */
package solreza.backend;

public interface CameraSettingsListener {

}
