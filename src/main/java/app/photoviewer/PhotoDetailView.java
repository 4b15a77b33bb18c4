/*
 * Shows smart-device images one per page in a pager, with a caption line and buttons to select,
 * delete or show details for the current image. The pager reports back through the ValueListener
 * methods: position changes run showDetails, which builds the caption and hands it to a UI-thread
 * action, and updateSelection, which sets button and caption visibility. The barVisible,
 * infoVisible and portrait flags are shared state that updateChrome turns into bar, group,
 * fullscreen and margin settings, ending with another updateSelection. setPos fixes the starting
 * position, and dismiss reports the final position to listener only if it changed.
 */
package app.photoviewer;

import app.camera.control.ActionRunnable;
import app.camera.control.AppPreferences;
import app.camera.control.AppState;
import app.camera.control.CameraActionTask;
import app.camera.control.DeferredAction;
import app.camera.control.ResultCallback;
import app.camera.control.ThumbnailLoader;
import app.camera.ui.CameraTabScreen;
import app.resources.BitmapUtils;
import app.resources.SupportLinks;
import app.tasks.CameraActionCallback;
import app.ui.navigation.TransitionPanel;
import app.ui.navigation.ValueListener;
import app.wifi.UiTask;
import util.cache.FileCacheHelper;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.belvelia.solreza.cmru.frontend.ui.NklDevicePhotoPager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PhotoDetailView extends TransitionPanel implements ValueListener {

    /**
     * Declares no methods; an instance is only stored by setDeletePhotosListener.
     */
    public interface DeleteListener {
    }

    public final ImageButton backButton;
    public final ImageButton infoButton;
    public final ImageButton selectButton;
    public final TextView detailText;
    public final Group infoGroup;
    public DeleteListener deleteListener;
    public final NklDevicePhotoPager pager;
    /**
     * Status bar height, used as a negative top margin on the pager so it draws under the status
     * bar in portrait while info is shown.
     */
    public final int offsetTop;
    /**
     * When false, pager scrolling is disabled and taps reported through onOffset no longer toggle
     * infoVisible.
     */
    public boolean barVisible;
    public boolean inRemote;
    /**
     * Drives the navigation bar, the info group (always shown on tablets), fullscreen mode and the
     * caption's visibility.
     */
    public boolean infoVisible;
    /**
     * Cached as screen width less than height, so onGlobalLayout lays out again only when the
     * orientation actually flips.
     */
    public boolean portrait;
    /**
     * Position passed to setPos; dismiss compares it with the pager's final position.
     */
    public int pos;
    /**
     * Receives the final position on dismiss; whether it is set also decides if navigation is
     * re-enabled in onPrepareTransition.
     */
    public ResultCallback listener;

    public PhotoDetailView() {
        super(R.layout.view_device_photos);
        this.deleteListener = null;
        this.setBarTitle("");
        this.setBarType(6);
        this.offsetTop = AppState.getStatusBarHeight();
        this.barVisible = true;
        this.infoVisible = true;
        final Point size = AppState.screenSize;
        this.portrait = (size.x < size.y);
        this.pos = 0;
        this.listener = null;
        this.inRemote = false;
        this.backButton = this.findImageButton(R.id.trash_btn);
        this.infoButton = this.findImageButton(R.id.info_btn);
        this.selectButton = this.findImageButton(R.id.check_btn);
        // Tablets show only the select button; other devices show the trash and info buttons and
        // hide select.
        if (!AppState.tabletMode) {
            this.backButton.setVisibility(View.VISIBLE);
            this.infoButton.setVisibility(View.VISIBLE);
            this.selectButton.setVisibility(View.GONE);
        } else {
            this.backButton.setVisibility(View.GONE);
            this.infoButton.setVisibility(View.GONE);
            this.selectButton.setVisibility(View.VISIBLE);
        }
        this.detailText = (TextView)this.findViewById(R.id.text_view);
        this.detailText.setVisibility(View.GONE);
        this.infoGroup = (Group)this.findViewById(R.id.group3);
        this.pager = (NklDevicePhotoPager)this.findViewById(R.id.viewpager);
        this.pager.setListener(this);
        ((RelativeLayout.LayoutParams)this.pager.getLayoutParams()).setMargins(0, -this.offsetTop, 0, 0);
    }

    @Override
    public void onAttached() {
        ((ViewGroup.MarginLayoutParams)this.getNavigationView().getBody().getLayoutParams()).setMargins(0, 0, 0, 0);
        // Navigation stays disabled while this view is attached, until onPrepareTransition.
        AppState.setNavigationEnabled(false);
        this.applyOrientation(this.portrait);
    }

    @Override
    public void onFraction(final float n) {
    }

    @Override
    public void onVisibilityChanged(final boolean b) {
        // Returns early when both flags already equal b, so updateChrome runs only on a real
        // change.
        if (b == this.barVisible && this.infoVisible == b) {
            return;
        }
        this.barVisible = b;
        this.infoVisible = b;
        this.updateChrome();
    }

    @Override
    public void onTransitionType(final int n) {
        // Notifications for a position other than the pager's current one are ignored.
        if (n == this.pager.getPos()) {
            this.updateSelection(n);
        }
    }

    @Override
    public void onDurationChanged(final int n) {
        // A new position refreshes the button state first and then rebuilds the caption.
        this.updateSelection(n);
        this.showDetails(n);
    }

    @Override
    public void onOffset(final int n) {
        // A negative value toggles infoVisible, but only while the bar is visible; zero or more is
        // wrapped in ActiveDLightingSetting16Placeholder and passed to requireCameraConnection.
        if (n < 0) {
            if (this.barVisible) {
                this.infoVisible = !this.infoVisible;
                this.updateChrome();
            }
        } else {
            AppState.activity.getCameraTab().getClass();
            CameraTabScreen.requireCameraConnection(new ActiveDLightingSetting16Placeholder(n));
        }
    }

    public void setDeletePhotosListener(final DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setInRemote(final boolean inRemote) {
        this.inRemote = inRemote;
        // In remote mode the trash button is hidden; leaving remote mode shows it again.
        final int visibility = AppState.toVisibility(!inRemote);
        this.backButton.setVisibility(visibility);
    }

    @Override
    public void onGlobalLayout() {
        final Point screenSize = AppState.screenSize;
        final boolean b = screenSize.x < screenSize.y;
        if (this.portrait == b) {
            return;
        }
        this.portrait = b;
        this.applyOrientation(b);
    }

    @Override
    public void onPrepareTransition() {
        final NklDevicePhotoPager pager = this.pager;
        // Before the transition, each page's SubsamplingScaleImageView is recycled to release its
        // decoded image; this expects every pager child to be a RelativeLayout holding
        // device_photo_image.
        if (pager.viewPager != null) {
            for (int i = 0; i < pager.viewPager.getChildCount(); ++i) {
                ((SubsamplingScaleImageView)((RelativeLayout)pager.viewPager.getChildAt(i)).findViewById(R.id.device_photo_image)).recycle();
            }
        }
        // Re-enables navigation only when a listener was set, and marks the pager idle.
        AppState.setNavigationEnabled(this.listener != null);
        AppState.pagerIdle = true;
    }

    public void setListener(final ResultCallback listener) {
        this.listener = listener;
    }

    public void setPos(final int pos) {
        // The stored pos becomes the baseline that dismiss uses; onDurationChanged then fills in
        // the buttons and caption for it.
        this.pos = pos;
        this.pager.setPos(this.pos);
        this.onDurationChanged(this.pos);
    }

    public void applyOrientation(final boolean b) {
        // Any orientation change brings the bar and info back.
        this.barVisible = true;
        this.infoVisible = true;
        final NklDevicePhotoPager pager = this.pager;
        pager.pager.getAdapter().f();
        final SmartDeviceImageSummary currentSummary = pager.currentSummary;
        int n;
        // Keeps the same image on screen by looking up the shown summary's current index; when
        // there is no summary or indexOfSummary returns a negative value, the pager's own position
        // is reused.
        if (currentSummary != null && (n = AppState.indexOfSummary(currentSummary)) >= 0) {
            pager.setPos(n);
        } else {
            pager.setPos(pager.position);
        }
        final int pos = pager.getPos();
        this.showDetails(pos);
        this.updateChrome();
        int duration;
        // Portrait moves the buttons with no delay; landscape uses animScale times ten, truncated,
        // so an animScale of 1.55 gives 15.
        if (b) {
            duration = 0;
        } else {
            duration = (int)(AppState.animScale * 10.0f);
        }
        // The trash and navigation back buttons slide out, while the info, select and navigation
        // info buttons slide in.
        AppState.slideOutView(this.backButton, duration);
        AppState.slideInView(this.infoButton, duration);
        AppState.slideInView(this.selectButton, duration);
        AppState.slideOutView(this.getNavigationView().getBackButton(), duration);
        AppState.slideInView(this.getNavigationView().getInfoButton(), duration);
    }

    @Override
    public void dismiss() {
        final int pos = this.pager.getPos();
        // For example, after setPos(3) a swipe to 5 calls onResult(5); returning to 3 before
        // dismissing makes no call.
        if (this.listener != null && this.pos != pos) {
            this.listener.onResult(pos);
        }
        this.hide();
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.check_btn) {
            final int pos = this.pager.getPos();
            final SmartDeviceImageSummary summary = AppState.getSummary(pos);
            if (summary == null) {
                return;
            }
            // Selection is keyed by the summary id as a decimal string, and the button's selected
            // state follows whether the id was just added or removed.
            if (AppState.selectedIds.contains("" + summary.getId())) {
                synchronized (AppState.selectedIds) {
                    AppState.selectedIds.remove("" + summary.getId());
                }
                this.selectButton.setSelected(false);
            } else {
                synchronized (AppState.selectedIds) {
                    AppState.selectedIds.add("" + summary.getId());
                }
                this.selectButton.setSelected(true);
            }
        } else if (id == R.id.device_photo_info_btn) {
            final AppPreferences preferences = AppState.prefs;
            // XOR with true flips the stored flag and returns the new value, which is written back
            // under key "2" with apply(), an asynchronous commit.
            final boolean showInfo = preferences.firmwareUpdatePaused ^= true;
            final SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putBoolean("2", showInfo);
            editor.apply();
            // updateChrome ends in updateSelection, which uses this flag to decide whether the
            // caption is shown.
            this.getNavigationView().setInfoSelected(AppState.prefs.firmwareUpdatePaused);
            this.updateChrome();
        } else if (id == R.id.trash_btn) {
            // The list holds at most the one summary under the pager, so an empty list means there
            // is nothing to delete.
            final ArrayList<SmartDeviceImageSummary> textList = new ArrayList<>();
            final int pos2 = this.pager.getPos();
            final SmartDeviceImageSummary summary2 = AppState.getSummary(pos2);
            if (summary2 != null) {
                textList.add(summary2);
            }
            if (textList.size() == 0) {
                return;
            }
            // pagerIdle is cleared before validation and stays cleared when the error is shown.
            AppState.pagerIdle = false;
            if (!AppState.isSelectionValid(textList)) {
                AppState.showError(null, AppState.activity.getString(R.string.DeviceSettings_Err_1), null);
                return;
            }
            // The confirmation dialog and the background UiTask (kind 10) are both started here,
            // one after the other.
            AppState.showConfirm(AppState.activity.getString(R.string.app_name), new CameraActionCallback(15));
            AppState.runInBackground(new UiTask(textList, 10));
        } else if (id == R.id.info_btn) {
            // Clears busy and runs UiRunnable kind 0 in the background, which collects the current
            // summary.
            AppState.busy = false;
            AppState.runInBackground(new UiRunnable(this, 0));
        }
    }

    public final void showDetails(final int n) {
        // Without a summary for n, the caption and bar title are cleared on the UI thread.
        final SmartDeviceImageSummary summary = AppState.getSummary(n);
        if (summary == null) {
            AppState.postToUi(new UiRunnable(this, 1));
            return;
        }
        String name = "";
        final String string = "" + summary.getId();
        final SmartDeviceImageDetail smartDeviceImageDetail = AppState.imageDetails.get(string);
        final SmartDeviceImageType imageType = summary.getImageType();
        final SmartDeviceImageType video = SmartDeviceImageType.VIDEO;
        File file = null;
        // Stills need their cached SmartDeviceImageDetail; when it is missing, ThumbnailLoader
        // (kind 2) is started in the background and nothing is posted now.
        if (imageType != video) {
            if (smartDeviceImageDetail == null) {
                AppState.runInBackground(new ThumbnailLoader(this, summary, string, n, 2));
                return;
            }
            // The still caption reads date, pixel size and file size, then a line break in
            // portrait or a comma in landscape, then camera, focal length, aperture and shutter
            // speed; a missing date shows as "-", and other missing parts are skipped.
            final StringBuffer sb = new StringBuffer();
            if (smartDeviceImageDetail.getDateTime() != null) {
                sb.append(FileCacheHelper.formatExifDate(smartDeviceImageDetail.getDateTime(), AppState.activity));
                sb.append(", ");
            } else {
                sb.append("-, ");
            }
            // RAW and HEIF stills get no pixel dimensions.
            if (summary.getImageType() != SmartDeviceImageType.STILL_RAW && summary.getImageType() != SmartDeviceImageType.STILL_HEIF) {
                Point point = null;
                try {
                    int n2;
                    Size size;
                    // API 29 and later read orientation and size through BitmapUtils helpers on
                    // the content Uri; older versions read the EXIF Orientation tag from a file
                    // path, keeping 0 when there is no path or reading fails, and leave size null.
                    if (Build.VERSION.SDK_INT >= 29) {
                        final Uri uri = summary.getUri();
                        n2 = BitmapUtils.getExifOrientation(this.getContext(), uri);
                        final Uri uri2 = summary.getUri();
                        size = BitmapUtils.getImageSize(this.getContext(), uri2);
                    } else {
                        size = null;
                        n2 = 0;
                        final String filePathFromUri = SupportLinks.getFilePathFromUri(summary.getUri());
                        if (filePathFromUri != null) {
                            try {
                                n2 = new ExifInterface(filePathFromUri).getAttributeInt("Orientation", 0);
                            }
                            catch (IOException ex2) {
                                n2 = 0;
                            }
                        }
                    }
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    InputStream openInputStream = null;
                    // When no size is known, inJustDecodeBounds decodes only the header, filling
                    // outWidth and outHeight without allocating a bitmap.
                    if (size == null) {
                        openInputStream = AppState.activity.getContentResolver().openInputStream(summary.getUri());
                        if (openInputStream != null) {
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(openInputStream, null, options);
                            openInputStream.close();
                        }
                    } else {
                        options.outWidth = size.getWidth();
                        options.outHeight = size.getHeight();
                    }
                    // no size is known when the stream could not be opened
                    if (size != null || openInputStream != null) {
                        // EXIF orientations 5 to 8 swap width and height
                        if (n2 != 6 && n2 != 7 && n2 != 5 && n2 != 8) {
                            point = new Point(options.outWidth, options.outHeight);
                        } else {
                            // For example, orientation 6 with a 4000 by 3000 header gives
                            // 3000x4000.
                            point = new Point(options.outHeight, options.outWidth);
                        }
                    }
                }
                catch (IOException ex) {
                    // An IOException from opening or closing the stream leaves point null, which
                    // drops only the dimensions from the caption.
                    point = null;
                }
                if (point != null) {
                    sb.append(point.x);
                    sb.append("x");
                    sb.append(point.y);
                    sb.append(", ");
                }
            }
            // File size and name are added only when the Uri resolves to a file path; otherwise
            // name stays empty.
            final String filePathFromUri2 = SupportLinks.getFilePathFromUri(summary.getUri());
            if (filePathFromUri2 != null) {
                file = new File(filePathFromUri2);
                sb.append(BitmapUtils.formatFileSize(file.length()));
            }
            if (file != null) {
                name = file.getName();
            }
            final Point screenSize = AppState.screenSize;
            if (screenSize.x < screenSize.y) {
                sb.append("\n");
            } else {
                sb.append(", ");
            }
            if (smartDeviceImageDetail.getCamera() != null) {
                sb.append(smartDeviceImageDetail.getCamera());
                sb.append(", ");
            }
            if (smartDeviceImageDetail.getFocalLength() != null) {
                sb.append(smartDeviceImageDetail.getFocalLength());
                sb.append(", ");
            }
            if (smartDeviceImageDetail.getAperture() != null) {
                sb.append(smartDeviceImageDetail.getAperture());
                sb.append(", ");
            }
            if (smartDeviceImageDetail.getShutterSpeed() != null) {
                sb.append(smartDeviceImageDetail.getShutterSpeed());
            }
            // DeferredAction receives the id string, the caption and the file name on the UI
            // thread.
            AppState.postToUi(new DeferredAction(this, string, sb, name));
            return;
        }
        else {
            // Videos use the summary's capture time instead of the detail record, so they do not
            // need it cached.
            final StringBuffer sb2 = new StringBuffer();
            if (summary.getTookAt() != null) {
                sb2.append(FileCacheHelper.formatExifDate(SupportLinks.formatDate(summary.getTookAt(), "yyyy/MM/dd HH:mm:ss"), AppState.activity));
                sb2.append(", ");
            } else {
                sb2.append("-, ");
            }
            // Both metadata values must be present to append them joined by "x"; a
            // RuntimeException from the retriever replaces that part with "-".
            try {
                final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(AppState.activity, summary.getUri());
                final String extractMetadata = mediaMetadataRetriever.extractMetadata(18);
                final String extractMetadata2 = mediaMetadataRetriever.extractMetadata(19);
                if (extractMetadata != null && extractMetadata2 != null) {
                    sb2.append(extractMetadata);
                    sb2.append("x");
                    sb2.append(extractMetadata2);
                }
                sb2.append(", ");
            }
            catch (RuntimeException ex3) {
                sb2.append("-, ");
            }
            final String filePathFromUri3 = SupportLinks.getFilePathFromUri(summary.getUri());
            if (filePathFromUri3 != null) {
                file = new File(filePathFromUri3);
            }
            // A missing file path shows "-" for the size.
            if (file != null) {
                sb2.append(BitmapUtils.formatFileSize(file.length()));
            } else {
                sb2.append("-");
            }
            // ActionRunnable (kind 5) receives the caption and the file, which may be null.
            AppState.postToUi(new ActionRunnable(this, sb2, file, 5));
            return;
        }
    }

    public final void updateSelection(final int pos) {
        // While disconnected, only a CameraActionTask for this position is posted, and no button
        // state changes.
        if (!AppState.isConnected()) {
            AppState.postToUi(new CameraActionTask(pos, 4, this));
            return;
        }
        final SmartDeviceImageSummary summary = AppState.getSummary(pos);
        if (summary == null) {
            return;
        }
        final String string = "" + summary.getId();
        // Select, trash and the navigation info button are enabled or shown only once the pager
        // has this id in loadedIds; the selected mark comes from selectedIds either way.
        final boolean contains = this.pager.loadedIds.contains(string);
        final boolean contains2 = AppState.selectedIds.contains(string);
        this.selectButton.setSelected(contains2);
        this.selectButton.setEnabled(contains);
        this.backButton.setEnabled(contains);
        if (this.getNavigationView() != null) {
            this.getNavigationView().getInfoButton().setVisibility(AppState.toVisibility(contains));
        }
        // The caption is shown only when the image is loaded, infoVisible is set and the persisted
        // flag toggled by device_photo_info_btn is on.
        final int visibility = AppState.toVisibility(contains && this.infoVisible && AppState.prefs.firmwareUpdatePaused);
        this.detailText.setVisibility(visibility);
    }

    public final void updateChrome() {
        // Tablets keep the info group visible even when infoVisible is false.
        final int visibility = AppState.toVisibility(this.infoVisible || AppState.tabletMode);
        this.infoGroup.setVisibility(visibility);
        this.getNavigationView().getBar().setVisibility(AppState.toVisibility(this.infoVisible));
        this.pager.setScrollEnabled(this.barVisible);
        // Fullscreen with the negative offsetTop margin applies only in portrait with info shown;
        // every other case turns fullscreen off and resets the margins to zero.
        if (this.portrait && this.infoVisible) {
            AppState.setFullscreen(true);
            ((RelativeLayout.LayoutParams)this.pager.getLayoutParams()).setMargins(0, -this.offsetTop, 0, 0);
        } else {
            AppState.setFullscreen(false);
            ((RelativeLayout.LayoutParams)this.pager.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // Re-running updateSelection keeps caption visibility in line with the new infoVisible.
        this.updateSelection(this.pager.getPos());
    }
}
