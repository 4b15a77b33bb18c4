/*
 * Builds the square cells of one section's photo grid and routes each cell's decode, click and
 * long press to a single static Callback shared by every instance. The owner sets the callback,
 * calls setStateItem and usually setActivity; getView then sizes the cell from the display width,
 * asks the callback to decode the image and installs listeners. Outside selection mode a tap opens
 * the detail view; inside it, a tap toggles the cell in the host activity's selected set.
 * processThumbnail scales decoded bitmaps to the same cell size.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.camera.NkLLikeActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.List;

public class NkLGridAdapter extends ArrayAdapter<NkLCellData>{

    private LayoutInflater inflater;
    private int layoutResId;

    /**
     * Static, so one callback serves every adapter instance and the last setCallbackObject call
     * wins; getView and the listeners call it directly, so it must be set before the grid is
     * shown.
     */
    private static Callback callback = null;

    private int scaleMode;
    private int columnCount;
    Activity activity;
    private Point displaySize;
    /**
     * Non-null means selection mode; the listeners read this field at click time.
     */
    ActionMode actionMode;


    public NkLGridAdapter(Context epContext, int nkResId, List<NkLCellData> cellList) {
        super(epContext, nkResId, cellList);

        layoutResId = nkResId;
        inflater = (LayoutInflater)epContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        displaySize = getDisplaySize();
    }

    public static void setCallbackObject(Callback callbackObject) {

        callback = callbackObject;
    }

    /**
     * Returns a divisor for BitmapFactory.Options.inSampleSize from the bounds already in options,
     * staying 1 unless the image exceeds the request in either dimension. Landscape images divide
     * height by reqHeight and others width by reqWidth, rounded down, e.g. 4000x3000 against
     * 200x200 gives floor(3000/200) = 15.
     */
    public int calculateInSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            if (width > height) {
                inSampleSize = (int) Math.floor((float)height / reqHeight);
            } else {
                inSampleSize = (int) Math.floor((float)width / reqWidth);
            }
        }

        return inSampleSize;
    }

    /**
     * Only x is used, as the full width that the columns divide.
     */
    public Point getDisplaySize() {
        Display dis = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        dis.getSize(point);
        return point;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call and convertView is not reused, so each bind builds
        // fresh listeners tied to this cellData.
        View gridView = inflater.inflate(layoutResId, null);
        final ImageView image = (ImageView) gridView.findViewById(R.id.grid_image);
        final ImageView icon = (ImageView) gridView.findViewById(R.id.grid_icon_video);
        ImageView nisIcon = (ImageView) gridView.findViewById(R.id.grid_icon_nis);
        final ImageView checkMark = (ImageView) gridView.findViewById(R.id.grid_check_mark);
        final ProgressBar progressBar = (ProgressBar) gridView.findViewById(R.id.grid_loading_progress);
        final NkLCellData cellData = getItem(position);

        // Cells are square with side displaySize.x / columnCount, e.g. 1080 px over 3 columns
        // gives 360x360; columnCount must be set non-zero through setStateItem first or the
        // division throws.
        image.setMinimumHeight(displaySize.x / columnCount);
        image.setMinimumWidth(displaySize.x / columnCount);
        image.setLayoutParams(new RelativeLayout.LayoutParams(displaySize.x / columnCount, displaySize.x / columnCount));

        // The like screen uses the five-argument decode without the nis icon view; other hosts use
        // the six-argument form and show the video icon only for media type 3.
        if (activity instanceof NkLLikeActivity) {
            // Request to decode
            callback.onRequestDecode(image, progressBar, cellData, icon, checkMark);
            // The icon is not displayed at like activity
            icon.setVisibility(View.GONE);
        } else {
            // In case of gallery.
            // Request to decode
            callback.onRequestDecode(image, progressBar, cellData, icon, checkMark, nisIcon);
            // If is movie , set visible
            if (cellData.getMediaType() == 3) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        // Scale type by mode.
        if (scaleMode == 0) {
            // Mode 0 crops to fill the square and mode 1 fits the whole image inside it; any other
            // value keeps the layout's scale type.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleMode == 1) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // Cell long click event.
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null == actionMode) {
                    callback.onStartActionMode(true);
                }
                // Returning false leaves the long press unconsumed; selection mode is only
                // requested when none is active, so repeated long presses do not restart it.
                return false;
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grid cell click processing during non-choice mode.
                if (null == actionMode) {
                    // Intent to detail screen.
                    if (activity instanceof GalleryActivity) {
                        callback.onIntent(cellData);
                    // Already received or held in the LRU cache
                    } else if (cellData.getObjectInfo() != null || cellData.sLruCacheMap.containsKey(cellData.getIndex())) {
                        callback.onIntent(cellData);
                    }
                    // Cell click processing time choice mode.
                } else {
                    // Selection toggles membership in the host's mSelectedItemSet: the like screen
                    // keys by handle and ignores error images, the gallery keys by bitmap image
                    // name. Each toggle keeps the checked flag and check mark in step with the
                    // set, then reports the change.
                    if (activity instanceof NkLLikeActivity) {
                        // If an error does not occur.
                        if (!cellData.isErrorImage()) {
                            if ( ((NkLLikeActivity)activity).mSelectedItemSet.contains(cellData.getHandle())) {
                                // Remove handle
                                ((NkLLikeActivity)activity).mSelectedItemSet.remove(cellData.getHandle());
                                cellData.setChecked(false);
                                checkMark.setVisibility(View.GONE);
                                callback.onCheckCountChanged();
                            } else {
                                // Add handle
                                ((NkLLikeActivity)activity).mSelectedItemSet.add(cellData.getHandle());
                                cellData.setChecked(true);
                                checkMark.setVisibility(View.VISIBLE);
                                callback.onCheckCountChanged();
                            }
                        }

                    // In case of gallery
                    } else if (activity instanceof GalleryActivity) {
                        if (((GalleryActivity)activity).mSelectedItemSet.contains(cellData.getBitmapImageName())) {
                            // Remove image name
                            ((GalleryActivity)activity).mSelectedItemSet.remove(cellData.getBitmapImageName());
                            cellData.setChecked(false);
                            checkMark.setVisibility(View.GONE);
                            callback.onCheckCountChanged();
                        } else {
                            // Add image name
                            ((GalleryActivity)activity).mSelectedItemSet.add(cellData.getBitmapImageName());
                            cellData.setChecked(true);
                            checkMark.setVisibility(View.VISIBLE);
                            callback.onCheckCountChanged();
                        }
                    }
                }
            }
        });
        return gridView;
    }

    /**
     * Keeps the aspect ratio and fits the longer side to the cell: with 360 px cells a 1440x1080
     * photo gives ratio max(4, 3) = 4 and becomes 360x270, while a 180x120 photo gives 0.5 and is
     * enlarged to 360x240.
     */
    public Bitmap processThumbnail(Bitmap photo) {
        // Get the image to display size balance
        float scaleRatio = Math.max(photo.getWidth() / ((float)displaySize.x / columnCount),
                photo.getHeight() / ((float)displaySize.x / columnCount));

        PointF reuseSize = new PointF();
        reuseSize.set(photo.getWidth() / scaleRatio, photo.getHeight() / scaleRatio);

        Bitmap result = null;

        try {
            // Scaling runs without filtering; an OutOfMemoryError is logged and null is returned,
            // so callers must handle a null result.
            result = Bitmap.createScaledBitmap(photo, (int)reuseSize.x, (int)reuseSize.y, false);
        } catch (OutOfMemoryError e) {
            NkLExceptionUtil.log(NkLGridAdapter.class.getSimpleName(), e, "OutOfMemory resize");
        }
        return result;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Argument order is column, scale, action mode, unlike NkLListAdapter.setStateItem.
     */
    public void setStateItem(int column, int scale, ActionMode mode) {
        scaleMode = scale;
        columnCount = column;
        actionMode = mode;
    }

    /**
     * onRequestDecode has a longer overload that also receives the nis icon view;
     * onCheckCountChanged follows every selection toggle.
     */
    public interface Callback {

        void onIntent(NkLCellData cellData);

        void onRequestDecode(ImageView imageView, ProgressBar progressBar, NkLCellData cellData, ImageView iconView, ImageView checkMark);

        void onRequestDecode(ImageView imageView, ProgressBar progressBar, NkLCellData cellData, ImageView iconView, ImageView checkMark, ImageView nisIconView);

        void onStartActionMode(boolean itemSelected);

        void onCheckCountChanged();
    }

}
