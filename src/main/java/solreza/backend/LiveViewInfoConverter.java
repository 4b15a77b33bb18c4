/*
 * Converts a version-00000 live view info object from the PTP client into the backend's
 * CameraLiveViewDetail0000. The inherited converter supplies the common part, and this override
 * adds the AF area, selected focus area, zoom drive state, AF mode flag and face count. Any other
 * LiveViewInfo subtype is rejected before any field is read.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewArea;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetail0000;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetailCommon;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewZoomDrive;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfoVer00000;

public final class LiveViewInfoConverter extends LiveViewInfoConverter2 {

    /**
     * liveViewDetail変換
     *
     * @param source SDK LiveViewInfoVer00000
     * @return liveViewDetail SDK LiveViewInfo -> CameraLiveViewDetail変換後のデータ
     * @throws IllegalArgumentException source が LiveViewInfoVer00000 でない場合、または zoomDrive が未対応の場合
     */
    @Override
    public final CameraLiveViewDetail toLiveViewDetail(LiveViewInfo source) {
        if (!(source instanceof LiveViewInfoVer00000)) {
            throw new IllegalArgumentException("source is not instance of LiveViewInfoVer00000");
        }

        final LiveViewInfoVer00000 source1 = (LiveViewInfoVer00000) source;
        // Built from the uncast source by the inherited method, so the shared fields follow the
        // base converter's rules.
        CameraLiveViewDetailCommon cameraLiveViewDetailCommon = toLiveViewDetailCommon(source);

        // Arguments go width, height, then center X and Y to match the constructor order; a null
        // AF area, size or center point throws a NullPointerException here.
        CameraLiveViewArea afArea = new CameraLiveViewArea(
                source1.getAfArea().getSize().getWidth(),
                source1.getAfArea().getSize().getHeight(),
                source1.getAfArea().getCenterPoint().getPosX(),
                source1.getAfArea().getCenterPoint().getPosY()
        );

        int selectedFocusArea = source1.getSelectedFocusArea();
        CameraLiveViewZoomDrive zoomDrive;
        // Only STILL and DRIVING have a backend counterpart, and a null zoom drive makes the
        // switch itself throw a NullPointerException.
        switch (source1.getZoomDrive()) {
            case STILL: {
                zoomDrive = CameraLiveViewZoomDrive.STILL;
                break;
            }
            case DRIVING: {
                zoomDrive = CameraLiveViewZoomDrive.DRIVING;
                break;
            }
            default: {
                String name = source1.getZoomDrive().name();
                throw new IllegalArgumentException(name);
            }
        }

        boolean afMode = source1.isAfMode();

        int facialRecognitionNumber = source1.getFacialRecognitionNumber();

        return new CameraLiveViewDetail0000(cameraLiveViewDetailCommon, afArea, selectedFocusArea, zoomDrive, afMode, facialRecognitionNumber);
    }
}
