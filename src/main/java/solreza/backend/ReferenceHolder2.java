package solreza.backend;

/**
 * GetProfileTask を保持するクラス。
 */
public final class ReferenceHolder2 {
    /** 保持しているタスク */
    public final GetProfileTask wrapped;

    /**
     * コンストラクタ
     *
     * @param wrapped 保持するタスク
     */
    public ReferenceHolder2(final GetProfileTask wrapped) {
        // The reference is fixed at construction and never replaced.
        this.wrapped = wrapped;
    }
}
