/*
 * Collects two conditions into a list: one on cameraCategoryId, and one on the number field built
 * from number. It applies them together to a ProductInfoEntity lookup. It then copies the entity's
 * id, category, image URL, number and update time into an NpnsPairingInductionImages. A null
 * entity gives a null result rather than an object.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsPairingInductionImages;

import java.util.ArrayList;

/**
 * NPNSペアリング案内画像情報取得クエリ
 */
public final class NpnsPairingInductionImagesQuery {

    public static NpnsPairingInductionImages queryPairingInductionImages(final long cameraCategoryId, final int number) {
        B3.g_2 from = new B3.g_2<>(new B3.m_2(new C3.c_2[0]), ProductInfoEntity.class);
        ArrayList conditions = new ArrayList<>();
        conditions.add(ProductInfoEntityTable.cameraCategoryIdField.c(cameraCategoryId));
        B3.d_2 numberCondition = new B3.d_2(ProductInfoEntityTable.numberField.b);
        numberCondition.F(number);
        conditions.add(numberCondition);
        ProductInfoEntity entity =
                (ProductInfoEntity) from
                        .f((B3.l_2[]) conditions.toArray(new B3.l_2[conditions.size()]))
                        .g();
        return entity == null ? null :
                new NpnsPairingInductionImages(
                        entity.id,
                        entity.cameraCategoryId,
                        entity.imageUrl,
                        entity.number,
                        entity.updatedAt);
    }
}
