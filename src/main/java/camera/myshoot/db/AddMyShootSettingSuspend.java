/*
 * Runs the insert step of adding a shoot setting as a coroutine body. The captured setting goes to
 * the data source from ConnectionModeUseCase, and the new row id comes back boxed as a Long.
 * create copies the lambda for a new continuation, invoke starts that copy with Unit, and
 * invokeSuspend does the work without suspending.
 */
package camera.myshoot.db;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import o3.MyShootSetting;

@DebugMetadata(c = "com.belvelia.solreza.cmru.presentation.u2220.data.datasource.MyShootSettingDbDataSource$add$2", f = "MyShootSettingDbDataSource.kt", l = {}, m = "invokeSuspend")
public final class AddMyShootSettingSuspend extends SuspendLambda implements Function2 {
    public final MyShootSetting setting;

    public AddMyShootSettingSuspend(MyShootSetting setting, Continuation<? super AddMyShootSettingSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.setting = setting;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddMyShootSettingSuspend(this.setting, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((AddMyShootSettingSuspend) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in from the continuation is rethrown before any database work.
        // Exceptions from the insert itself are not caught here, so they reach the caller.
        ResultKt.throwOnFailure(result);
        return new Long(ConnectionModeUseCase.getDataSource().insertAndGetRowId(this.setting));
    }
}
