/*
 * Holds one final reference to the DeviceUuidGenerateTask passed to its constructor.
 */
package solreza.backend;

public final class ConnectionHolder3 {
    public final DeviceUuidGenerateTask connection;

    public ConnectionHolder3(DeviceUuidGenerateTask cameraConnectionTask) {
        this.connection = cameraConnectionTask;
    }
}
