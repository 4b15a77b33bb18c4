package com.belvelia.solreza.cmru

import app.camera.control.BooleanCallback

/**
 * Queued action run when the app goes to the background; reports false.
 */
object ForegroundDisabler : (BooleanCallback) -> Unit {
    /**
     * Always reports false.
     */
    override fun invoke (callback: BooleanCallback) {
        callback.onResult(false)
    }
}
