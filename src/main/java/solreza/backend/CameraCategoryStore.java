/*
 * Saves and reads camera category records, converting between the NpnsCameraCategories type used
 * by callers and the stored CameraCategory entity. Versions are stored as a long scaled by 1000,
 * so a version of 2.5 is saved as 2500, and toCategories divides by 1000 on every read. Writes
 * take a TransactionData and cast it to TypedTransactionData to reach the store handle. Reads
 * either filter on management id plus category id, or join ImageRecord on the management id so
 * they can also filter on a category code.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategories;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class CameraCategoryStore {
    /**
     * Inserts a category only when no record with the same management id and category id exists. A
     * match leaves the stored record unchanged, so this method never updates. A new record gets id
     * -1 and the current time as updatedAt.
     */
    public static void saveCategory(TransactionData transactionData, long managementId, long categoryId, String name, float version, String camerasText, String image, int order, boolean enable) {
        QueryLanguage.QueryBuilder queryBuilder = new QueryLanguage.QueryBuilder<>(new QueryLanguage.QueryBuilderOptions(new ColumnTypes.ColumnDefinition[0]), CameraCategory.class);
        ArrayList conditions = new ArrayList();
        conditions.add(RelationColumns.cameraCategoryManagementIdProperty.isEqualTo(managementId));
        conditions.add(RelationColumns.categoryIdProperty.isEqualTo(categoryId));
        if (((CameraCategory) queryBuilder.where((QueryLanguage.QueryCondition[]) conditions.toArray(new QueryLanguage.QueryCondition[conditions.size()])).querySingle()) == null) {
            // The float is scaled and then truncated by the cast: version 1.25 becomes 1250.
            new CameraCategory(-1L, managementId, categoryId, name, (long) (1000.0f * version), camerasText, image, order, enable, new Date()).save(TypedTransactionData.cast(transactionData).data);
        }
    }

    /**
     * Uses the same two-key lookup as saveCategory and returns null when nothing matches, because
     * toCategories passes null through.
     */
    public static NpnsCameraCategories findCategory(long managementId, long categoryId) {
        QueryLanguage.QueryBuilder queryBuilder = new QueryLanguage.QueryBuilder<>(new QueryLanguage.QueryBuilderOptions(new ColumnTypes.ColumnDefinition[0]), CameraCategory.class);
        ArrayList conditions = new ArrayList();
        conditions.add(RelationColumns.cameraCategoryManagementIdProperty.isEqualTo(managementId));
        conditions.add(RelationColumns.categoryIdProperty.isEqualTo(categoryId));
        return toCategories((CameraCategory) queryBuilder.where((QueryLanguage.QueryCondition[]) conditions.toArray(new QueryLanguage.QueryCondition[conditions.size()])).querySingle());
    }

    /**
     * Selects only the CameraCategory columns and joins ImageRecord where the management ids are
     * equal, so the link-side category code can be tested. The category id and the code must both
     * match.
     */
    public static NpnsCameraCategories findCategoryByCode(long categoryId, String categoryCode) {
        QueryLanguage.WhereClause whereClause = new QueryLanguage.QueryBuilder<>(new QueryLanguage.QueryBuilderOptions(new ColumnTypes.ColumnDefinition[]{RelationColumns.idProperty.column(), RelationColumns.cameraCategoryManagementIdProperty.column(), RelationColumns.categoryIdProperty.column(), RelationColumns.nameProperty.column(), RelationColumns.versionProperty.column(), RelationColumns.camerasTextProperty.column(), RelationColumns.imageProperty.column(), RelationColumns.orderProperty.column(), RelationColumns.isEnableProperty.column(), RelationColumns.updatedAtProperty.column()}), CameraCategory.class).join(ImageRecord.class).on(((ColumnTypes.NumberColumnOperators) RelationColumns.cameraCategoryManagementIdProperty.column()).isEqualToColumn((ColumnTypes.NumberColumnOperators) CameraCategoryLinkColumns.cameraCategoryManagementIdLink.column())).where(((ColumnTypes.NumberColumnOperators) RelationColumns.categoryIdProperty.column()).isEqualTo(categoryId));
        QueryLanguage.Operator codeCondition = CameraCategoryLinkColumns.categoryCodeProperty.isEqualTo(categoryCode);
        whereClause.conditions.and(codeCondition);
        // Rows are ordered on the stored version, with false passed as the direction flag, before
        // querySingle picks one row.
        whereClause.orderBy(RelationColumns.versionProperty.column(), false);
        return toCategories((CameraCategory) whereClause.querySingle());
    }

    /**
     * Unlike saveCategory, this saves without checking for an existing row. It keeps the caller's
     * id and updatedAt, and scales the version the same way, for example 3.0 to 3000.
     */
    public static void saveCategories(TransactionData transactionData, NpnsCameraCategories npnsCameraCategories) {
        TypedTransactionData typedData = TypedTransactionData.cast(transactionData);
        CameraCategory cameraCategory = new CameraCategory(npnsCameraCategories.getId(), npnsCameraCategories.getCameraCategoryManagementId(), npnsCameraCategories.getCategoryId(), npnsCameraCategories.getName(), (long) (npnsCameraCategories.getVersion() * 1000.0f), npnsCameraCategories.getCamerasText(), npnsCameraCategories.getImage(), npnsCameraCategories.getOrder(), npnsCameraCategories.isEnable(), npnsCameraCategories.getUpdatedAt());
        cameraCategory.save(typedData.data);
    }

    /**
     * Returns every joined row matching the category id, the exact scaled version and the category
     * code. The float version must scale to the same long that was stored; 1.5 matches only a
     * stored 1500.
     */
    public static ArrayList listCategories(String categoryCode, int categoryId, float version) {
        QueryLanguage.WhereClause whereClause = new QueryLanguage.QueryBuilder<>(new QueryLanguage.QueryBuilderOptions(new ColumnTypes.ColumnDefinition[]{RelationColumns.idProperty.column(), RelationColumns.cameraCategoryManagementIdProperty.column(), RelationColumns.categoryIdProperty.column(), RelationColumns.nameProperty.column(), RelationColumns.versionProperty.column(), RelationColumns.camerasTextProperty.column(), RelationColumns.imageProperty.column(), RelationColumns.orderProperty.column(), RelationColumns.isEnableProperty.column(), RelationColumns.updatedAtProperty.column()}), CameraCategory.class).join(ImageRecord.class).on(((ColumnTypes.NumberColumnOperators) RelationColumns.cameraCategoryManagementIdProperty.column()).isEqualToColumn((ColumnTypes.NumberColumnOperators) CameraCategoryLinkColumns.cameraCategoryManagementIdLink.column())).where(((ColumnTypes.NumberColumnOperators) RelationColumns.categoryIdProperty.column()).isEqualTo(categoryId));
        QueryLanguage.Operator versionCondition = ((ColumnTypes.NumberColumnOperators) RelationColumns.versionProperty.column()).isEqualTo((long) (1000.0f * version));
        QueryLanguage.ConditionGroup conditions = whereClause.conditions;
        conditions.and(versionCondition);
        conditions.and(((ColumnTypes.StringColumnMatcher) CameraCategoryLinkColumns.categoryCodeProperty.column()).isEqualTo(categoryCode));
        List results = whereClause.queryList();
        ArrayList categories = new ArrayList();
        // A null result list yields an empty ArrayList rather than null.
        if (results != null) {
            Iterator it = results.iterator();
            while (it.hasNext()) {
                categories.add(toCategories((CameraCategory) it.next()));
            }
        }
        return categories;
    }

    /**
     * Reverses the storage scaling, for example 2500 to 2.5f. Every other field is copied as is,
     * and a null entity gives null.
     */
    public static NpnsCameraCategories toCategories(CameraCategory cameraCategory) {
        if (cameraCategory == null) {
            return null;
        }
        return new NpnsCameraCategories(cameraCategory.id, cameraCategory.cameraCategoryManagementId, cameraCategory.categoryId, cameraCategory.name, cameraCategory.version / 1000.0f, cameraCategory.camerasText, cameraCategory.image, cameraCategory.order, cameraCategory.enable, cameraCategory.updatedAt);
    }
}
