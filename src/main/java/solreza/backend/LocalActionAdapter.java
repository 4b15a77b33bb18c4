/*
 * Adds nothing to CameraBaseAdapter; it only gives that base a final concrete type.
 */
package solreza.backend;

public final class LocalActionAdapter extends CameraBaseAdapter {
}
