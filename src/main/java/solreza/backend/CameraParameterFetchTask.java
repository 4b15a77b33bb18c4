/*
 * Coroutine body that reads the camera parameter from the connection context's repository. It
 * hands the value to the listener's onCompleted, or passes a CameraException to onError instead.
 * The work runs straight through inside invokeSuspend, and both outcomes return the same
 * completion value.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.IU2220GetCameraParameterForManuallySetListener;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException;

public final class CameraParameterFetchTask extends T3.h_2 implements a4.p_2 {
    public final IU2220GetCameraParameterForManuallySetListener $listener;
    public final CameraConnectionContext this$0;

    public CameraParameterFetchTask(CameraConnectionContext cameraConnectionContext, IU2220GetCameraParameterForManuallySetListener iU2220GetCameraParameterForManuallySetListener, R3.d_2 continuation) {
        super(2, continuation);
        this.this$0 = cameraConnectionContext;
        this.$listener = iU2220GetCameraParameterForManuallySetListener;
    }

    @Override
    public final R3.d_2 create(Object obj, R3.d_2 continuation) {
        return new CameraParameterFetchTask(this.this$0, this.$listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh copy bound to the given continuation, then runs its body at once. State
        // is therefore not shared between invocations.
        return ((CameraParameterFetchTask) create(obj, (R3.d_2) continuation)).invokeSuspend(M3.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S3.a_2 suspended = S3.a_2.COROUTINE_SUSPENDED;
        M3.g_2.b(obj);
        try {
            // Only CameraException is caught here. Any other exception from fetchCameraParameter
            // leaves this method without reaching either listener callback.
            this.$listener.onCompleted(this.this$0.cameraConnectionRepository.fetchCameraParameter());
        } catch (CameraException e) {
            this.$listener.onError(e);
        }
        return M3.j_2.a;
    }
}
