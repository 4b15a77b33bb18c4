package solreza.backend;

/** {@link SetShutterSpeedTask} を保持するクラス. */
public final class SetShutterSpeedTaskHolder {

    /** 保持対象. */
    public final SetShutterSpeedTask target;

    /**
     * コンストラクタ.
     *
     * @param target 保持対象
     */
    public SetShutterSpeedTaskHolder(final SetShutterSpeedTask target) {
        // The holder only keeps the reference and does nothing with it.
        this.target = target;
    }
}
