/*
 * Coroutine body that, when run, sets the controller's residence-confirmed flag to true and
 * returns M3.j_2.a. create builds a fresh instance for each launch and ignores its first argument,
 * and invoke calls create and then invokeSuspend on the new instance.
 */
package app.country;

import app.camera.control.AppGlobals;

@T3.e_2(c = "com.belvelia.solreza.cmru.frontend.controller.license.ResidenceSettingView$2$1", f = "ResidenceSettingView.kt", l = {}, m = "invokeSuspend")
public final class ResidenceSettingCoroutine extends T3.h_2 implements a4.p_2 {
    public ResidenceSettingCoroutine(int arity, R3.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final R3.d_2<M3.j_2> create(Object obj, R3.d_2<?> continuation) {
        return (R3.d_2<M3.j_2>) (R3.d_2) new ResidenceSettingCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResidenceSettingCoroutine) (Object) create((k4.w_2) obj, (R3.d_2) obj2)).invokeSuspend(M3.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M3.g_2.b(obj);
        AppGlobals.controller.setResidenceConfirmed(true);
        return M3.j_2.a;
    }
}
