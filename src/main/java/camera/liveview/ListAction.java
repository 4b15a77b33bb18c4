package camera.liveview;

/**
 * The camera state handed to the category checks of {@link CameraCapabilities}; the base class reads
 * nothing from it.
 */
public class ListAction {
}
