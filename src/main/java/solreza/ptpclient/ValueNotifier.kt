package solreza.ptpclient

class ValueNotifier : ListenerRegistry() {

    /**
     * The action and value arguments are never read; only listeners registered for
     * PtpOperationListener are notified.
     */
    fun sendValue(action: Int, value: Any) {
        // the observer callback does nothing with the value
        dispatchToType(PtpOperationListener::class.java) { _: PtpMarker -> }
    }
}
