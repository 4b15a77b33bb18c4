/*
 * A final CameraBaseAdapter subclass that adds no members to its base.
 */
package solreza.backend;

public final class ServiceStub extends CameraBaseAdapter {
}
