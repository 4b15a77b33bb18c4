package com.belvelia.solreza.cmru

import app.camera.control.BooleanCallback

/**
 * Queued action run when the app comes to the foreground; reports true.
 */
object ForegroundEnabler : (BooleanCallback) -> Unit {
    /**
     * Always reports true.
     */
    override fun invoke (callback: BooleanCallback) {
        callback.onResult(true)
    }
}
