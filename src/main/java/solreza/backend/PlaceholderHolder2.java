/*
 * Holds no state; its constructor accepts a camera connection context and discards it.
 */
package solreza.backend;

public final class PlaceholderHolder2 {

    /**
     * コンストラクタ
     *
     * @param cameraConnectionContext 未使用
     */
    public PlaceholderHolder2(CameraConnectionContext cameraConnectionContext) {
    }

}
