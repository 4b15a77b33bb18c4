/*
 * Mutable per-page state used by the pager tasks; sequence is compared with the image view's tag
 * to tell whether the page still shows the same item, and imageId is the key kept in loadedKeys.
 */
package app.ui.navigation;

import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;

// 写真ページャの各ページデータ
public final class PhotoViewHolder {
    public int sequence;
    public CameraImageSummary summary;
    public SubsamplingScaleImageView imageView;
    public ImageView preview;
    public ImageView placeholder;
    public String imageId;
}
