/*
 * Runs two read-only lookups on the image-to-camera-category relation table and turns the first
 * cell of the first result row into a Java value. Each method builds its query with the query
 * builder, opens a cursor, and then reads column 0 of the first row. Both methods close the cursor
 * on every path. If reading throws, the cursor is closed first and any error from that close is
 * attached to the original error as suppressed.
 */
package solreza.backend;

import android.database.Cursor;

import java.util.ArrayList;

public abstract class ImageQueryHelper extends BaseQueryHelper {
    /**
     * Joins the relation table to the image records and matches on imageRecordId, cameraId and
     * name; it returns true only when column 0 of the first row is above 0, and false for a null
     * cursor or no rows.
     */
    public static boolean existsForImage(long imageId, long cameraId, String name) {
        Boolean exists;
        C3.c_2 tableColumn = RelationColumns.table.b();
        B3.m_2 select = A.d_2.A(tableColumn);
        B3.p_2 query = new B3.g_2<>(select, CameraCategoryTable.class).c(ImageRecordColumnsHolder.class)
                    .a(((C3.e_2) RelationColumns.imageId.b()).d((C3.e_2) ImageRecordJoin.joinColumn.b()))
                    .f(((C3.e_2) RelationColumns.imageRecordId.b()).c(imageId));
        B3.d_2 cameraCondition = ((C3.e_2) RelationColumns.cameraId.b()).c(cameraId);
        // The camera and name conditions are appended to the query's existing condition group, so
        // they are combined with the imageRecordId filter.
        B3.e_2 conditions = query.d;
        conditions.F(cameraCondition);
        conditions.F(((C3.f_2) ImageRecordJoin.nameColumn.b()).c(name));
        Cursor cursor = query.f();
        if (cursor!=null) {
            try {
                if (cursor.moveToNext()) {
                    exists = cursor.getInt(0)>0;
                }
                else {
                    exists = false;
                }
            }
            catch (Throwable e1) {
                try {
                    cursor.close();
                }
                catch (Throwable e2) {
                    e1.addSuppressed(e2);
                }
                throw e1;
            }
        }
        else {
            exists = false;
        }
        boolean booleanValue = exists.booleanValue();
        if (cursor!=null) {
            cursor.close();
        }
        return booleanValue;
    }

    /**
     * Matches rows for imageId whose isEnabled is false and returns column 0 of the first row; -1
     * means the query gave no row or no cursor, which keeps it apart from a real 0.
     */
    public static int countByImageId(long imageId) {
        Integer count;
        B3.m_2 select = A.d_2.A(RelationColumns.table);
        B3.g_2 query = new B3.g_2<>(select, CameraCategoryTable.class);
        final ArrayList arrayList = new ArrayList();
        arrayList.add(RelationColumns.imageId.c(imageId));
        arrayList.add(RelationColumns.isEnabled.c(Boolean.valueOf(false)));
        Cursor cursor = query.f((B3.l_2[]) arrayList.toArray(new B3.l_2[arrayList.size()])).f();
        if (cursor!=null) {
            try {
                if (cursor.moveToNext()) {
                    count = cursor.getInt(0);
                }
                else {
                    count = -1;
                }
            }
            catch (Throwable e1) {
                try {
                    cursor.close();
                }
                catch (Throwable e2) {
                    e1.addSuppressed(e2);
                }
                throw e1;
            }
        }
        else {
            count = -1;
        }
        int intValue = count.intValue();
        if (cursor!=null) {
            cursor.close();
        }
        return intValue;
    }
}
