/*
 * A function object that returns AppState.defaultValue, read anew on every call.
 */
package camera.shootsetting

import app.camera.control.AppState

object DefaultValueSupplier : () -> Any? by ( { AppState.defaultValue })
