package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategoryManagement;

import java.util.ArrayList;

import query.FilteredQuery;
import query.QueryBuilder;
import query.QueryBuilderOptions;
import query.QueryCondition;
import queryproperty.ColumnDefinition;

/**
 * Stores NPNS camera category records, keeping the float version as a long scaled by 1000.
 */
public final class NpnsCameraCategoryStore {

    public static void save(TransactionData transactionData, NpnsCameraCategoryManagement npnsCameraCategoryManagement) {
        TypedTransactionData typedData = TypedTransactionData.from(transactionData);
        // The version is scaled to keep three decimals, for example 1.25 becomes 1250. The cast
        // truncates, so any fourth decimal is dropped.
        new ImageRecord(npnsCameraCategoryManagement.getId(), (long) (npnsCameraCategoryManagement.getVersion() * 1000.0f), npnsCameraCategoryManagement.getLanguage(), npnsCameraCategoryManagement.isEnable()).save(typedData.data);
    }

    /**
     * Returns the enabled record with the highest version for the given language, or null if none
     * match.
     */
    public static NpnsCameraCategoryManagement findLatestByLanguage(String str) {
        QueryBuilderOptions queryBuilderOptions = new QueryBuilderOptions(new ColumnDefinition[0]);
        QueryBuilder queryBuilder = new QueryBuilder<>(queryBuilderOptions, ImageRecord.class);
        ArrayList arrayList = new ArrayList();
        arrayList.add(ImageRecordColumns.language.eq(str));
        arrayList.add(ImageRecordColumns.enable.eq(true));
        FilteredQuery query = queryBuilder.where((QueryCondition[]) arrayList.toArray(new QueryCondition[arrayList.size()]));
        // Sorting by version with false, then taking one row, picks the newest version when the
        // flag means descending.
        query.orderBy(ImageRecordColumns.version, false);
        return toManagement((ImageRecord) query.querySingle());
    }

    public static NpnsCameraCategoryManagement toManagement(ImageRecord imageRecord) {
        if (imageRecord == null) {
            return null;
        }
        // Dividing by 1000 undoes the scaling done in save, so 1250 reads back as 1.25.
        return new NpnsCameraCategoryManagement(imageRecord.id, ((float) imageRecord.version) / 1000.0f, imageRecord.language, imageRecord.enable);
    }
}
