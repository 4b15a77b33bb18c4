/*
 * Runs as a camera service task at middle priority that asks the thumbnail use case to fetch one
 * image's thumbnail. The thumbnail itself arrives asynchronously through a ThumbnailCallback2
 * wrapping this task, so call only reports whether the request was issued. If issuing throws, the
 * exception is logged, SYSTEM_ERROR goes to the error notifier and false is returned.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraThumbnailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ThumbnailUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * カメラからのサムネイル取得.
 */
public final class GetCameraThumbnailTask extends AbstractCameraServiceTask {

    /**
     * ロガー.
     */
    public static final BackendLogger logger = new BackendLogger(GetCameraThumbnailTask.class);

    /**
     * 画像一覧情報.
     */
    public final CameraImageSummary imageSummary;

    /**
     * 取得完了時のコールバック.
     */
    public final ThumbnailErrorNotifier callback;

    /**
     * ユースケース.
     */
    public final ThumbnailUseCase useCase;

    /**
     * コンストラクタ.
     *
     * @param useCase      ユースケース
     * @param imageSummary 画像一覧情報
     * @param callback     取得完了時のコールバック
     */
    public GetCameraThumbnailTask(final ThumbnailUseCase useCase,
                                  final CameraImageSummary imageSummary,
                                  final ThumbnailErrorNotifier callback) {
        this.useCase = useCase;
        this.imageSummary = imageSummary;
        this.callback = callback;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {

        // The flag is set before the fetch starts, so it is already true even when the fetch below
        // throws.
        finished = true;

        logger.t("getCameraThumbnail call.");

        // The use case is cast to ThumbnailFetcher; an instance that does not implement it throws
        // ClassCastException, which the catch turns into SYSTEM_ERROR.
        try {
            // サムネイル取得
            ((ThumbnailFetcher) useCase).fetchThumbnail(imageSummary, new ThumbnailCallback2(this));
            return true;
        } catch (Exception e) {
            logger.e(e, "onError");

            callback.reportError(CameraThumbnailUseCase.ErrorCode.SYSTEM_ERROR);

            return false;
        }
    }
}
