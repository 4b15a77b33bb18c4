/*
 * Runs queries over camera data records through a query builder and reads the integer in the first
 * column of the first cursor row.
 */
package solreza.backend;

import android.database.Cursor;

import java.util.ArrayList;

public abstract class RegisteredCameraQueries extends AbstractMarker {
    /**
     * Involves CameraDataManagementTable, CameraDataColumns.parentId against NpnsCameraColumns.id,
     * and the given communicationOrder, updateOrder and exchangeKey.
     */
    public static boolean hasMatchingRow(long communicationOrder, long updateOrder, String exchangeKey) {
        C3.c_2 selection = CameraDataColumns.id.b();
        B3.m_2 from = A.d_2.A(selection);
        B3.p_2 where = new B3.g_2<>(from, CameraEntity.class).c(CameraDataManagementTable.class).a(((C3.e_2) CameraDataColumns.parentId.b()).d((C3.e_2) NpnsCameraColumns.id.b())).f(((C3.e_2) CameraDataColumns.communicationOrder.b()).c(communicationOrder));
        B3.d_2 updateOrderCondition = ((C3.e_2) CameraDataColumns.updateOrder.b()).c(updateOrder);
        B3.e_2 conditions = where.d;
        conditions.F(updateOrderCondition);
        conditions.F(((C3.f_2) NpnsCameraColumns.exchangeKey.b()).c(exchangeKey));
        // Stays -1 when the cursor is null or empty, so the method then returns false; it returns
        // true only for a value of 1 or more.
        int count = -1;
        // try-with-resources closes the cursor even if reading throws, and skips closing when the
        // cursor is null.
        try (Cursor cursor = where.f()) {
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        }
        return count > 0;
    }

    /**
     * Filters on the given parentId and isDeleted false, and returns the first column of the first
     * row.
     */
    public static int countRecords(long parentId) {
        B3.m_2 from = A.d_2.A(CameraDataColumns.id);
        B3.g_2 query = new B3.g_2<>(from, CameraEntity.class);
        ArrayList list = new ArrayList<>();
        list.add(CameraDataColumns.parentId.c(parentId));
        list.add(CameraDataColumns.isDeleted.c(Boolean.FALSE));
        // Returns -1 when the cursor is null or has no rows, so callers can tell no result from a
        // value of 0.
        int count = -1;
        try (Cursor cursor = query.f((B3.l_2[]) list.toArray(new B3.l_2[list.size()])).f()) {
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        }
        return count;
    }
}
