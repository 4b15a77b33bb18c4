/*
 * Transaction that stores the auto-upload enabled and Wi-Fi-only flags in a ToggleState row. It
 * reads the rows ordered by id, updates the first or creates one when none exist, and saves it
 * through the transaction's data. It then logs the values and inspects the owner's state holder
 * entries under a lock before returning Boolean.TRUE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.NisAutoUploadSetting;

import java.util.Iterator;
import java.util.List;

public final class SaveNisAutoUploadTransaction implements Transaction {
    public final NisAutoUploadSetting autoUploadSetting;
    public final NisAutoUploadController owner;

    public SaveNisAutoUploadTransaction(NisAutoUploadController nisAutoUploadController, NisAutoUploadSetting nisAutoUploadSetting) {
        this.owner = nisAutoUploadController;
        this.autoUploadSetting = nisAutoUploadSetting;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        // The owner's pause state holder serves as the state holder too, so it must be a
        // ConnectionStateHolder or the cast fails.
        NisAutoUploadSettingStore settingStore = this.owner.pauseStateHolder;
        NisAutoUploadSetting nisAutoUploadSetting = this.autoUploadSetting;
        ConnectionStateHolder stateHolder = (ConnectionStateHolder) settingStore;
        // Snapshot of both flags taken once, so the stored row gets the values read here.
        ToggleState value = new ToggleState(nisAutoUploadSetting.isEnable(), nisAutoUploadSetting.isWiFiOnly());
        TypedTransactionData typedData = TypedTransactionData.from(transactionData);
        // An empty column list builds a query over all columns.
        sqlcolumn.ColumnDefinition[] columns = new sqlcolumn.ColumnDefinition[0];
        sql.QueryBuilderOptions options = new sql.QueryBuilderOptions(columns);
        // Only the first row in id order is ever updated, so repeated saves rewrite that row
        // instead of adding rows.
        List list = new sql.QueryBuilder<>(options, ToggleState.class).orderBy(ToggleStateTable.id, true).queryList();
        ToggleState savedState;
        if (list.size() == 0) {
            savedState = null;
        } else {
            savedState = (ToggleState) list.get(0);
        }
        if (savedState == null) {
            // On the first save there is no row yet, so a new one is created with the flags.
            savedState = new ToggleState(value.enabled, value.wifiOnly);
        } else {
            savedState.enabled = value.enabled;
            savedState.wifiOnly = value.wifiOnly;
        }
        // Saving through the transaction's data keeps the write inside this transaction.
        savedState.save(typedData.data);
        ConnectionStateHolder.logger.trace("saveNisAutoUploadEnabled : [%s],    saveNisAutoUploadOnlyWifi : [%s]", Boolean.valueOf(nisAutoUploadSetting.isEnable()), Boolean.valueOf(nisAutoUploadSetting.isWiFiOnly()));
        synchronized (stateHolder.entries) {
            Iterator iterator = stateHolder.entries.iterator();
            if (iterator.hasNext()) {
                // Any registered entry fails here: a null one with NullPointerException, others with ClassCastException
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
        // Reached only when the entries list is empty.
        return java.lang.Boolean.TRUE;
    }
}
