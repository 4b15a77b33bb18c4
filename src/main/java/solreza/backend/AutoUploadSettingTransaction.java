/*
 * Builds the auto-upload setting returned to the caller from the first stored ToggleState, or from
 * a default of (true, true) that is saved first when none is stored. The repository's disabled
 * flag can then force the enable value off.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.NisAutoUploadSetting;

import java.util.List;

public final class AutoUploadSettingTransaction implements Transaction {
    public final NisAutoUploadController transactionContext;

    public AutoUploadSettingTransaction(NisAutoUploadController nisAutoUploadController) {
        this.transactionContext = nisAutoUploadController;
    }

    /**
     * Casting pauseStateHolder to ConnectionStateHolder and calling getClass() does not change the
     * result, but it throws if the holder is null or of another type. After that, the first
     * element of the returned list, if there is one, is taken as the stored state.
     */
    @Override
    public final Object execute(TransactionData transactionData) {
        ((ConnectionStateHolder) transactionContext.pauseStateHolder).getClass();
        B3.m_2 tmpQueryBuilderOptions = new B3.m_2(new C3.c_2[0]);
        List result = new B3.g_2<>(tmpQueryBuilderOptions, ToggleState.class).d(DorvoLioKeys.idProperty, true).b();
        ToggleState ts = null;
        if (0 != result.size()) {
            ts = (ToggleState) result.get(0);
        }
        // When nothing is stored, the default is written back through the typed transaction data.
        // The list is read again before writing, and an existing row found there gets its two
        // flags overwritten, so this path never adds a second row.
        if (ts == null) {
            ts = new ToggleState(true,true);
            TypedTransactionData typedData = TypedTransactionData.cast(transactionData);
            ToggleState _ts = null;
            B3.m_2 tmpQueryBuilderOptions2 = new B3.m_2(new C3.c_2[0]);
            List result2 = new B3.g_2<>(tmpQueryBuilderOptions2, ToggleState.class).d(DorvoLioKeys.idProperty, true).b();
            if (0 != result2.size()) {
                _ts = (ToggleState) result2.get(0);
            }
            if (_ts == null) {
                _ts = new ToggleState(ts.enabled, ts.active);
            } else {
                _ts.enabled = ts.enabled;
                _ts.active = ts.active;
            }
            _ts.save(typedData.data);
        }
        NisAutoUploadSetting nisAutoUploadSetting = new NisAutoUploadSetting(ts.enabled, ts.active);
        // A disabled repository wins over the stored value. For example, stored (true, true) gives
        // a setting of (false, true).
        if (transactionContext.settingsRepository.isDisabled()) {
            nisAutoUploadSetting.setEnable(false);
        }
        return nisAutoUploadSetting;
    }
}
