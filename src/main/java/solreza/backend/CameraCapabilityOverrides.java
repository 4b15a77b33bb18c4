package solreza.backend;

public class CameraCapabilityOverrides extends camera.liveview.CameraCapabilities {
    /**
     * カテゴリ値を設定します.
     */
    @Override
    public void CameraCategoryInit() {
        // Category value reported by this class.
        this.category.value = 0x0d;
    }

    /**
     * ライブビュー可能かチェックします.
     *
     * @param reason 不可視要因
     */
    @Override
    public int checkLiveviewProhibitionCondition(final int reason) {
        // 最上位ビットは判定対象外とする
        return super.checkLiveviewProhibitionCondition(reason & 0x7fffffff);
    }

    /**
     * Unfocus Captureを行うかチェックします.
     *
     * @return: true 行う. false 行わない.
     */
    @Override
    public boolean isUnFocusingCapture() {
        return true;
    }

    /**
     * AF枠を可視とするかチェックします.
     *
     * @return true 可視. false 不可視.
     */
    @Override
    public boolean isVisibleAfArea() {
        return false;
    }

    /**
     * Zoom operationが可能かチェックします.
     *
     * @return true:可能, false:不可能
     */
    @Override
    public boolean isEnabledZoomControlOperation() {
        return true;
    }
}
