/*
 * Copies AdvertiseListener's current PTP state into the given connection snapshot.
 */
package app.camera.control

object WifiModeSetter : Function1<CameraConnectionState2, Unit> {
    override fun invoke(snapshot: CameraConnectionState2) {
        snapshot.setPtpConnectionState(AdvertiseListener.ptpState)
    }
}
