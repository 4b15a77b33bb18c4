/*
 * Stores a connection state source and a callbacks object under the Marker2 interface. It has no
 * methods acting on them.
 */
package solreza.backend;

public final class CameraConnectionHandler implements Marker2 {
    public final ConnectionStateSource stateSource;
    public final Callbacks callbacks;

    public CameraConnectionHandler(ConnectionStateSource connectionStateSource, Callbacks callbacks2) {
        stateSource = connectionStateSource;
        callbacks = callbacks2;
    }
}
