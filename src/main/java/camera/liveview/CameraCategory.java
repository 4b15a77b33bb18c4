package camera.liveview;

/**
 * カメラのカテゴリーを管理するクラス
 */
public final class CameraCategory {

    // カメラカテゴリ値
    public int value;

}
