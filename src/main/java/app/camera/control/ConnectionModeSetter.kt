/*
 * Applies the connection mode fixed at construction to each CameraConnectionState2 it is invoked
 * on.
 */
package app.camera.control

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode

class ConnectionModeSetter(val mode: CameraConnectionMode) : Function1<CameraConnectionState2, Unit> {
    override fun invoke(snapshot: CameraConnectionState2) {
        snapshot.setConnectionMode(mode)
    }
}
