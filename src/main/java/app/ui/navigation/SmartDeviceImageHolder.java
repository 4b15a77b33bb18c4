/*
 * Looks up the views of one smart-device image page in a layout and records the summary, its id as
 * a string and the page position. Two layouts are handled: the list layout with left and right
 * buttons, where the position is read from the right button's tag, and the full-screen pager
 * layout with a zoomable image and an overlay, where it comes from the image view's tag. Fields a
 * layout does not use stay null.
 */
package app.ui.navigation;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;

// スマートデバイス向け画像一覧の各ページデータ
public final class SmartDeviceImageHolder {
    public final ImageView thumbnailView;
    public final ImageView iconView;
    public SubsamplingScaleImageView imageView;
    public ImageView overlay;
    public final int position;
    public final String id;

    public SmartDeviceImageHolder(SmartDeviceImageSummary summary, RelativeLayout layout, boolean userFullScreenPager) {
        if (!userFullScreenPager) {
            leftButton = (ImageButton) layout.findViewById(R.id.left_button);
            rightButton = (ImageButton) layout.findViewById(R.id.right_button);

            thumbnailView = layout.findViewById(R.id.thumbnail);
            iconView = layout.findViewById(R.id.icon_for_forgotten_devices);

            // Appending an empty string turns the id into its string form.
            id = summary.getId() + "";
            // The tag must be an Integer, or the cast throws.
            position = (Integer) rightButton.getTag();
            this.summary = summary;
        } else {
            thumbnailView = layout.findViewById(com.belvelia.solreza.cmru.R.id.thumbnail);
            iconView = layout.findViewById(com.belvelia.solreza.cmru.R.id.icon_for_forgotten_devices);

            imageView = (SubsamplingScaleImageView) layout.findViewById(R.id.photoImageView);
            overlay = (ImageView) layout.findViewById(R.id.overlay_shutter_position);

            id = summary.getId() + "";
            position = (Integer) imageView.getTag();
            this.summary = summary;
        }
    }

    public ImageButton leftButton;
    public ImageButton rightButton;
    public final SmartDeviceImageSummary summary;
}
