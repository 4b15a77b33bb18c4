/*
 * Declares an empty abstract class with no members or behaviour of its own.
 */
package solreza.backend;

public abstract class DeviceCaptureSwitchMap {
}
