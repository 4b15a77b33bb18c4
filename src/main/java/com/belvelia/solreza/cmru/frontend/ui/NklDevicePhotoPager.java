/*
 * Shows a swipeable, full-screen pager of device images and loads each page's bitmap through a
 * one-at-a-time queue. The adapter's page-creation method inflates a page, tags its image view
 * with the index, shows a copy of any cached bitmap and appends a holder to pendingRequests. Only
 * the head of that queue has a PhotoLoadTask running in the background. Each finished load calls
 * showBitmap, which pops the head, starts the next load and then posts the display to the UI
 * thread. The scroll callback keeps position and currentSummary in step with the pager and reports
 * page changes to listener.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import widgets.NklDevicePhotoPagerValueListener;
import app.ui.navigation.ScrollControlPager;
import app.ui.navigation.SmartDeviceImageHolder;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;

import java.util.ArrayList;

// Manages camera photo viewing ViewPager
public class NklDevicePhotoPager extends RelativeLayout {
    /**
     * Built in the constructor, filled with the photo adapter and added as a child of this layout.
     */
    public final ScrollControlPager pager;
    /**
     * Index of the current page, kept between zero and the image count minus one by setPos and
     * updated by the scroll callback.
     */
    public int position = 0;
    public NklDevicePhotoPagerValueListener listener;
    public SmartDeviceImageSummary currentSummary = null;

    // List of image IDs that are actually loaded
    public final ArrayList<String> loadedIds = new ArrayList<>();

    // List of SmartDeviceImageHolders that are waiting for loading
    public final ArrayList<SmartDeviceImageHolder> pendingRequests = new ArrayList<>();
    public boolean busy = false;

    // Time and pixel offset of the last page scroll
    public long lastSwitchTime = System.currentTimeMillis();
    public long lastPage = 0L;

    // Container last passed to instantiateItem
    public ViewPager lastContainer = null;
    public static final int INITIAL_POSITION = 0;

    public NklDevicePhotoPager(Context context, AttributeSet v) {
        super(context, v);

        pager = new ScrollControlPager(getContext());
        pager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PhotoPagerAdapter());
        // Keeps up to two pages on each side of the current one alive, so several holders can be
        // queued at once.
        pager.setOffscreenPageLimit(2);

        pager.v(position, false);

        // Page transition callback
        pager.b(new ViewPager.j_2() {
            @Override
            public void b(float v, int i, int i1) {
                // Rounds to the nearer page: past halfway the next index is taken, unless i is
                // already the last. With ten images, i = 3 and v = 0.7 give position 4, while i =
                // 9 and v = 0.7 stay at 9.
                if (v > 0.5 && i < AppState.getImageCount() - 1) {
                    i++;
                }

                // The time and the third argument are recorded on every call, even when the page
                // has not changed.
                lastSwitchTime = System.currentTimeMillis();
                lastPage = i1;
                // The listener hears only about a change of page, not about every scroll step.
                if (position == i) {
                    return;
                }

                position = i;
                currentSummary = AppState.getSummary(position);
                listener.onDurationChanged(position);
            }
        });
        this.addView(pager);

        // Clamps the start position to the image range and loads its summary, and does nothing
        // when there are no images.
        setPos(position);
    }

    // Fit image bitmap to view (scale fit and zoomable)
    public static void fitImageToView(final SubsamplingScaleImageView s, final Bitmap bitmap) {
        // A null bitmap comes from a failed decode or a failed placeholder load, and the view then
        // keeps whatever it showed.
        if (bitmap == null) {
            return;
        }

        final Point screen = AppState.screenSize;

        // Takes the tighter axis so the whole bitmap fits on screen. A 1080x1920 screen and a
        // 4000x3000 bitmap give min(0.27, 0.64) = 0.27, so zoom runs from 0.27 to 0.54.
        final float minScale = Math.min((float) screen.x / (float) bitmap.getWidth(),
                (float) screen.y / (float) bitmap.getHeight());

        s.setImage(ImageSource.bitmap(bitmap));
        s.setMinScale(minScale);
        s.setMaxScale(minScale * 2);
    }

    // Display a photo
    public final void showBitmap(final SmartDeviceImageHolder holder, final Bitmap bitmap, final int overlay) {
        // Pops the queue head and starts the next load on the calling thread before the display is
        // posted, so loading continues even if this photo is skipped below.
        removeFirstPending();

        AppState.runOnUi(new Runnable() {
            @Override
            public void run() {
                // Skip if the view now shows another position than the loaded photo
                if (holder.position != (int) holder.photoView.getTag()) {
                    return;
                }

                if (bitmap != null) {
                    // If bitmap is available, display bitmap and add photo id to loadedIds
                    fitImageToView(holder.photoView, bitmap);
                    // loadedIds is also written by the page-creation method, so both writers lock
                    // it.
                    synchronized (loadedIds) {
                        loadedIds.add(holder.id);
                    }

                    // The listener is told only after a real bitmap is shown, and failed loads do
                    // not notify it.
                    listener.onTransitionType(holder.position);
                } else {
                    // No bitmap for the photo, load standard alternate image
                    Bitmap alternateImage = null;

                    try {
                        alternateImage = BitmapFactory.decodeResource(AppState.activity.getResources(), R.drawable.image_cannot_play);
                    } catch (OutOfMemoryError e) {
                        // Not enough memory; show no image
                    }

                    // With a null placeholder, fitImageToView returns at once and only the failure
                    // view changes.
                    fitImageToView(holder.photoView, alternateImage);

                    holder.failedView.setVisibility(View.VISIBLE);
                    holder.empty.setVisibility(View.GONE);
                    synchronized (loadedIds) {
                        // Removes one earlier entry for this id, such as one added when a cached
                        // copy was shown, so the id is not listed after a failed load.
                        loadedIds.remove(holder.id);
                    }
                }

                // Set overlay
                if (overlay != 0) {
                    // A non-zero overlay is a drawable resource id drawn over the photo, such as
                    // the HLG or HEIF marks passed by PhotoLoadTask.
                    holder.overlay.setImageResource(overlay);
                    holder.overlay.setVisibility(View.VISIBLE);
                } else {
                    holder.overlay.setVisibility(View.GONE);
                }
            }
        });
    }

    // Remove first item from loading queue
    public final void removeFirstPending() {
        // loadNextPending may call back in here for a stale head while this lock is held, which
        // works because Java monitors are reentrant.
        synchronized (pendingRequests) {
            if (pendingRequests.size() > 0) {
                pendingRequests.remove(0);
                // Starts the next holder, so the queue keeps draining one load at a time.
                loadNextPending();
            }
        }
    }

    // Load next item in queue
    public final void loadNextPending() {
        // Both callers in this class already hold the pendingRequests lock when they reach here.
        if (pendingRequests.size() == 0) {
            return;
        }

        final SmartDeviceImageHolder holder = pendingRequests.get(0);

        // A holder whose image view now carries another index is dropped without loading. Via
        // removeFirstPending this method runs again, so a run of stale holders is cleared until a
        // matching one is found or the queue empties.
        if (holder.position != (int) holder.photoView.getTag()) {
            removeFirstPending();
            return;
        }

        // Only the head is loaded, and its task ends in showBitmap, which advances the queue.
        AppState.runInBackground(new PhotoLoadTask(this, holder));
    }

    public int getPos() {
        return position;
    }

    public void setListener(NklDevicePhotoPagerValueListener returnValuesListener) {
        listener = returnValuesListener;
    }

    public void setPos(int newPosition) {
        // Clamps into 0..count-1: with five images, 9 becomes 4 and -2 becomes 0. With no images
        // the call is ignored and position stays as it was.
        int size = AppState.getImageCount();
        if (size <= 0) {
            return;
        }

        size -= 1;
        if (newPosition > size) {
            newPosition = size;
        }

        if (newPosition < 0) {
            newPosition = 0;
        }

        position = newPosition;
        // currentSummary is refreshed here as well as in the scroll callback, so both paths keep
        // it matched to position.
        currentSummary = AppState.getSummary(newPosition);
        pager.v(newPosition, false);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        pager.setScrollEnabled(scrollEnabled);
    }

    public final class PhotoPagerAdapter extends M0.a_2 {

        @Override
        public int b() {
            // The page count is read from AppState on each query, so it follows the current image
            // count.
            return AppState.getImageCount();
        }

        @Override
        public boolean e(View v, Object o) {
            // Pages are matched by identity with their own layout, because the page-creation
            // method returns the layout it adds.
            return v.equals(o);
        }

        @Override
        public void a(ViewPager container, Object o) {
            container.removeView((View) o);
            RelativeLayout pageLayout = (RelativeLayout) o;

            SubsamplingScaleImageView photoImageView = pageLayout.findViewById(R.id.i_photo);
            // Recycling the zoom view releases its image when the page is removed.
            photoImageView.recycle();
        }

        @Override
        public Object d(final ViewPager container, final int index) {
            final SmartDeviceImageSummary imageSummary = AppState.getSummary(index);

            // Layout preparation
            final RelativeLayout pageLayout = (RelativeLayout) AppState.inflate(R.layout.photo_page_item);

            final ImageView overlay = pageLayout.findViewById(R.id.i_overlay);
            overlay.setVisibility(View.GONE);

            final SubsamplingScaleImageView photoImage = pageLayout.findViewById(R.id.i_photo);
            // The tag records which index this view was built for, and loadNextPending and
            // showBitmap compare it with holder.position to spot stale requests.
            photoImage.setTag(index);

            // Prepare image placeholder and add to pendingRequests
            if (imageSummary != null) {
                // No holder is made when the summary is null, so such a page gets nothing queued
                // or loaded.
                SmartDeviceImageHolder holder = new SmartDeviceImageHolder(imageSummary, pageLayout, true);

                // Use cached bitmap if available
                Bitmap image = null;
                image = AppState.bitmapCache.get(holder.id);
                if (image != null) {
                    try {
                        // Shows a copy rather than the cached bitmap itself, and the copy needs
                        // fresh memory, which is why an OutOfMemoryError is caught.
                        Bitmap backbuf = image.copy(Bitmap.Config.ARGB_8888, false);
                        fitImageToView(holder.photoView, backbuf);

                        synchronized (loadedIds) {
                            loadedIds.add(holder.id);
                        }

                        listener.onTransitionType(holder.position);
                    } catch (OutOfMemoryError e) {
                        // Not enough memory; the photo is loaded from the queue instead
                    }
                }

                // Lock pendingRequests to add
                synchronized (pendingRequests) {
                    // The holder is queued even after a cache hit, so a full load still follows
                    // and replaces the cached copy.
                    pendingRequests.add(holder);
                    // A size of one means no load was running, so this starts the chain; otherwise
                    // the running load reaches this holder through showBitmap.
                    if (pendingRequests.size() == 1) {
                        loadNextPending();
                    }
                }
            }

            final GestureDetector gesture = new GestureDetector(AppState.activity, new PageGestureListener(this, imageSummary, photoImage));

            photoImage.setOnTouchListener(new PageTouchListener(this, gesture, imageSummary, photoImage));

            // 動画プレイボタンの表示
            final ImageView playVideo = pageLayout.findViewById(R.id.i_video);
            // A null imageSummary hides the play button.
            playVideo.setVisibility(AppState.visibleIf(imageSummary != null && imageSummary.getImageType() == SmartDeviceImageType.VIDEO));
            // Tagged with the page index, like the photo view.
            playVideo.setTag(index);
            playVideo.setOnClickListener(new PageClickListener(this));

            lastContainer = container;
            container.addView(pageLayout, 0);
            // The returned layout is the object later passed back to the equality and removal
            // methods above.
            return pageLayout;
        }

        @Override
        public int c() {
            return -2;
        }
    }
}
