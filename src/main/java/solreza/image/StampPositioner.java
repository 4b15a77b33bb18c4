/*
 * Works out the top-left pixel where a stamp of stampWidth by stampHeight goes inside a width by
 * height image, from the chosen position and the image's EXIF orientation. getStampPoint2 picks
 * one of four mappings by orientation, and each helper turns a position into a corner or the
 * centre. In the helpers, widthLimit and heightLimit are the image size, and width and height are
 * the stamp size.
 */
package solreza.image;

import android.graphics.Point;
import android.media.ExifInterface;

import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;

class StampPositioner {

    public StampPositioner() {
    }

    /**
     * Every orientation other than the three rotations, including ORIENTATION_NORMAL and the flip
     * values, uses computeStampPoint.
     */
    public Point getStampPoint2(StampSetting stampSetting, int width, int height, int stampWidth, int stampHeight, int orientation) {
        Point point;

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180://180
                point = anchorBottomPoint(stampSetting.getStampPosition(), width, height, stampWidth, stampHeight);
                break;

            case ExifInterface.ORIENTATION_ROTATE_90://90
                point = anchorOrdinalPoint(stampSetting.getStampPosition(), width, height, stampWidth, stampHeight);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270://270
                point = anchorTopPoint(stampSetting.getStampPosition(), width, height, stampWidth, stampHeight);
                break;

            default:
                point = computeStampPoint(stampSetting.getStampPosition(), width, height, stampWidth, stampHeight);
        }
        return point;
    }

    /**
     * Used for 180 degrees: each named corner maps to its opposite. For example, TOP_LEFT gives
     * (widthLimit - width, heightLimit - height), which is the top-left once the image is turned
     * half a turn.
     */
    private Point anchorBottomPoint(StampSetting.Position position, int widthLimit, int heightLimit, int width, int height) {
        int x;
        int y;

        switch (position) {
            case TOP_LEFT:
                x = widthLimit - width;
                y = heightLimit - height;
                break;

            case TOP_RIGHT:
                x = 0;
                y = heightLimit - height;
                break;

            case BOTTOM_LEFT:
                y = 0;
                x = widthLimit - width;
                break;

            case CENTER:
                x = (int) ((widthLimit - width) / 2.0);
                y = (int) ((heightLimit - height) / 2.0);
                break;

            default:
                x = 0;
                y = 0;
                break;
        }

        return new Point(x, y);
    }

    /**
     * Used for 270 degrees: TOP_LEFT goes to the top-right, TOP_RIGHT to the bottom-right,
     * BOTTOM_LEFT to the origin, and any other non-centre position to the bottom-left.
     */
    private Point anchorTopPoint(StampSetting.Position position, int widthLimit, int heightLimit, int width, int height) {
        int x;
        int y;

        switch (position) {
            case TOP_LEFT:
                x = widthLimit - width;
                y = 0;
                break;

            case TOP_RIGHT:
                x = widthLimit - width;
                y = heightLimit - height;
                break;

            case BOTTOM_LEFT:
                x = 0;
                y = 0;
                break;

            case CENTER:
                x = (int) ((widthLimit - width) / 2.0);
                y = (int) ((heightLimit - height) / 2.0);
                break;

            default:
                x = 0;
                y = heightLimit - height;
                break;
        }
        return new Point(x, y);
    }

    /**
     * Used for 90 degrees. Because it switches on ordinals, reordering or inserting Position
     * constants changes which corner each position gets. Ordinal 3 and any ordinal above 4 take
     * the default, the top-right corner.
     */
    private Point anchorOrdinalPoint(StampSetting.Position position, int widthLimit, int heightLimit, int width, int height) {
        int x;
        int y;

        // selects by the declaration order of StampSetting.Position
        switch (position.ordinal()) {
            case 0:
                x = 0;
                y = heightLimit - height;
                break;

            case 2:
                x = 0;
                y = 0;
                break;

            case 1:
                x = widthLimit - width;
                y = heightLimit - height;
                break;

            case 4:
                x = (int)((widthLimit - width) / 2.0);
                y = (int)((heightLimit - height) / 2.0);
                break;

            default:
                x = widthLimit - width;
                y = 0;
                break;
        }
        return new Point(x, y);
    }

    /**
     * Positions map straight to their corners, and any position other than the four named ones
     * lands at the bottom-right.
     */
    private Point computeStampPoint(StampSetting.Position position, int widthLimit, int heightLimit, int width, int height) {
        int x;
        int y;
        switch (position) {
            case TOP_LEFT:
                x = 0;
                y = 0;
                break;

            case TOP_RIGHT:
                x = widthLimit - width;
                y = 0;
                break;

            case BOTTOM_LEFT:
                x = 0;
                y = heightLimit - height;
                break;

            case CENTER:
                // The centre is truncated toward zero: an image 1000 wide with a 301-wide stamp
                // gives 349.5, stored as 349. A stamp larger than the image gives negative
                // coordinates.
                x = (int) ((widthLimit - width) / 2.0);
                y = (int) ((heightLimit - height) / 2.0);
                break;

            default:
                x = widthLimit - width;
                y = heightLimit - height;
                break;
        }
        return new Point(x, y);
    }
}
