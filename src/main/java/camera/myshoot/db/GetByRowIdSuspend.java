/*
 * Reads one shoot setting by its SQLite row id as a coroutine body, through the data source from
 * ConnectionModeUseCase. create and invoke build a fresh copy bound to the new continuation and
 * start it with Unit. invokeSuspend completes without suspending and yields the setting or null.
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
import e5.AppLogger;
import o3.MyShootSetting;

@DebugMetadata(c = "com.belvelia.solreza.cmru.presentation.u2220.data.datasource.MyShootSettingDbDataSource$getByRowId$2", f = "MyShootSettingDbDataSource.kt", l = {}, m = "invokeSuspend")
public final class GetByRowIdSuspend extends SuspendLambda implements Function2 {
    public final long rowId;

    public GetByRowIdSuspend(long rowId, Continuation<? super GetByRowIdSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.rowId = rowId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetByRowIdSuspend(this.rowId, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((GetByRowIdSuspend) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MyShootSetting setting;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AppLogger.trace("Read Database (getByRowId)");
        // Any exception from the read is logged and turned into a null result, so callers cannot
        // tell a failed read from a missing row. This includes the IllegalArgumentException
        // MyShootSettingDataAccess.getByRowId throws for an unknown stored string.
        try {
            setting = ConnectionModeUseCase.getDataSource().getByRowId(this.rowId);
        } catch (Exception e) {
            AppLogger.log.error(e, new Object[0]);
            setting = null;
        }
        return setting;
    }
}
