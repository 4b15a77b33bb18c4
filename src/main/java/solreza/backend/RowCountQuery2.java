/*
 * Reads one integer from a query built over CameraDeviceColumns.id and StoredEntity, returning -1
 * when no value is available.
 */
package solreza.backend;

import android.database.Cursor;

public final class RowCountQuery2 extends AbstractMarker {
    @Override // solreza.backend.AbstractMarker
    public final int getRowCount() {
        int i;
        B3.m_2 countOf = A.d_2.A(CameraDeviceColumns.id);
        Cursor cursor = new B3.g_2<>(countOf, StoredEntity.class).e().f();
        if (cursor != null) {
            try {
                // Takes column 0 of the first row; a cursor with no rows yields -1, the same as a
                // null cursor.
                i = cursor.moveToNext() ? cursor.getInt(0) : -1;
            } catch (Throwable error) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        } else {
            i = -1;
        }
        if (cursor != null) {
            cursor.close();
        }
        return i;
    }
}
