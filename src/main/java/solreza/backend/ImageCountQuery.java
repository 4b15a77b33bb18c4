/*
 * Counts ProductInfoEntity rows for one camera category whose enable flag is false. It takes the
 * first column of the first result row and returns -1 when there is no row.
 */
package solreza.backend;

import android.database.Cursor;

import java.util.ArrayList;

public final class ImageCountQuery extends AbstractMarker {
    public final int countImages(long cameraCategoryId) {
        Cursor cursor = null;
        B3.g_2 query = new B3.g_2<>(A.d_2.A(ProductInfoEntityProperties.idField), ProductInfoEntity.class);
        ArrayList conditions = new ArrayList();
        conditions.add(ProductInfoEntityProperties.cameraCategoryIdField.c(cameraCategoryId));
        conditions.add(ProductInfoEntityProperties.isEnableField.c(false));
        B3.l_2[] conditionArray = (B3.l_2[])conditions.toArray(new B3.l_2[conditions.size()]);

        int count;
        try {
            cursor = query.f(conditionArray).f();
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
            } else {
                // -1 marks a missing cursor or an empty result, which keeps it apart from a real
                // count of 0.
                count = -1;
            }
        } catch (Throwable e) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }

            throw e;
        }

        // On the success path the cursor is closed only after the value has been read from it.
        if (cursor != null) {
            cursor.close();
        }

        return count;
    }
}
