package solreza.backend;

/**
 * ToggleState POJO
 */
public final class ToggleState extends ObjectIdRequest {
    /**
     * 有効フラグ
     */
    public boolean enabled;

    /**
     * 有効状態
     */
    public boolean active;

    /**
     * コンストラクタ
     */
    public ToggleState() {
    }

    /**
     * コンストラクタ
     *
     * @param enabled 有効フラグ初期値
     * @param active  有効状態初期値
     */
    public ToggleState(boolean enabled, boolean active) {
        // The parameterised constructor passes -1 to the ObjectIdRequest constructor. The no-arg
        // constructor leaves that to the superclass default.
        super(-1L);
        this.enabled = enabled;
        this.active = active;
    }
}
