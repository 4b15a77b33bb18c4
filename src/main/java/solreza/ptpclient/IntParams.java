/*
 * Holds one required int parameter and one optional one, and flattens them for sending, with a
 * null second meaning absent. Example: new IntParams(5).toArray() gives {5}, and new IntParams(5,
 * 7).toArray() gives {5, 7}.
 */
package solreza.ptpclient;

/**
 * Int型のパラメータ送信時の型。
 *
 */
public class IntParams {

    /** 1番目のパラメータのオブジェクト(必須) */
    private final int first;

    /** 2番目のパラメータのオブジェクト(Optional) */
    private final Integer second;

    public int[] toArray() {

        return this.second == null ? new int[]{this.first} : new int[]{this.first, this.second.intValue()};
    }

    /**
     * intパラメータ１個の取り扱い
     *
     * @param firstParam パラメータ1の値
     */
    public IntParams(final int firstParam) {
        this.first = firstParam;
        this.second = null;
    }

    /**
     * intパラメータ2個の取り扱い
     *
     * @param firstParam 最初のパラメータ
     * @param secondParam 2回目のパラメータ
     */
    public IntParams(final int firstParam, final int secondParam) {
        this.first = firstParam;
        this.second = secondParam;
    }

}
