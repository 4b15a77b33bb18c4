/*
 * Converts PTP live view info of type LiveViewInfoVer10000 into a CameraLiveViewDetail0100. The
 * shared fields come from the inherited toLiveViewDetailCommon. Image compression, tracking status
 * and AF mode are each translated by a switch into the backend enum. The AF number, the time code
 * status and a time code count built from hour, minute, second and frame are copied across
 * unchanged. Any other input type, or an enum constant that has no case, ends in
 * IllegalArgumentException, so callers get either a complete detail or an exception.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewAfMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetail0100;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetailCommon;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewImageCompression;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewTimeCodeCount;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewTrackingStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfoVer10000;

public final class LiveViewDetailConverter extends LiveViewInfoConverter2 {

    @Override
    public final CameraLiveViewDetail toLiveViewDetail(final LiveViewInfo info) {

        // PTPデータ型かどうかチェック
        if (!(info instanceof LiveViewInfoVer10000)) {
            // Null is rejected here too, because instanceof is false for null.
            throw new IllegalArgumentException("source is not instance of LiveViewInfoVer10000");
        }

        final LiveViewInfoVer10000 source = (LiveViewInfoVer10000)info;
        // Fields shared by all live view versions come from the inherited helper; only the fields
        // below are specific to this source type.
        final CameraLiveViewDetailCommon common = toLiveViewDetailCommon(info);

        // 画像圧縮方式のマッピング
        final CameraLiveViewImageCompression compression;
        // A null compression makes the switch throw NullPointerException, and a constant with no
        // case throws IllegalArgumentException carrying its name; for example,
        // FINE_QUALITY_PRIORITY becomes FINE_QUALITY.
        switch (source.getImageCompression()) {
            case BASIC_SIZE_PRIORITY:
                compression = CameraLiveViewImageCompression.BASIC_SIZE;
                break;
            case BASIC_QUALITY_PRIORITY:
                compression = CameraLiveViewImageCompression.BASIC_QUALITY;
                break;
            case NORMAL_SIZE_PRIORITY:
                compression = CameraLiveViewImageCompression.NORMAL_SIZE;
                break;
            case NORMAL_QUALITY_PRIORITY:
                compression = CameraLiveViewImageCompression.NORMAL_QUALITY;
                break;
            case FINE_SIZE_PRIORITY:
                compression = CameraLiveViewImageCompression.FINE_SIZE;
                break;
            case FINE_QUALITY_PRIORITY:
                compression = CameraLiveViewImageCompression.FINE_QUALITY;
                break;
            default:
                throw new IllegalArgumentException(source.getImageCompression().name());
        }

        // トラッキングステータスのマッピング
        final CameraLiveViewTrackingStatus trackingStatus;
        switch (source.getTrackingStatus()) {
            case WAITING:
                trackingStatus = CameraLiveViewTrackingStatus.WAITING;
                break;
            case SELECTED:
                // The names differ between the two enums here: SELECTED on the PTP side
                // corresponds to SELECTING in the backend.
                trackingStatus = CameraLiveViewTrackingStatus.SELECTING;
                break;
            case TRACKING:
                trackingStatus = CameraLiveViewTrackingStatus.TRACKING;
                break;
            default:
                throw new IllegalArgumentException(source.getTrackingStatus().name());
        }

        // AFモードのマッピング
        final CameraLiveViewAfMode afMode;
        switch (source.getAfMode()) {
            case AUTO_AREA:
                afMode = CameraLiveViewAfMode.AUTO_AREA;
                break;
            case FACIAL:
                // FACIAL becomes FACE_RECOGNITION and OTHER becomes OTHERS, so the names do not
                // line up one to one.
                afMode = CameraLiveViewAfMode.FACE_RECOGNITION;
                break;
            case OTHER:
                afMode = CameraLiveViewAfMode.OTHERS;
                break;
            default:
                throw new IllegalArgumentException(source.getAfMode().name());
        }

        final int afNumber = source.getAfNumber();
        final boolean timeCodeStatus = source.isTimeCodeStatus();
        final CameraLiveViewTimeCodeCount timeCodeCount;
        // The time code is copied field by field into the backend count; a null time code throws
        // NullPointerException on the first getter.
        final LiveViewInfoVer10000.TimeCode sourceTimeCode = source.getTimeCode();
        timeCodeCount = new CameraLiveViewTimeCodeCount(
                sourceTimeCode.getHour(),
                sourceTimeCode.getMinute(),
                sourceTimeCode.getSecond(),
                sourceTimeCode.getFrame());

        // The result takes the common block first, followed by the mapped values in the order
        // computed above.
        return new CameraLiveViewDetail0100(
                common, compression, trackingStatus, afMode, afNumber, timeCodeStatus, timeCodeCount);
    }
}
