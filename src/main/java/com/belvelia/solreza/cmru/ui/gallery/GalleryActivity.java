/*
 * Shows the images and movies recorded in an image model as a sectioned grid, in one of two modes
 * chosen from an action bar spinner, and lets the user select, delete, share or open them full
 * screen. reloadGallery drives each load: collectFileData turns model records into FileData,
 * sortTimeGroup labels them by age, buildSections cuts them into row sections in the shared
 * section list, and a handler message then rebinds the list view. The threadState field guards
 * that load: an action that arrives while it is RUNNING is stored as a state and carried out when
 * the handler receives the completion message. Thumbnails are decoded per cell by
 * BitmapWorkerTask, which is tied to its ImageView through an AsyncDrawable so that a recycled
 * view ignores stale results.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.background.NkLManualTransferProgress;
import com.belvelia.solreza.cmru.ui.camera.CameraTopActivity;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
import com.belvelia.solreza.cmru.ui.common.NkLSlidingTabsBasicFragment;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.etc.EtcTopActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class GalleryActivity extends BaseActivity implements NkLGridAdapter.Callback {

    private static final String TAG = "GalleryActivity";

    /**
     * Non-null only while the selection action mode is shown; set by onStartActionMode and read by
     * the adapter state, the worker tasks and the menu builder.
     */
    ActionMode actionMode = null;

    private TextView noImageText;
    private Spinner modeSpinner;
    private NkLCellData selectedCellData;

    /**
     * Cells per grid row; initGridColumns sets it to 2, 3 or 5 from orientation and thumbnail
     * setting, and buildSections cuts each group into rows of this many cells.
     */
    int columnCount = 3;
    /**
     * Static so it survives activity recreation; initGridColumns stores 1 after a portrait layout
     * and 2 after a landscape one, to tell when saved scroll rows must be rescaled. It starts at
     * 0, so the first layout after process start rescales only when the caller asks for it.
     */
    private static int lastOrientation;
    /**
     * First visible row times columnCount, updated only while the user is scrolling.
     */
    int scrolledNum;
    int thumbnailSize = 0;
    /**
     * 0 or 1, matching the spinner position; mode 0 shows only automatically transferred files
     * that have a time label, grouped under headers, and mode 1 shows every file as plain rows.
     */
    int galleryMode;
    /**
     * True from a non-idle scroll state until the return to idle; reloadGallery clears it, and the
     * handler restores the saved position only when it is false.
     */
    boolean scrolling;

    private Menu optionsMenu;
    private NkLImageModel imageModel = new NkLImageModel();
    /**
     * Tracks decodes started by onRequestDecode so onStop can cancel them; a task removes itself
     * once it has set its view.
     */
    private List<BitmapWorkerTask> workerTasks =
                    Collections.synchronizedList(new ArrayList<BitmapWorkerTask>());
    private GalleryActivityHandler handler = null;

    NkLListAdapter listAdapter;
    ListView listView;
    Button updateButton;
    /**
     * Set when the full screen activity is started so the handler still refreshes the list
     * although this activity is stopped; onResume clears it.
     */
    private boolean returningFromFullScreen;
    /**
     * Set in onSaveInstanceState and cleared in onResume; onConfigurationChanged skips its
     * fragment transaction while it is set.
     */
    private boolean instanceStateSaved;
    private boolean stopped;
    /**
     * Names of records whose file is gone from disk without being marked as a failed transfer;
     * buildSections skips them and reloadImages then deletes their model records.
     */
    private ArrayList<String> missingFileNames = new ArrayList<String>();
    private List<NkLImageInfo> imageInfoList;

    /**
     * Load state machine: reloadGallery sets RUNNING, the handler returns RUNNING to IDLE, and the
     * other values each record one action deferred until the load completes.
     */
    THREAD_STATE threadState = THREAD_STATE.IDLE;
    /**
     * Reused as a scratch counter: buildSections counts failed files per group in it and finally
     * sums all groups into it.
     */
    private int errorCount;
    private ArrayList<FileData> fileDataList = new ArrayList<FileData>();

    /**
     * Saved top row and pixel offset for mode 0, written by the scroll listener and restored by
     * the handler after each load; static so they survive activity recreation.
     */
    static int newScrollPosition;
    static int newScrollOffset;
    /**
     * Same as the two fields above, for mode 1.
     */
    static int allScrollPosition;
    static int allScrollOffset;
    /**
     * Number of records for the current mode as reported by the model; collectFileData reads
     * exactly this many list entries.
     */
    private int imageCount;
    /**
     * Movie thumbnails keyed by the full file path, already scaled and cropped to the movie size
     * below; static, so shared by all instances, and emptied in onDestroy. Hashtable makes each
     * single put and get synchronized for the worker threads.
     */
    public static  Map<String,Bitmap> sMovieThumbnailCache = new Hashtable<String, Bitmap>();
    private static final int MOVIE_THUMBNAIL_WIDTH = 405;
    private static final int MOVIE_THUMBNAIL_HEIGHT = 270;

    public static final int NKL_THUMBNAIL_SIZE1 = 0;
    public static final int NKL_THUMBNAIL_SIZE2 = 1;

    /**
     * Request code for the full screen activity started by startFullScreen.
     */
    private final static int REQUEST_CODE_FULL = 1001;

    /**
     * One model record prepared for grouping; mFilePath is the directory and mFileName the name of
     * the file in it. The constructor leaves mTimeGroup unset; sortTimeGroup fills it, and null
     * there means the record has no time label.
     */
    class FileData {
        public String mFilePath;
        public String mFileName;
        public int mTimeGroupID;
        public String mTimeGroup;
        public long mTransferDateTime;
        public String mTypeGroup;
        public NkLImageInfo.NKL_SIZE_FORMAT mType;
        public boolean mIsTransferFail;
        public NkLImageInfo.NKL_TRANSFER_MODE mTransferMode;

        FileData(String path, String name, int groupID, long time,
                 String group, NkLImageInfo.NKL_SIZE_FORMAT type,
                 boolean isTransferFail,
                 NkLImageInfo.NKL_TRANSFER_MODE transferMode) {
            mFilePath = path;
            mFileName = name;
            mTimeGroupID = groupID;
            mTransferDateTime = time;
            mTypeGroup = group;
            mType = type;
            mIsTransferFail = isTransferFail;
            mTransferMode = transferMode;

        }
    }

    /**
     * Each value other than RUNNING and IDLE names an action requested during a load that the
     * handler runs once the load reports completion; INTERRUPT, set in onPause, runs nothing.
     */
    enum THREAD_STATE {
        RUNNING,
        DELETE_FILE,
        MODE_CHANGE,
        FULL_SCREEN,
        CONFIGURATION_CHANGED,
        INTERRUPT,
        IDLE
    }

    /**
     * Handles messages on the thread that created it, here the main thread in onCreate. The weak
     * reference lets the activity be collected while messages are still queued; once it is
     * cleared, messages are dropped.
     */
    static class GalleryActivityHandler extends Handler {

        private final WeakReference<Activity> activityRef;

        public GalleryActivityHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GalleryActivity activity = (GalleryActivity) activityRef.get();
            if(activity == null) {
                return;
            }

            switch (msg.what) {
                // After a manual transfer finishes, mode 1 offers the update button when at least
                // one file arrived, instead of reloading at once.
                case LSApplicationConst.NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_ALL_COMP:
                    if(activity.galleryMode == 1) {
                        NkLManualTransferProgress progress = (NkLManualTransferProgress)msg.obj;
                        if(progress.getTransferredFile() > 0)  activity.updateButton.setVisibility(View.VISIBLE);
                    }
                    // Both preference keys are reset on every completion notice, as onStart also
                    // does.
                    activity.saveIntPref("key_transfer_all_comp", 0);
                    activity.saveIntPref("key_gallery_badge_count", 0);
                    break;
                // After an automatic transfer, any received file shows the update button; with
                // none received but some failures in mode 0, the list is reloaded at once so the
                // failure count appears.
                case LSApplicationConst.NKL_SERVICE_NOTIFY_AUTO_TRANSFER_ALL_COMP:
                    NkLManualTransferProgress progress = (NkLManualTransferProgress)msg.obj;
                    if (progress.getTransferredFile() > 0) {
                        activity.updateButton.setVisibility(View.VISIBLE);
                    } else if (activity.galleryMode == 0 && progress.getFailureFile() > 0) {
                        activity.reloadGallery(activity.galleryMode);
                    }
                    activity.saveIntPref("key_transfer_all_comp", 0);
                    activity.saveIntPref("key_gallery_badge_count", 0);
                    break;
                // Sent by reloadImages when a load finishes or stops early. While the activity is
                // finishing or stopped nothing is rebound, unless it is stopped behind the full
                // screen activity.
                case 111111:
                    if ((activity.isFinishing() || activity.stopped) && !activity.returningFromFullScreen) {
                        return;
                    }

                    activity.listAdapter.notifyDataSetChanged();
                    activity.listView.setEnabled(true);
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.listView.invalidateViews();
                    // The list view is looked up again and given the adapter anew, so the field
                    // refers to the view in the current content layout.
                    if (activity.listView != null) {
                        activity.listView.setAdapter(null);
                        activity.listView = null;
                    }
                    activity.listView = (ListView)activity.findViewById(R.id.gallery_list_view);
                    activity.listView.setAdapter(activity.listAdapter);

                    if (activity.listView != null) {
                        // Remember the scroll position separately for each gallery mode
                        activity.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                            @Override
                            public void onScroll(AbsListView view,
                                                 int firstVisibleItem,
                                                 int visibleItemCount,
                                                 int totalItemCount) {

                                // Positions are recorded only during a user scroll, so calls to
                                // setSelectionFromTop and rebinding never overwrite the saved
                                // values. Example: with 3 columns and row 4 on top, scrolledNum is
                                // 12 and, in mode 0, newScrollPosition becomes 4 and
                                // newScrollOffset the top child's position, such as -30 when it
                                // sits 30 pixels above the list top.
                                if (activity.scrolling) {
                                    activity.scrolledNum = firstVisibleItem * activity.columnCount;
                                    if (activity.galleryMode == 0) {
                                        if (activity.listView != null) {
                                            newScrollPosition = firstVisibleItem;
                                            View topItemView = activity.listView.getChildAt(0);
                                            if (topItemView != null) {
                                                newScrollOffset = topItemView.getTop();
                                            } else {
                                                newScrollOffset = 0;
                                            }
                                        } else {
                                            newScrollOffset = 0;
                                        }
                                    } else {
                                        if (activity.listView != null) {
                                            allScrollPosition = firstVisibleItem;
                                            View topItemView = activity.listView.getChildAt(0);
                                            if (topItemView != null) {
                                                allScrollOffset = topItemView.getTop();
                                            } else {
                                                allScrollOffset = 0;
                                            }
                                        } else {
                                            allScrollOffset = 0;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                                if (scrollState != SCROLL_STATE_IDLE) {
                                    activity.scrolling = true;
                                } else {
                                            activity.scrolling = false;
                                }
                            }
                        });
                    }

                    // RUNNING means no action was requested during the load, so the load simply
                    // ends. Any other state runs its deferred action here; DELETE_FILE,
                    // MODE_CHANGE and CONFIGURATION_CHANGED start a new load through
                    // reloadGallery.
                    switch (activity.threadState) {
                        case RUNNING:
                            activity.threadState = THREAD_STATE.IDLE;

                            // The saved row and offset of the current mode are applied only when
                            // no scroll is in progress.
                            if (!activity.scrolling && activity.listView != null) {
                                if (activity.galleryMode == 0) {
                                    activity.listView.setSelectionFromTop(newScrollPosition, newScrollOffset);
                                } else {
                                    activity.listView.setSelectionFromTop(allScrollPosition, allScrollOffset);
                                }
                            }

                            activity.updateActionModeMenu();
                            break;
                        case DELETE_FILE:
                            activity.deleteImages();
                            activity.reloadGallery(activity.galleryMode);
                            if (activity.actionMode != null) {
                                activity.actionMode.finish();
                            }
                            break;
                        case MODE_CHANGE:
                            activity.reloadGallery(activity.galleryMode);
                            break;
                        case FULL_SCREEN:
                            activity.startFullScreen();
                            break;
                        case CONFIGURATION_CHANGED:
                            activity.initGridColumns(true);
                            activity.reloadGallery(activity.galleryMode);
                            break;
                        default:
                            break;
                    }
            }
        }
    }

    /**
     * Converts the first imageCount entries of imageInfoList into FileData appended to
     * fileDataList, using file as the directory of every entry. A null entry ends the loop, so
     * entries after it are not read. Synchronized on the activity, like reloadGallery and
     * reloadImages.
     */
    private synchronized void collectFileData( File file ) {

        // These labels are indexed by the size format's ordinal below, so NKL_2MP_JPEG must have
        // ordinal 0 and NKL_ORI_JPEG ordinal 1.
        String typeGroups = getString(R.string.IDS_COMMON_2MP);
        String mainImg = getString(R.string.IDS_COMMON_ORIGINAL);
        String[] typeString = {typeGroups, mainImg};

        for (int i = 0; i < imageCount; i++) {
            int timeGroup = 0;
            long time = 0;
            String typeGroup = null;
            NkLImageInfo imageInfo = imageInfoList.get(i);
            if (imageInfo != null) {
                String dateTime = imageInfo.getTransferDateTime();
                final Calendar date = Calendar.getInstance();
                date.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Splits the stored transfer time on colons, hyphens and whitespace; a
                // year-month-day hour:minute:second text gives six fields. The month is lowered by
                // one because Calendar months start at 0, and the fields are read as GMT. Any
                // other shape sets time 0, which gives no time label when such a record leads its
                // time group, and mode 0 skips records without a label.
                final Pattern pattern = Pattern.compile(":|-|\\s");
                String[] dateStr = pattern.split(dateTime, 0);
                if (dateStr.length == 6) {
                    date.set(Integer.parseInt(dateStr[0]), Integer
                            .parseInt(dateStr[1]) - 1, Integer
                            .parseInt(dateStr[2]), Integer
                            .parseInt(dateStr[3]), Integer
                            .parseInt(dateStr[4]), Integer
                            .parseInt(dateStr[5]));
                } else {
                    date.setTimeInMillis(0);
                }

                time = date.getTimeInMillis();

                NkLImageInfo.NKL_SIZE_FORMAT typeForm =
                        imageInfo.getSizeFormat();

                timeGroup = imageInfo.getTimeGroup();
                // The type group is "camera name/label" for the two JPEG formats and "camera
                // name/-" for any other format; isDifferentGroup compares exactly these two parts.
                if ( ( typeForm == NkLImageInfo.NKL_SIZE_FORMAT.NKL_2MP_JPEG ) ||
                        ( typeForm == NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_JPEG ) ) {
                    typeGroup = imageInfo.getCameraName() + "/" +
                            typeString[typeForm.ordinal()];
                } else {
                    typeGroup = imageInfo.getCameraName() + "/-";
                }
            } else {
                typeGroup = "?" + "/-" + '/' + 'E';
            }

            if (imageInfo == null) {
                break;
            }

            fileDataList.add(new FileData(file.getPath(),
                    imageInfo.getSaveFileName(), timeGroup, time,
                    typeGroup, imageInfo.getSizeFormat(),
                    imageInfo.getIsTransferFailed(),
                    imageInfo.getTransferMode()
            ));

            // A file missing on disk is still added to fileDataList, but unless its record is a
            // failed transfer its name is also queued in missingFileNames for buildSections to
            // skip.
            File check = new File(file.getPath() + '/' + imageInfo.getSaveFileName());
            if (!check.exists()) {
                if (!imageInfo.getIsTransferFailed()) {
                    missingFileNames.add(imageInfo.getSaveFileName());
                }
            }
        }
    }

    /**
     * Decodes one cell's thumbnail off the main thread. The constructor runs on the caller's
     * thread and shows the progress bar at once; the image view is held weakly, the other views
     * strongly.
     */
    class BitmapWorkerTask extends AsyncTask {
        private final WeakReference<ImageView> imageViewRef;
        private ImageView checkView;
        private ImageView nisView;
        private ProgressBar progressBar;
        private NkLCellData cellData;
        private GalleryActivity galleryActivity = GalleryActivity.this;

        public BitmapWorkerTask(ImageView imageView, ProgressBar progress,
                                NkLCellData cell, ImageView check, ImageView nis) {
            super();
            imageViewRef = new WeakReference<ImageView>(imageView);
            progressBar = progress;
            cellData = cell;
            checkView = check;
            nisView = nis;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            if (isCancelled()) {
                return null;
            }

            String path = cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName();
            Bitmap bitmap;
            if (cellData.getMediaType() == 1) {
                bitmap = galleryActivity.formatAddressWithColons(path);
            } else if(cellData.getMediaType() == 3){
                // On a cache miss a frame is read and scaled and centre-cropped to 405 by 270
                // before it is cached under the full path; a hit builds the result from the cached
                // bitmap without reading the file. When no frame can be read nothing is cached, so
                // the next request tries again.
                if (!sMovieThumbnailCache.containsKey(path)) {
                    bitmap = getVideoFrame(path);
                    if (bitmap != null) {
                        bitmap = ThumbnailUtils.extractThumbnail(
                                bitmap, MOVIE_THUMBNAIL_WIDTH,
                                MOVIE_THUMBNAIL_HEIGHT);
                        sMovieThumbnailCache.put(path, bitmap);
                    }
                } else {
                    bitmap = Bitmap.createBitmap(sMovieThumbnailCache.get(path));
                }
            } else {
                bitmap = null;
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap)result;
            ImageView imageView = imageViewRef.get();
            if (bitmap != null) {
                if (imageView != null) {
                    final BitmapWorkerTask bitmapWorkerTask =
                            findBitmapWorkerTask(imageView);
                    if (this == bitmapWorkerTask) {
                        imageView.setImageBitmap(bitmap);

                        int index = workerTasks.indexOf(bitmapWorkerTask);
                        if (index != -1) {
                            if (index < workerTasks.size()) {
                                workerTasks.remove(index);
                            }
                        }
                    }
                }
            } else {
                // With no bitmap the cell shows a centred placeholder and the view is disabled.
                if (imageView != null) {
                    final BitmapWorkerTask bitmapWorkerTask =
                            findBitmapWorkerTask(imageView);
                    if (this == bitmapWorkerTask) {
                        imageView.setImageResource(R.drawable.gs_2);
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        imageView.setEnabled(false);
                        int index = workerTasks.indexOf(bitmapWorkerTask);
                        if (index != -1) {
                            if (index < workerTasks.size()) {
                                workerTasks.remove(index);
                            }
                        }
                    }
                }
            }

            // The progress bar, check mark and upload badge are updated even when the image view
            // was taken over by another task.
            progressBar.setVisibility(View.GONE);

            // The check mark follows the shared selection set, which is keyed by file name.
            if (galleryActivity.mSelectedItemSet.contains(cellData.getBitmapImageName())) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.GONE);
            }

            // The upload badge shows only in mode 0 outside action mode, and only when the model
            // record says the file was uploaded; with no record the badge keeps its current
            // visibility.
            if (galleryActivity.galleryMode == 0 && actionMode == null) {
                NkLImageInfo imageInfo = imageModel.getImageInfo(NkLImageInfo.NKL_FILE_PATH, cellData.getBitmapImageName());
                if(imageInfo != null) {
                    if (imageInfo.getIsNISUpload()) {
                        nisView.setVisibility(View.VISIBLE);
                    } else {
                        nisView.setVisibility(View.GONE);
                    }
                }
            } else {
                nisView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Reads the task back from the AsyncDrawable that onRequestDecode placed in the view; null
     * when the view shows any other drawable or the task has been collected.
     */
    private static BitmapWorkerTask findBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }

        return null;
    }

    /**
     * Empty placeholder drawable holding a weak link to its decode task, so a view can name its
     * pending task without keeping the task reachable.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<BitmapWorkerTask> taskRef;

        public AsyncDrawable(Resources res, Bitmap bitmap,
                             BitmapWorkerTask workerTask) {
            super(res, bitmap);
            taskRef = new WeakReference<BitmapWorkerTask>(workerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return taskRef.get();
        }
    }

    /**
     * Returns false when the view is already decoding the same path, so no second task starts. A
     * task for another path is cancelled and true returned; true also when the view has no task.
     * Example: a recycled view still loading "d/a.jpg" and asked for "d/b.jpg" cancels the old
     * task and returns true.
     */
    public static boolean cancelPotentialWork(String path, ImageView imageView) {
        BitmapWorkerTask task = findBitmapWorkerTask(imageView);

        if (task != null) {
            String name = task.cellData.getBitmapImagePath() + "/" + task.cellData.getBitmapImageName();
            if (!name.equals(path)) {
                task.cancel(true);
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares only the first two slash-separated parts, camera name and type label, so "X/-/E"
     * and "X/-" count as the same group. A null on either side counts as different, so the first
     * file seen always opens a group. Both strings need at least two parts, as every type group
     * built in collectFileData has.
     */
    private static boolean isDifferentGroup(String group1, String group2) {
        boolean different = false;
        if (group1 != null && group2 != null) {
            String[] parts1 = group1.split("/");
            String[] parts2 = group2.split("/");
            if (!parts1[0].equals(parts2[0]) || !parts1[1].equals(parts2[1])) {
                different = true;
            }
        } else {
            different = true;
        }
        return different;
    }

    /**
     * Keeps only the first two parts when there are three or more, so "X/-/E" becomes "X/-";
     * strings with fewer parts come back unchanged. Used for section header type names.
     */
    private static String requestCommonSettingChange(String group) {
        String[] parts = group.split("/");
        String typeGroup = "";
        if (parts.length >= 3) {
            typeGroup = parts[0] + "/" + parts[1];
        } else {
            return group;
        }
        return typeGroup;
    }



    /**
     * Returns the media store mini thumbnail of the image at fileName, rotated by its EXIF
     * orientation, or null when any step fails. If the media store has no row for the path, the
     * file is registered first and the query repeated. Called from worker threads.
     */
    private Bitmap formatAddressWithColons(String fileName) {
        Cursor cursor = null;
        try {
            ContentResolver cr = this.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media.DATA + " = ?", new String[] { fileName},
                    null);
            new StringBuilder().append("getImageThumbnail cursor.getCount() = ").append(cursor.getCount());
            if(cursor.getCount() == 0){
                // Register the file in the media store so a thumbnail can be generated
                final File file = new File(fileName);
                // The title is the name up to its first dot, so "a.b.jpg" gets title "a"; a name
                // without a dot throws here and the method returns null.
                final String dataPath = file.getAbsolutePath();
                final String fileDisplayName = file.getName();
                final String title = fileDisplayName.substring(0, fileDisplayName.indexOf("."));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, dataPath);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileDisplayName);
                values.put(MediaStore.Images.Media.TITLE, title);
                values.put(MediaStore.Images.Media.SIZE, file.length());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // When the model has a record with this exact save name, the media store row at
                // the record's stored thumbnail index is deleted before the file is inserted
                // again; without a record the file is simply inserted.
                NkLImageInfo imageInfo = imageModel.getImageInfo(NkLImageInfo.NKL_FILE_PATH, fileDisplayName);
                if(imageInfo != null) {
                    String dbName = imageInfo.getSaveFileName();
                    if(dbName.equals(fileDisplayName)){
                        long thumbnailIndex = imageInfo.getThumbnailIndex();
                        Uri uri = ContentUris.appendId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon(), thumbnailIndex).build();
                        cr.delete(uri, null, null);
                        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                } else {
                    cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Images.Media.DATA + " = ?", new String[] { fileName},
                        null);
            }

            if (cursor.moveToFirst()) {
                do {
                    new StringBuilder().append("getImageThumbnail id = ").append(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                    new StringBuilder().append("getImageThumbnail DATA = ").append(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    new StringBuilder().append("getImageThumbnail DISPLAY_NAME = ").append(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
                } while (cursor.moveToNext());
            }

            // Only the first matching row is used. The rotation applies to the whole bitmap, so a
            // 90 or 270 degree turn swaps its width and height.
            if (cursor.moveToFirst()) {
                Bitmap bm =  MediaStore.Images.Thumbnails.getThumbnail(cr, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)), MediaStore.Images.Thumbnails.MINI_KIND, null);
                int rotateAngle = getExifRotation(fileName);
                if (rotateAngle != 0) {
                    Matrix m = new Matrix();
                    int width = bm.getWidth();
                    int height = bm.getHeight();
                    m.postRotate(rotateAngle);
                    bm = Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
                }
                return bm;
            }
        } catch (Exception e) {
            NkLExceptionUtil.log(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees; normal, undefined or mirrored
     * values and unreadable files give 0.
     */
    private static int getExifRotation(String path) {
        ExifInterface exif;
        int rotation = 0;

        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Returns a frame chosen by the retriever, or null when the file is missing or reading fails;
     * out-of-memory errors are logged instead of propagated.
     */
    private static Bitmap getVideoFrame(String fileName) {
        File movieFile = new File(fileName);
        if (!movieFile.exists()) return null;
        Bitmap bm = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fileName);
            bm = retriever.getFrameAtTime();
        } catch (OutOfMemoryError e) {
            NkLExceptionUtil.log(TAG, e, "OutOfMemory");
        } catch (RuntimeException e) {
            NkLExceptionUtil.log(TAG, e);
        }
        return bm;
    }

    /**
     * Callbacks of the selection action mode opened by onStartActionMode. Its menu is filled by
     * updateActionModeMenu, whose item ids 0 and 1 are the delete and share cases here.
     */
    public class GridViewChoiceListener implements ActionMode.Callback {
        private GalleryActivity galleryActivity = GalleryActivity.this;
        @Override
        public boolean onActionItemClicked(ActionMode mode,
                MenuItem item) {
            switch (item.getItemId()) {
                // Delete only asks for confirmation; onBaseInit deletes once the user confirms.
                case 0:
                    String message = getString(R.string.IDS_UI_G_ASK_NUM_IMG_DELETED, Integer.valueOf(galleryActivity.mSelectedItemSet.size()));
                    showAlert(LSApplicationConst.NKL_DIALOG_DELETE_CONFIRM, message);
                    break;
                case 1:
                    shareImages();
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The title shows the current number of selected files.
            mode.setTitle(getString(R.string.IDS_COMMON_NUM, String.valueOf(galleryActivity.mSelectedItemSet.size())));
            listAdapter.notifyDataSetChanged();
            listView.invalidateViews();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            // Ending the mode clears the selection and every cell's checked flag before the state
            // is reset, so the redrawn grid shows no checks.
            galleryActivity.mSelectedItemSet.clear();
            synchronized (sectionDataList) {
                for(NkLSectionData section : sectionDataList){
                    List<NkLCellData> cells = section.getCellDataList();
                    for(NkLCellData cell : cells) cell.setChecked(false);
                }
            }
            onStartActionMode(false);
            listAdapter.notifyDataSetChanged();
            listView.invalidateViews();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false, so nothing changes on prepare; the menu is rebuilt by
            // updateActionModeMenu instead.
            return false;
        }

    }

    /**
     * Rebuilds the action mode menu from scratch: empty when nothing is selected; otherwise
     * delete, enabled only while no load is running, and share, always enabled. Does nothing
     * outside action mode.
     */
    private void updateActionModeMenu() {

        if(actionMode != null) {
            actionMode.getMenu().clear();
            if(mSelectedItemSet.size() > 0) {
                if(this.threadState == THREAD_STATE.IDLE) {
                    actionMode.getMenu().add(0, 0, 0, R.string.IDS_UI_GS22_DELETE)
                            .setIcon(R.drawable.gs_6a)
                            .setEnabled(true);
                } else {
                    actionMode.getMenu().add(0, 0, 0, R.string.IDS_UI_GS22_DELETE)
                            .setIcon(R.drawable.gs_6b)
                            .setEnabled(false);
                }

                actionMode.getMenu().add(0, 1, 0, R.string.IDS_UI_GS22_SHARE)
                        .setIcon(R.drawable.gs_5a)
                        .setEnabled(true);
            }
        }
    }

    /**
     * After the base work, puts a new sliding tabs fragment in the container.
     */
    @Override
    protected final void replaceWithSlidingTabsFragment() {
        super.replaceWithSlidingTabsFragment();
        FragmentTransaction fragTransaction =
                                        getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.container, new NkLSlidingTabsBasicFragment());
        fragTransaction.commit();
    }

    @Override
    protected final void onBaseInit() {
        // The alert type matches the id passed to showAlert. The launch confirmations open the
        // external apps, and the delete confirmation deletes.
        switch(getAlertType()) {
            case LSApplicationConst.NKL_DIALOG_START_GOOGLE_PHOTO_CONFIRM:
                intentApplication(0);
                break;
            case LSApplicationConst.NKL_DIALOG_START_NIS_CONFIRM:
                intentApplication(1);
                break;
            case LSApplicationConst.NKL_DIALOG_DELETE_CONFIRM:
                // When idle the deletion runs at once, and reloadGallery then replaces DELETE_FILE
                // with RUNNING. During a load it waits: the handler deletes, reloads and ends the
                // action mode once the load completes.
                if(this.threadState == THREAD_STATE.IDLE) {
                    this.threadState = THREAD_STATE.DELETE_FILE;
                    deleteImages();
                    reloadGallery(galleryMode);
                    actionMode.finish();
                } else {
                    this.threadState = THREAD_STATE.DELETE_FILE;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Event 0 selects the first thumbnail size and any other value the second; the choice is saved
     * and the grid rebuilt.
     */
    @Override
    protected final void onCameraEvent(int event) {
        if (event == 0) {
            thumbnailSize = NKL_THUMBNAIL_SIZE1;
        } else {
            thumbnailSize = NKL_THUMBNAIL_SIZE2;
        }
        controlThumbnailSize(thumbnailSize);
    }

    @Override
    protected final void onConnectionChanged() {
        // When a launch confirmation is the current alert type, the overflow menu item action is
        // performed again before the base handling runs.
        switch(getAlertType()) {
            case LSApplicationConst.NKL_DIALOG_START_GOOGLE_PHOTO_CONFIRM:
                optionsMenu.performIdentifierAction(R.id.menu_gallery_overflow, 0);
                break;
            case LSApplicationConst.NKL_DIALOG_START_NIS_CONFIRM:
                optionsMenu.performIdentifierAction(R.id.menu_gallery_overflow, 0);
                break;
            default:
                break;
        }
        super.onConnectionChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            Bundle bundle = data.getExtras();
        }
    }

    /**
     * Sets up navigation targets and the page layout before calling the base onCreate, then builds
     * the mode spinner, the list adapter over the shared section list and the update button. The
     * saved bundle is not passed to the base class. The gallery itself is first loaded in
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityFlags(R.drawable.tab_1b, R.drawable.tab_2a, R.drawable.tab_3b, R.drawable.tab_4b);

        setNextActivity(1, ConnectionTopActivity.class);
        setNextActivity(3, CameraTopActivity.class);
        setNextActivity(4, EtcTopActivity.class);

        enableBackToHome(true);

        setPageState(R.layout.activity_gallery);
        super.onCreate(null);
        setContentView(R.layout.activity_gallery);

        imageModel.initializeImageModel(this);

        handler = new GalleryActivityHandler(this);
        galleryMode = getIntSetting("key_gallery_mode");

        // An intent extra of 0 or 1 overrides and stores the mode; -1, a missing extra or any
        // other value keeps the stored one.
        int number = -1;
        Intent intent = getIntent();
        if(intent != null){
            number = intent.getIntExtra("service_key_gallery_mode", -1);
        }
        if(number == 0){
            saveIntPref("key_gallery_mode", 0);
            galleryMode = 0;
        } else if(number == 1){
            saveIntPref("key_gallery_mode", 1);
            galleryMode = 1;
        }

        ActionBar bar = getActionBar();
        LayoutInflater inflater = LayoutInflater.from(this);
        View customActionBarView;

        // Kitkat and older use their own action bar and spinner layouts.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
            customActionBarView = inflater.inflate(R.layout.gallery_actionbar_kitkat, null);
        } else {
            customActionBarView = inflater.inflate(R.layout.gallery_actionbar, null);
        }
        modeSpinner = (Spinner)customActionBarView.findViewById(R.id.gallery_spinner);

        // Without an action bar the calls throw a NullPointerException, which is logged; the
        // spinner is then built but not shown.
        try {
            assert bar != null;
            bar.setDisplayShowCustomEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
            bar.setCustomView(customActionBarView);
        } catch (NullPointerException e) {
            NkLExceptionUtil.log(TAG, e);
        }

        ArrayAdapter<String> adapter;
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            adapter = new ArrayAdapter<String>(this, R.layout.gallery_actionbar_spinner_kitkat);
        } else {
            adapter = new ArrayAdapter<String>(this, R.layout.gallery_actionbar_spinner);
        }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Resources resources = getResources();
        // Item order fixes the mapping: spinner position 0 is mode 0 and position 1 is mode 1.
        adapter.add(resources.getString(R.string.IDS_UI_G_NEW));
        adapter.add(resources.getString(R.string.IDS_UI_G_IMG_IN_DEVICE));
        modeSpinner.setAdapter(adapter);
        modeSpinner.setFocusable(false);

        modeSpinner.setSelection(galleryMode);
        modeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                final Spinner spinner = (Spinner) parent;
                // The first selection event comes from setSelection() and is ignored
                if (!spinner.isFocusable()) {
                    spinner.setFocusable(true);
                } else {
                    // A change during a load is only recorded as MODE_CHANGE, and the handler
                    // reloads after the load completes. The mode field and preference change at
                    // once in both cases.
                    if (spinner.getSelectedItemPosition() == 0) {
                        saveIntPref("key_gallery_mode", 0);
                        galleryMode = 0;
                        if(threadState == THREAD_STATE.IDLE) {
                            reloadGallery(galleryMode);
                        } else {
                            threadState = THREAD_STATE.MODE_CHANGE;
                        }
                    } else {
                        saveIntPref("key_gallery_mode", 1);
                        galleryMode = 1;
                        if(threadState == THREAD_STATE.IDLE) {
                            reloadGallery(galleryMode);
                        } else {
                            threadState = THREAD_STATE.MODE_CHANGE;
                        }
                    }
                    // Adapter state is pushed and the list redrawn right after the selection, even
                    // when the reload is deferred.
                    listAdapter.setStateItem(columnCount, galleryMode,
                            thumbnailSize, actionMode);
                    listAdapter.notifyDataSetChanged();
                    listView.invalidateViews();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Columns are computed before the adapter is first used, and this activity is registered
        // statically as the NkLGridAdapter callback.
        listAdapter = new NkLListAdapter(getApplicationContext(),
                R.layout.list_view, sectionDataList);
        listAdapter.setActivity(this);
        initGridColumns(false);
        NkLGridAdapter.setCallbackObject(this);

        updateButton = (Button)findViewById(R.id.gallery_update_image);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads and hides the button again; the handler shows it after files arrive.
                refreshGrid();
                updateButton.setVisibility(View.GONE);
            }
        });

        noImageText = (TextView)findViewById(R.id.gallery_image_none_text);
        mSelectedItemSet.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_gallery, menu);
        // Kept for onConnectionChanged.
        optionsMenu = menu;
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list view loses its adapter and the static movie cache is emptied, dropping cached
        // bitmaps for every instance.
        releaseView();
        sMovieThumbnailCache.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.menu_gallery_select:
                onStartActionMode(true);
                break;
            case R.id.menu_gallery_size:
                // The size dialog opens with the stored size selected.
                int idx = getIntSetting("key_thumbnail_size");
                showAlertDialogWithType(LSApplicationConst.NKL_DIALOG_THUMBNAIL_SIZE_SELECT, idx);
                break;
            case R.id.menu_gallery_google_photo:
                // Both launch items only ask for confirmation; the launch happens in onBaseInit.
                showAlert(LSApplicationConst.NKL_DIALOG_START_GOOGLE_PHOTO_CONFIRM, getString(R.string.IDS_UI_S32_DIALOG_LAUNCH_APP, getString(R.string.IDS_COMMON_GOOGLE_PHOTO)));
                break;
            case R.id.menu_gallery_nis:
                showAlert(LSApplicationConst.NKL_DIALOG_START_NIS_CONFIRM, getString(R.string.IDS_UI_S32_DIALOG_LAUNCH_APP, getString(R.string.IDS_COMMON_NIS)));
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Only 0 and 1 are saved; any other value leaves the stored size. In every case columns are
     * recomputed from the stored setting and the grid reloaded.
     */
    public void controlThumbnailSize(int number) {
        switch (number) {
            case 0:
                saveIntPref("key_thumbnail_size", number);
                break;
            case 1:
                saveIntPref("key_thumbnail_size", number);
                break;
            default:
                break;
        }

        initGridColumns(false);
        refreshGrid();
    }

    /**
     * Size of the default display in pixels, as Display.getSize reports it.
     */
    public Point getDisplaySize() {
        Point mDispSize = new Point();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        disp.getSize(mDispSize);

        return mDispSize;
    }

    /**
     * Opens FullScreenActivity at the chosen cell's index. The flag set afterwards lets the
     * handler refresh the list while this activity is stopped behind it.
     */
    private void startFullScreen() {

        Intent intent = new Intent(this, FullScreenActivity.class);
        intent.putExtra("INDEX", selectedCellData.getIndex());
        startActivityForResult(intent, REQUEST_CODE_FULL);
        returningFromFullScreen = true;
    }

    /**
     * Starting disables swiping and opens the selection action mode; ending clears actionMode and
     * enables swiping again. Either way the adapter receives the new state. A NullPointerException
     * here is logged.
     */
    @Override
    public void onStartActionMode(boolean start) {
        ActionBar actionBar = getActionBar();
        LayoutInflater inflater = getLayoutInflater();

        GridView gridView;
        try {
            View view = inflater.inflate(R.layout.list_view, null);
            gridView = (GridView) view.findViewById(R.id.list_grid_view);
            if(start){
                setSwipeEnabled(false);
                gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
                actionMode = startActionMode(new GridViewChoiceListener());
            } else {
                gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);
                actionMode = null;
                setSwipeEnabled(true);
            }
            listAdapter.setStateItem(columnCount, galleryMode,
                    thumbnailSize, actionMode);
        } catch (NullPointerException e) {
            NkLExceptionUtil.log(TAG, e);
        }
    }

    /**
     * Chooses columns from orientation and stored thumbnail size: portrait 3 or 2, landscape 5 or
     * 3. When the orientation differs from lastOrientation, or the caller says it changed, the
     * saved rows of both modes are rescaled so roughly the same cell stays on top.
     */
    public void initGridColumns(boolean isChangeOrientation) {
        int orientation = getResources().getConfiguration().orientation;

        // Rescale the saved scroll rows when the number of columns changes with orientation
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                int number = getIntSetting("key_thumbnail_size");
                if(number == 0){
                    columnCount = 3;
                    thumbnailSize = NKL_THUMBNAIL_SIZE1;
                    if(isChangeOrientation || lastOrientation == 2){
                        // From 5 landscape columns to 3: row 6 starts at cell 30 and becomes row
                        // 6*5/3 = 10, which starts at cell 30 again.
                        newScrollPosition = (newScrollPosition*5)/columnCount;
                        allScrollPosition = (allScrollPosition*5)/columnCount;
                        lastOrientation = 1;
                    }
                } else {
                    columnCount = 2;
                    thumbnailSize = NKL_THUMBNAIL_SIZE2;
                    if(isChangeOrientation || lastOrientation == 2) {
                        // From 3 landscape columns to 2: row 4 (cell 12) becomes 4*3/2 = 6, which
                        // is cell 12 again.
                        newScrollPosition = (newScrollPosition*3)/columnCount;
                        allScrollPosition = (allScrollPosition*3)/columnCount;
                        lastOrientation = 1;
                    }
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                number = getIntSetting("key_thumbnail_size");
                if(number == 0){
                    columnCount = 5;
                    thumbnailSize = NKL_THUMBNAIL_SIZE1;
                    if(isChangeOrientation || lastOrientation == 1){
                        // From 3 portrait columns to 5: row 10 (cell 30) becomes 10*3/5 = 6, cell
                        // 30; otherwise integer division rounds down, so row 7 becomes 4.
                        newScrollPosition = (newScrollPosition*3)/columnCount;
                        allScrollPosition = (allScrollPosition*3)/columnCount;
                        lastOrientation = 2;
                    }
                } else {
                    columnCount = 3;
                    thumbnailSize = NKL_THUMBNAIL_SIZE2;
                    if(isChangeOrientation || lastOrientation == 1){
                        // From 2 portrait columns to 3 the shift doubles: row 6 (cell 12) becomes
                        // 12/3 = 4, cell 12 again.
                        newScrollPosition = (newScrollPosition<<1)/columnCount;
                        allScrollPosition = (allScrollPosition<<1)/columnCount;
                        lastOrientation = 2;
                    }
                }
                break;
            default:
                break;
        }
        // Pushes the result to the adapter in every case, also for an orientation where nothing
        // changed.
        listAdapter.setStateItem(columnCount, galleryMode,
                thumbnailSize, actionMode);
    }

    /**
     * Reloads the current mode, then forces the list to redraw.
     */
    final void refreshGrid() {
        reloadGallery(galleryMode);
        listAdapter.notifyDataSetChanged();
        listView.invalidateViews();
    }

    /**
     * Starts a load: fetches records and count, clears every list and the error banner, and sets
     * RUNNING. With records, reloadImages finishes the load and posts the handler message; with
     * none the state returns to IDLE and no message is sent, so the list view stays hidden. The
     * empty-state text shows only in mode 0.
     */
    final synchronized void reloadGallery(int mode) {

        imageInfoList =
                imageModel.getImageInfoList(NkLImageInfo.NKL_FILE_PATH, galleryMode);

        scrolling = false;
        threadState = THREAD_STATE.RUNNING;

        if(listView != null) {
            listView.setVisibility(ListView.GONE);
            listView.setEnabled(false);
        }
        imageCount = 0;
        errorCount = 0;
        synchronized (fileDataList) {
            fileDataList.clear();
        }
        missingFileNames.clear();
        synchronized (sectionDataList) {
            sectionDataList.clear();
        }
        listAdapter.notifyDataSetChanged();
        updateTransferErrorView(0);
        updateButton.setVisibility(View.GONE);
        imageCount = imageModel.getImageNum(NkLImageInfo.NKL_FILE_PATH, mode);
        if(imageCount == 0){
            threadState =  THREAD_STATE.IDLE;
        }
        if(imageCount != 0) {
            reloadImages();
        }

        if(mode == 0) {
            if (imageCount <= 0) {
                ((ScrollView) findViewById(R.id.show_new_image_message)).setVisibility(View.VISIBLE);
                noImageText.setVisibility(View.VISIBLE);
            } else {
                ((ScrollView) findViewById(R.id.show_new_image_message)).setVisibility(View.GONE);
                noImageText.setVisibility(View.GONE);
            }
        } else {
            ((ScrollView) findViewById(R.id.show_new_image_message)).setVisibility(View.GONE);
            noImageText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the load steps in order on the calling thread: collect, label, build sections. Between
     * steps a state other than RUNNING posts the completion message and skips the rest. After a
     * full build the message is posted before the model records of missing files are deleted.
     */
    private synchronized void reloadImages() {

        collectFileData(new File(NkLImageInfo.NKL_FILE_PATH));

        if(threadState != THREAD_STATE.RUNNING){
            handler.sendEmptyMessage(111111);
            return;
        }
        synchronized (fileDataList) {
            sortTimeGroup();
        }

        if(threadState != THREAD_STATE.RUNNING){
            handler.sendEmptyMessage(111111);
            return;
        }
        synchronized (sectionDataList) {
            buildSections();
        }

        handler.sendEmptyMessage(111111);

        // Deleting these records means the next load no longer lists the missing files.
        if(missingFileNames.size() > 0) {
            for(int i = 0; i < missingFileNames.size(); i++) {
                imageModel.deleteImageData(NkLImageInfo.NKL_FILE_PATH, missingFileNames.get(i));
            }
        }

        updateActionModeMenu();
    }

    // Groups the files by time and camera/type, then splits each group into rows of columnCount cells
    private void buildSections() {
        // Works in two passes: the first walks fileDataList and forms groups in tCellGroup, with
        // matching labels in groupList and failure counts in errorCountGroup; the second cuts the
        // groups into rows of columnCount cells and writes them to sectionDataList.
        int  sectionNum = 0;
        int  cellNum = 0;
        String    newTimeGroup = null;
        String    newTypeGroup = null;
        ArrayList<NkLCellData>  cellGroupList = new ArrayList<NkLCellData>();
        ArrayList<List<NkLCellData>>  tCellGroup = new ArrayList<List<NkLCellData>>();
        List<NkLCellData> cellDataList = new ArrayList<NkLCellData>();
        ArrayList<String>  groupList = new ArrayList<String>();
        ArrayList<Integer>  errorCountGroup = new ArrayList<Integer>();

        synchronized (fileDataList) {
            for (int j = 0; j < fileDataList.size(); j++) {
                // In mode 0, records without a time label, those two days old or older or with an
                // unreadable time, are left out.
                if (galleryMode == 0 && fileDataList.get(j).mTimeGroup == null) {
                    continue;
                }

                String fileName = null;
                String fileFath = null;
                FileData fileData = fileDataList.get(j);

                if (fileData.mFileName == null) {
                    fileFath = fileName = null;
                } else {
                    fileName = fileData.mFileName;
                    fileFath = fileData.mFilePath;
                }

                if (fileName == null || fileFath == null) {
                    continue;
                }

                String mimeType = null;
                String extension = null;
                // typeNum comes from the extension's MIME type: image gives 1, video 3, and an
                // unknown or missing extension keeps 1.
                int typeNum = 1;
                int lastDotPos = fileName.lastIndexOf(".");
                if (lastDotPos > 0) {
                    extension = fileName.substring(lastDotPos + 1);
                }

                MimeTypeMap mime = MimeTypeMap.getSingleton();

                if (extension != null) {
                    mimeType = mime.getMimeTypeFromExtension(extension
                            .toLowerCase());
                }
                if (mimeType != null) {
                    if (mimeType.startsWith("image")) {
                        typeNum = 1;
                    } else if (mimeType.startsWith("video")) {
                        typeNum = 3;
                    }
                }
                NkLImageInfo.NKL_SIZE_FORMAT type_form = fileData.mType;

                if (missingFileNames.contains(fileName)) {
                    continue;
                }

                // A received file becomes a cell; in mode 0 only automatically transferred ones
                // do. cellNum counts only the cells created, so indexes stay consecutive for
                // getCellData and the full screen view.
                if(fileData.mIsTransferFail == false) {
                    if (galleryMode == 0) {
                        if (fileData.mTransferMode != NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO) {
                            continue;
                        }
                    }

                    NkLCellData cellData =
                            new NkLCellData(fileName, fileFath, false,
                                    cellNum, typeNum);

                    cellData.setMediaType(type_form);
                    cellNum++;

                    // A new group starts when the time label changes to a non-null value or the
                    // camera name or type label differs. The previous group's failure count is
                    // stored first, so errorCountGroup stays in step with tCellGroup.
                    if ((fileData.mTimeGroup != null
                            && !fileData.mTimeGroup.equals(newTimeGroup))
                            || isDifferentGroup(newTypeGroup, fileData.mTypeGroup)) {
                        if (newTimeGroup != null) {
                            errorCountGroup.add(errorCount);
                        }

                        newTimeGroup = fileData.mTimeGroup;
                        newTypeGroup = fileData.mTypeGroup;
                        groupList.add(newTimeGroup + "#" + newTypeGroup);
                        cellDataList = new ArrayList<NkLCellData>();
                        cellDataList.add(cellData);
                        tCellGroup.add(cellDataList);
                        errorCount = 0;
                    } else {
                        cellDataList.add(cellData);
                        // When the previous file was a failed transfer and the current group label
                        // contains "E", the label takes this file's type group.
                        if(fileDataList.get(j - 1).mIsTransferFail == true && groupList.get(groupList.size() - 1).contains("E")){
                            groupList.set(groupList.size() - 1, newTimeGroup + "#" + fileData.mTypeGroup);
                        }
                    }
                } else {
                    // A failed file opens a group with an empty cell list when needed, then only
                    // adds to the failure count, so a group made only of failures has no cells.
                    if ((fileData.mTimeGroup != null && !fileData.mTimeGroup
                            .equals(newTimeGroup))
                            || isDifferentGroup(newTypeGroup, fileData.mTypeGroup)) {
                        if (newTimeGroup != null) {
                            errorCountGroup.add(errorCount);
                        }

                        newTimeGroup = fileData.mTimeGroup;
                        newTypeGroup = fileData.mTypeGroup;
                        groupList.add(newTimeGroup + "#" + newTypeGroup);
                        cellDataList = new ArrayList<NkLCellData>();
                        tCellGroup.add(cellDataList);
                        errorCount = 0;
                    }
                    errorCount++;
                }
            }
        }

        // Stores the count of the last group after the loop, keeping one count per group.
        errorCountGroup.add(errorCount);

        if (galleryMode == 0) {
            int x, y;
            int sizeC = 0;
            int error = 0;
            for (x = 0; x < tCellGroup.size(); x++) {
                cellDataList = tCellGroup.get(x);
                if (cellDataList == null || cellDataList.size() == 0) {
                    continue;
                } else {
                    // Each group is cut into rows: 7 cells with 3 columns give rows of 3, 3 and 1
                    // cells, each its own section, numbered across all groups.
                    for (y = 0; y < cellDataList.size(); y += columnCount) {
                        ArrayList<NkLCellData> mAdapterDataList = new ArrayList<NkLCellData>();
                        for (int i = 0; i < columnCount; i++) {
                            if (y + i >= cellDataList.size())
                                break;
                            mAdapterDataList.add(cellDataList.get(y + i));
                        }
                        if (sectionDataList.size() > sectionNum) {
                            sectionDataList.set(sectionNum, new NkLSectionData(
                                    sectionNum, null, null, mAdapterDataList));
                        } else {
                            sectionDataList.add(new NkLSectionData(sectionNum,
                                    null, null, mAdapterDataList));
                        }

                        // Only a group's first row gets header names. The first non-empty group
                        // sets time and type; later ones always set the type but set the time only
                        // when it differs from the previous non-empty group's, so one time label
                        // is not repeated.
                        if (y == 0) {
                            if (sizeC == 0) {
                                sizeC++;
                                error = x;
                                String[] group = groupList.get(x).split("#");

                                if (sectionDataList.size() > sectionNum) {
                                    sectionDataList.get(sectionNum).setTimeName(group[0]);
                                    sectionDataList.get(sectionNum).setTypeName(requestCommonSettingChange(group[1]));
                                } else {
                                    sectionDataList.get(sectionDataList.size() - 1).setTimeName(group[0]);
                                    sectionDataList.get(sectionDataList.size() - 1).setTypeName(requestCommonSettingChange(group[1]));
                                }
                            } else {
                                sizeC++;
                                String[] group1 = groupList.get(error).split("#");
                                String[] group2 = groupList.get(x).split("#");
                                if (sectionDataList.size() > sectionNum) {
                                    sectionDataList.get(sectionNum).setTypeName(requestCommonSettingChange(group2[1]));
                                } else {
                                    sectionDataList.get(sectionDataList.size() - 1).setTypeName(requestCommonSettingChange(group2[1]));
                                }

                                if(!group1[0].equals(group2[0])) {
                                    if (sectionDataList.size() > sectionNum) {
                                        sectionDataList.get(sectionNum).setTimeName(group2[0]);
                                    } else {
                                        sectionDataList.get(sectionDataList.size() - 1).setTimeName(group2[0]);
                                    }
                                }
                                error = x;
                            }
                        }
                        sectionNum++;
                    }

                    // After the rows of a group, sectionNum points past them, so when rows were
                    // appended, as after reloadGallery cleared the list, the failure count lands
                    // on the group's last row.
                    if (sectionDataList.size() > sectionNum) {
                        sectionDataList.get(sectionNum).setErrorCount(errorCountGroup.get(x));
                    } else {
                        sectionDataList.get(sectionDataList.size() - 1).setErrorCount(errorCountGroup.get(x));
                    }
                }
            }

            // Groups made only of failures add no rows, so their counts show only through this
            // total, and only in the error banner when no section exists at all. Example: two
            // failed files and no received ones give the banner with 2.
            errorCount = 0;
            for(int i = 0; i < errorCountGroup.size(); i++){
                errorCount += errorCountGroup.get(i);
            }
            if(sectionDataList.size() == 0 && errorCount > 0){
                updateTransferErrorView(errorCount);
            }

        } else {
            // Mode 1 ignores groups and failures and lays all cells out as rows without headers.
            for (int x = 0; x < tCellGroup.size(); x++) {
                cellGroupList.addAll(tCellGroup.get(x));
            }
            for (int y = 0; y < cellGroupList.size(); y += columnCount) {
                ArrayList<NkLCellData> mAdapterDataList = new ArrayList<NkLCellData>();
                for (int i = 0; i < columnCount; i++) {
                    if (y + i >= cellGroupList.size())
                        break;
                    mAdapterDataList.add(cellGroupList.get(y + i));
                }
                if (sectionDataList.size() > sectionNum) {
                    sectionDataList.set(sectionNum, new NkLSectionData(
                            sectionNum, null, null, mAdapterDataList));
                } else {
                    sectionDataList.add(new NkLSectionData(sectionNum, null, null,
                            mAdapterDataList));
                }
                sectionNum++;
            }
        }
    }

    /**
     * Shows the error banner with the count when it is positive and hides it otherwise;
     * reloadGallery hides it with 0 before each load.
     */
    private void updateTransferErrorView(int numberOfImage) {

        RelativeLayout errorLayout = (RelativeLayout)findViewById(R.id.transfer_error_layout);

        if(numberOfImage > 0){
            errorLayout.setVisibility(View.VISIBLE);
            TextView text = (TextView)findViewById(R.id.transfer_error_info);
            text.setText(getString(R.string.IDS_UI_GS1_NUM_OF_IMG_FAILED_TO_RECIEVE, numberOfImage));
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    // Labels each time group as "just now" or "N hours ago"; groups older than two days get no label
    public void sortTimeGroup() {
        // A run of consecutive records sharing a time group id takes the age of the run's first
        // record, so later records in the run share its label even when their own times differ.
        // Example: a first record 5,400,000 ms old is 5,400 s, 90 min, so 1 hour.
        int i;
        long criterionTime = System.currentTimeMillis();
        long compareTime = 0;
        int currentGroup = 0;
        String timeGroup = null;
        for (i = 0; i < fileDataList.size(); i++) {
            boolean isGroupChanged = (i == 0) ? true
                    : currentGroup != fileDataList.get(i).mTimeGroupID;
            if (isGroupChanged) {
                currentGroup = fileDataList.get(i).mTimeGroupID;
                compareTime = fileDataList.get(i).mTransferDateTime;
                long diff = criterionTime - compareTime;
                int minutes = 0;
                int hours = 0;
                long seconds = 0L;

                if (172800000L <= diff) {
                    timeGroup = null;
                } else if (3600000L <= diff) {
                    seconds = diff / 1000;
                    minutes = (int) seconds / 60;
                    hours = minutes / 60;
                    timeGroup = getString(R.string.IDS_UI_GS_N_HOURES_AGO, Integer.valueOf(hours));
                } else {
                    timeGroup = getString(R.string.IDS_UI_GS_JUST_NOW);
                }
            }
            fileDataList.get(i).mTimeGroup = timeGroup;
        }
    }

    public void shareImages() {

        ArrayList<Uri> uriList = new ArrayList<Uri>();
        synchronized (sectionDataList) {
            Iterator<NkLSectionData> it = sectionDataList.iterator();
            while (it.hasNext()) {
                Iterator<NkLCellData> cellDataIt = it.next().getCellDataList().iterator();
                while (cellDataIt.hasNext()) {
                    NkLCellData cellData = cellDataIt.next();
                    if (mSelectedItemSet.contains(cellData.getBitmapImageName())) {
                        uriList.add(Uri.fromFile(new File(cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName())));
                    }
                }
            }
        }

        Intent intent = new Intent();
        if (uriList.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        }

        intent.setType("image/*");
        final Intent chooser = Intent.createChooser(intent, getString(R.string.IDS_ALERT_LAUNCH_APP));
        if(intent.resolveActivity(this.getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    /**
     * Values 0 and 1 each launch a fixed external app in a new task and open a store page when it
     * is not installed; other values do nothing.
     */
    public void intentApplication(int executeCount) {
        if (executeCount == 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setAction(Intent.CATEGORY_LAUNCHER);
                intent.setClassName("com.google.android.apps.photos",
                        "com.google.android.apps.photos.home.HomeActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.google.android.apps.photos")));
                    NkLExceptionUtil.log(TAG, e);
                }

                return;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.mypicturetown.gadget.mypt")));
                NkLExceptionUtil.log(TAG, e);
            }
        } else if (executeCount == 1) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setAction(Intent.CATEGORY_LAUNCHER);
                intent.setClassName("com.mypicturetown.gadget.mypt",
                        "com.mypicturetown.gadget.mypt.activity.HomeActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.mypicturetown.gadget.mypt")));
                    NkLExceptionUtil.log(TAG, e);
                }
                return;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.mypicturetown.gadget.mypt")));
                NkLExceptionUtil.log(TAG, e);
            }
        }
    }

    /**
     * Linear search over all sections for the cell with the given index; null when none matches.
     */
    public NkLCellData getCellData(int index) {
        NkLCellData cellData = null;
        synchronized (sectionDataList) {
            for (NkLSectionData section : sectionDataList) {
                Iterator<NkLCellData> it = section.getCellDataList()
                        .iterator();
                while (it.hasNext()) {
                    cellData = it.next();
                    if (cellData.getIndex() == index) {
                        return cellData;
                    }
                }
            }

            return null;
        }
    }

    /**
     * The five-argument form does nothing; decoding goes through the six-argument form.
     */
    @Override
    public void onRequestDecode(ImageView imageView, ProgressBar progress,
            NkLCellData cellData, ImageView checkView, ImageView nisView) {
    }

    /**
     * Starts a decode only when the view is not already loading the same path. The AsyncDrawable
     * is set before execute so findBitmapWorkerTask sees the new task at once, and the task is
     * tracked for cancellation in onStop.
     */
    @Override
    public void onRequestDecode(ImageView imageView, ProgressBar progress,
            NkLCellData cellData, ImageView checkView, ImageView nisView,
            ImageView movieView) {

        if (cellData != null) {
            if (cancelPotentialWork(cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName(), imageView)) {
                // The adapter passes the video icon, the check mark and the upload badge in the
                // last three places, so nisView is the check mark and movieView the badge here.
                final BitmapWorkerTask task = new BitmapWorkerTask(imageView,
                        progress, cellData, nisView, movieView);
                final AsyncDrawable asyncDrawable = new AsyncDrawable(
                        getApplicationContext().getResources(), null, task);

                imageView.setImageDrawable(asyncDrawable);

                workerTasks.add(task);
                task.execute();
            }
        }
    }

    /**
     * Called when the selection changes; it uses actionMode directly, so it expects the action
     * mode to be open.
     */
    @Override
    public void onCheckCountChanged() {
        int selectedCount = mSelectedItemSet.size();
        actionMode.setTitle(getString(R.string.IDS_COMMON_NUM,
                Integer.valueOf(selectedCount)));
        updateActionModeMenu();
    }

    /**
     * Skipped while stopped or after state was saved, since a fragment commit after
     * onSaveInstanceState throws. Otherwise the tabs are rebuilt, the list hidden, and columns
     * rescaled and reloaded now or, during a load, by the handler through CONFIGURATION_CHANGED.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(stopped || instanceStateSaved){
            return;
        }

        FragmentTransaction fragTransaction =
                getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.container, new NkLSlidingTabsBasicFragment());
        fragTransaction.commit();

        if(listView != null) {
            listView.setVisibility(ListView.GONE);
            listView.setEnabled(false);
        }

        if(this.threadState == THREAD_STATE.IDLE){
            initGridColumns(true);
            refreshGrid();
        } else {
            this.threadState = THREAD_STATE.CONFIGURATION_CHANGED;
        }
        updateActionModeMenu();
    }

    /**
     * A tapped cell opens full screen at once, or after the running load completes.
     */
    @Override
    public void onIntent(NkLCellData cellData) {
        selectedCellData = cellData;
        if(threadState == THREAD_STATE.IDLE){
            startFullScreen();
        } else {
            this.threadState = THREAD_STATE.FULL_SCREEN;
        }
    }

    /**
     * Detaches the adapter so the list view stops referencing it, then drops the field.
     */
    public void releaseView() {
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
    }

    /**
     * Movies are only deleted from disk. Other files are removed from the model, their media store
     * row is deleted on a background thread, and the file itself is deleted.
     */
    public void deleteImages() {
        // Runs on the caller's thread while holding the section list lock; cellData is final so
        // each background thread can read it.
        synchronized (sectionDataList) {
            Iterator<NkLSectionData> it = sectionDataList.iterator();
            while (it.hasNext()) {
                Iterator<NkLCellData> cellDataIt = it.next().getCellDataList()
                        .iterator();
                while (cellDataIt.hasNext()) {
                    final NkLCellData cellData = cellDataIt.next();
                    if (mSelectedItemSet.contains(cellData.getBitmapImageName())) {
                        if(cellData.getMediaTypeEnum() == NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_MOVE){
                            new File(cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName()).delete();
                        } else {
                            imageModel.deleteImageData(cellData.getBitmapImagePath(), cellData.getBitmapImageName());

                            File deleteFile = new File(cellData.getBitmapImagePath(),
                                    cellData.getBitmapImageName());
                            // Remove the media store entry in the background
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                                            MediaStore.Images.Media.DATA + " = ?", new String[]{cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName()}, null);

                                    if (cursor.getCount() != 0) {
                                        cursor.moveToFirst();
                                        Uri uri = ContentUris.appendId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon(),
                                                cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))).build();
                                        getContentResolver().delete(uri, null, null);
                                    }
                                    cursor.close();
                                }
                            }).start();

                            // The file is deleted right after the thread starts; the thread finds
                            // the media store row by path, not through the file.
                            deleteFile.delete();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each time the activity becomes visible the handler is given to the base class and the
        // list view bound again; the two preference counters are reset as the handler does after
        // transfers.
        setBaseHandler(handler);
        listView = null;
        listView = (ListView)findViewById(R.id.gallery_list_view);
        listView.setAdapter(listAdapter);

        saveIntPref("key_transfer_all_comp", 0);
        saveIntPref("key_gallery_badge_count", 0);
    }

    @Override
    public void onBackPressed() {
        // Only ends the action mode; the base handling is not called, so back never leaves this
        // screen.
        if(actionMode != null) actionMode.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A deferred action is dropped on pause, since INTERRUPT runs nothing in the handler; a
        // running load keeps RUNNING so its message still restores the list.
        if(threadState != THREAD_STATE.RUNNING){
            this.threadState = THREAD_STATE.INTERRUPT;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume recomputes the columns and reloads the gallery; the flags are cleared
        // afterwards.
        initGridColumns(false);
        reloadGallery(galleryMode);
        updateActionModeMenu();
        stopped = false;
        instanceStateSaved = false;
        returningFromFullScreen = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pending decodes are cancelled, and stopped makes the handler ignore completion messages
        // until onResume.
        for (BitmapWorkerTask task : workerTasks) {
            task.cancel(true);
        }
        workerTasks.clear();
        stopped = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Read by onConfigurationChanged; onResume clears it.
        instanceStateSaved = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
    }
}
