/*
 * Adapts createCameraError to a Function1; an untyped receiver must be a CameraParameterMapper and
 * the argument an ActionResult, or a cast throws.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CreateCameraErrorFromObjectB(private val receiver: Any?):Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val p1 = p1 as ActionResult
        return (receiver as CameraParameterMapper).createCameraError(p1)
    }
}
