/*
 * Adapts createCameraError on a typed CameraParameterMapper to a Function1; a non-ActionResult
 * argument makes the cast throw.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult

class CreateCameraErrorFunctionC(private val receiver:CameraParameterMapper):Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val p1 = p1 as ActionResult
        return receiver.createCameraError(p1)
    }

}
