/*
 * Queries RegisteredCameraRecord for rows whose category id equals the argument and whose enable
 * flag is false. It selects only the id property and returns the int in the first column of the
 * first row, or -1 when there is none.
 */
package solreza.backend;

import android.database.Cursor;

import java.util.ArrayList;

public final class ImageCountQuery2 extends AbstractMarker {

    public final int countImages(long categoryId) {
        // Stays -1 when the cursor is null or has no rows.
        int count = -1;
        querybuilder.QueryBuilderOptions options = dbquery.CursorUtil.select(CameraCategoryColumns.idProperty);
        querybuilder.QueryBuilder builder =
                new querybuilder.QueryBuilder<>(options, RegisteredCameraRecord.class);
        ArrayList conditions = new ArrayList<>();
        conditions.add(CameraCategoryColumns.cameraCategoryIdProperty.eq(categoryId));
        conditions.add(CameraCategoryColumns.isEnableProperty.eq(Boolean.FALSE));
        Cursor cursor = builder.where(
                (querybuilder.QueryCondition[]) conditions.toArray(new querybuilder.QueryCondition[conditions.size()])).query();
        // Hand-written try-with-resources. If the read throws, a failure while closing is attached
        // as suppressed so the original throwable propagates. Otherwise the cursor is simply
        // closed.
        Throwable throwable = null;
        try {
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Throwable t) {
            throwable = t;
            throw t;
        } finally {
            if (cursor != null) {
                if (throwable != null) {
                    try {
                        cursor.close();
                    } catch (Throwable t) {
                        throwable.addSuppressed(t);
                    }
                } else {
                    cursor.close();
                }
            }
        }
        return count;
    }
}
