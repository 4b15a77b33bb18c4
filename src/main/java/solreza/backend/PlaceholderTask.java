/*
 * Declares a final subclass of CameraCaptureModeBase that adds no members.
 */
package solreza.backend;

public final class PlaceholderTask extends CameraCaptureModeBase {
}
