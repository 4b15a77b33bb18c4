/*
 * Fetches LensInfo once through the controller's repository data source and passes it to the
 * listener's onCompleted, or passes a CameraException to onError. create and invoke each build a
 * new instance with the same controller and listener, and invoke also runs it at once.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.IU2220GetLensInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.LensInfo;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException;

public final class GetLensInfoCoroutine extends T3.h_2 implements a4.p_2 {
    public final U2220Controller controller;
    public final IU2220GetLensInfoListener listener;

    public GetLensInfoCoroutine(U2220Controller controller, IU2220GetLensInfoListener listener, R3.d_2 completion) {
        super(2, completion);
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            M3.g_2.b(object);
            try {
                // makes the CameraException, thrown undeclared by the lookup, catchable
                if (false) {
                    throw (CameraException) null;
                }
                // A failure other than CameraException, such as a NullPointerException in this
                // chain, skips onError and is rethrown by the outer catch.
                LensInfo info = this.controller.repository.dataSource.getLensInfo();
                this.listener.onCompleted(info);
            } catch (CameraException e) {
                this.listener.onError(e);
            }
            return M3.j_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final R3.d_2 create(Object object, R3.d_2 continuation) {
        return new GetLensInfoCoroutine(this.controller, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new GetLensInfoCoroutine(this.controller, this.listener, (R3.d_2) continuation).invokeSuspend(M3.j_2.a);
    }
}
