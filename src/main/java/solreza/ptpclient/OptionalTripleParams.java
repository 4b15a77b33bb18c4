package solreza.ptpclient;

/**
 * Int型のパラメータ送信時の型。
 *
 */
public class OptionalTripleParams {

    /** 1番目のパラメータのオブジェクト(必須) */
    private final int first;

    /** 2番目のパラメータのオブジェクト(必須) */
    private final int second;

    /** 3番目のパラメータのオブジェクト(Optional) */
    private final Integer third;

    public int[] toArray() {

        // Sends two parameters, or three when the three-argument constructor was used.
        return this.third == null ? new int[]{this.first, this.second} : new int[]{this.first, this.second, this.third.intValue()};
    }

    /**
     * intパラメータ2個の取り扱い
     *
     * @param firstParam 最初のパラメータ
     * @param secondParam 2回目のパラメータ
     */
    public OptionalTripleParams(final int firstParam, final int secondParam) {
        this.first = firstParam;
        this.second = secondParam;
        this.third = null;
    }

    /**
     * intパラメータ3個の取り扱い
     *
     * @param firstParam 最初のパラメータ
     * @param secondParam 2回目のパラメータ
     * @param thirdParam 3回目のパラメータ
     */
    public OptionalTripleParams(final int firstParam, final int secondParam, final int thirdParam) {
        this.first = firstParam;
        this.second = secondParam;
        // Boxing makes third non-null, so toArray returns three elements.
        this.third = Integer.valueOf(thirdParam);
    }

}
