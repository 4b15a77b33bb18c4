/*
 * Sorts newest first because the arguments to compareValues are swapped; for example, update times
 * 5 and 9 put 9 first.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.util.Comparator;

/**
 * カードに保存されたオブジェクトのメタデータを最終更新日時の降順に並び替えるための Comparator 実装。
 */
public final class ObjectMetaDataComparator3 implements Comparator<ObjectMetaData>
{
    @Override
    /**
     * メタデータのcompare。
     *
     * @param lhs   メタデータ
     * @param rhs   その他メタデータ
     * @return 等しい場合は0、大小関係は日時によります。
     */
    public final int compare(final ObjectMetaData lhs, final ObjectMetaData rhs)
    {
        // compareValues treats null as less than any value, so with the swapped arguments,
        // metadata with no update time sorts last.
        return kotlin.comparisons.ComparisonsKt.compareValues(
                rhs.getLastUpdateAt(),
                lhs.getLastUpdateAt()
        );
    }
}
