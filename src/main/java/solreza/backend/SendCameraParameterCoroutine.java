/*
 * A Kotlin coroutine body that sends one camera parameter through the connection context's
 * repository and passes the outcome to a listener. create copies the captured context, parameter,
 * force flag and listener into a fresh instance tied to a new continuation. invoke builds that
 * instance and runs invokeSuspend on it at once. invokeSuspend has no suspension points, so it
 * runs to completion in one call and returns Unit; results and CameraException reach the caller
 * only through the listener.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.IU2220SendCameraParameterListener;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.SendCameraParameterResult;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendCameraParameterCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CameraParameter cameraParameter;
    public final boolean forceSend;
    public final IU2220SendCameraParameterListener listener;
    public final CameraConnectionContext cameraConnectionContext;

    public SendCameraParameterCoroutine(CameraConnectionContext cameraConnectionContext, CameraParameter cameraParameter, boolean forceSend, IU2220SendCameraParameterListener listener, Continuation continuation) {
        // Arity 2 matches Function2, which takes the coroutine scope and the continuation.
        super(2, continuation);
        this.cameraConnectionContext = cameraConnectionContext;
        this.cameraParameter = cameraParameter;
        this.forceSend = forceSend;
        this.listener = listener;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the captured fields and the new continuation are
        // carried over.
        return new SendCameraParameterCoroutine(this.cameraConnectionContext, this.cameraParameter, this.forceSend, this.listener, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body immediately on a new instance, so calling invoke twice sends the parameter
        // twice.
        return ((SendCameraParameterCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one, before any parameter is
        // sent.
        ResultKt.throwOnFailure(obj);
        try {
            // The callee does not declare CameraException; this keeps the catch clause legal.
            if (false) {
                throw (CameraException) null;
            }
            // forceSend is passed through unchanged; how it affects sending is decided by the
            // repository.
            SendCameraParameterResult result = this.cameraConnectionContext.cameraConnectionRepository.sendCameraParameter(this.cameraParameter, this.forceSend);
            // A CameraException thrown by onCompleted is also caught and sent to onError, while
            // exceptions of other types propagate out of invokeSuspend.
            this.listener.onCompleted(result);
        } catch (CameraException e) {
            this.listener.onError(e);
        }
        return Unit.INSTANCE;
    }
}
