/*
 * Saves NPNS camera category management entries as ImageRecord rows and reads them back. The float
 * version is stored as a long scaled by 1000 and divided back on read. Language and the enable
 * flag are stored with the id. A lookup returns the enabled row with the highest stored version
 * for a given language.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategoryManagement;

import java.util.ArrayList;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class NpnsCameraCategoryStore {

    public static void save(TransactionData transactionData, NpnsCameraCategoryManagement npnsCameraCategoryManagement) {
        TypedTransactionData typedData = TypedTransactionData.cast(transactionData);
        // The version is scaled by 1000 and truncated: 1.25 is stored as 1250, and 1.2345 as 1234,
        // which drops digits past the third decimal.
        new ImageRecord(npnsCameraCategoryManagement.getId(), (long) (npnsCameraCategoryManagement.getVersion() * 1000.0f), npnsCameraCategoryManagement.getLanguage(), npnsCameraCategoryManagement.isEnable()).save(typedData.data);
    }

    public static NpnsCameraCategoryManagement findLatestByLanguage(String language) {
        Select queryBuilderOptions = new Select(new IProperty[0]);
        From queryBuilder = new From<>(queryBuilderOptions, ImageRecord.class);
        ArrayList arrayList = new ArrayList();
        arrayList.add(ImageRecordColumns.language.eq(language));
        // Only enabled rows in the requested language are candidates.
        arrayList.add(ImageRecordColumns.enable.eq(true));
        Where query = queryBuilder.where((Condition[]) arrayList.toArray(new Condition[arrayList.size()]));
        // Passing false sorts in descending order, so querySingle returns the highest version, or
        // null when no row matches.
        query.orderBy(ImageRecordColumns.version, false);
        return toManagement((ImageRecord) query.querySingle());
    }

    public static NpnsCameraCategoryManagement toManagement(ImageRecord imageRecord) {
        if (imageRecord == null) {
            return null;
        }
        // Reverses the mapping used by save: a stored 1250 reads back as 1.25f. A null record
        // yields null.
        return new NpnsCameraCategoryManagement(imageRecord.objectId, ((float) imageRecord.referenceId) / 1000.0f, imageRecord.name, imageRecord.flag);
    }
}
