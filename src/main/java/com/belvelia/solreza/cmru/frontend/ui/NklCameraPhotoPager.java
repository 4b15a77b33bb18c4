/*
 * Shows camera photos one per page and loads each page's large thumbnail from the camera service
 * one request at a time. Creating a page queues a holder in pendingLoads and starts loading only
 * when the queue was empty; each finished, failed or skipped request removes the head and starts
 * the next, so the head is the request in flight. Decoded bitmaps are posted as BitmapApplyTask
 * steps, while page changes, cache hits and HEVC results go to the ValueListener. The page count
 * comes from AppGlobals.photos, and an Exif Orientation value read from the thumbnail bytes is
 * passed to the rotation step.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import control.AppGlobals;
import app.camera.control.CameraConnectionState2;
import app.camera.control.CameraServiceHolder;
import app.resources.BitmapUtils;
import app.ui.navigation.BackgroundTaskRunner;
import app.ui.navigation.BitmapApplyTask;
import app.ui.navigation.PhotoTouchListener;
import app.ui.navigation.PhotoViewHolder;
import app.ui.navigation.ScrollControlPager;
import app.ui.navigation.ValueListener;
import app.wifi.UiTask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetThumbnailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetThumbnailErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * カメラ上の写真を見るためのViewPager
 */
public class NklCameraPhotoPager extends RelativeLayout {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Page index last reported to the listener; set by scrolling and by setPos.
     */
    public int position;
    /**
     * Image ids that were shown from the thumbnail cache, added under their own lock.
     */
    public final ArrayList<String> loadedKeys;
    /**
     * Queue of pages waiting for a thumbnail; index 0 is the request in flight, and callers lock
     * it before changing it.
     */
    public final ArrayList<PhotoViewHolder> pendingLoads;
    public boolean enabled;
    public final ScrollControlPager pagerView;
    /**
     * Called without a null check, so setListener must run before pages are created or scrolled.
     */
    public ValueListener listener;
    public ViewPager currentViewPager;

    /**
     * Handles whose thumbnail request reported HEVC, guarded by its own lock.
     */
    public final HashSet<Integer> hevcHandles = new HashSet<>();


    public NklCameraPhotoPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        position = 0;
        loadedKeys = new ArrayList<>();
        pendingLoads = new ArrayList<>();
        enabled = false;
        currentViewPager = null;

        ViewPager.j_2 pageListener = new ViewPager.j_2() {
            @Override
            public void b(final float offset, int page, final int pixels) {
                // 半分以上スクロールしていれば次のページとして扱う
                if (offset > .5 && page < AppGlobals.photos.size() - 1) {
                    page++;
                }
                // Only real page changes reach the listener, e.g. offset 0.7 on page 2 of 5
                // becomes page 3, and if position is already 3 nothing is sent; on the last page
                // the offset is ignored.
                if (position == page) {
                    return;
                }
                position = page;
                listener.onDurationChanged(page);
            }
        };

        pagerView = new ScrollControlPager(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerView.setLayoutParams(params);
        // Two pages on each side stay alive, so several pages can queue thumbnail loads at once.
        pagerView.setOffscreenPageLimit(2);
        pagerView.v(position, false);
        pagerView.b(pageListener);
        addView(pagerView);

        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter();
        pagerView.setAdapter(pagerAdapter);
    }

    /**
     * Completes one request: a non-null message empties the queue so nothing further loads,
     * otherwise the finished head is dropped and the next load starts; the bitmap, message and
     * busy flag are then posted for the UI to apply.
     */
    public static void finishThumbnail(final Bitmap bitmap, final PhotoViewHolder photo, final NklCameraPhotoPager pager, final String message, final boolean isBusy) {
        if (message != null) {
            synchronized (pager.pendingLoads) {
                pager.pendingLoads.clear();
            }
        }
        pager.removeHeadAndContinue();

        AppGlobals.postStep(new BitmapApplyTask(bitmap, photo, pager, message, isBusy));
    }

    /**
     * Min scale is the smaller of the width and height ratios, e.g. a 1080x1920 screen and a
     * 2000x1000 bitmap give min(0.54, 1.92) = 0.54; zooming to twice that is allowed only for
     * bitmaps wider than 5 density units in pixels.
     */
    public static void fitImage(final SubsamplingScaleImageView photoView, final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        Point size = AppGlobals.screenSize;
        float canvasScale = Math.min((float) size.x / bitmap.getWidth(), (float) size.y / bitmap.getHeight());
        photoView.setImage(ImageSource.bitmap(bitmap));
        photoView.setMinScale(canvasScale);
        if (bitmap.getWidth() > Math.round(5 * AppGlobals.density)) {
            photoView.setMaxScale(2 * canvasScale);
        } else {
            photoView.setMaxScale(canvasScale);
        }
    }

    /**
     * Reads len bytes at pos as an unsigned integer, least significant byte first when little is
     * set, e.g. bytes 12 00 give 0x0012; the other order is left to BitmapUtils.bytesToInt.
     */
    private static int readExifInt(final byte[] buf, final int pos, final int len, final boolean little) {
        if (!little) {
            return BitmapUtils.bytesToInt(pos, len, buf);
        }
        int v = 0;
        for (int i = len - 1; i >= 0; i--) {
            v = (v << 8) | (0xff & buf[pos + i]);
        }
        return v;
    }

    /**
     * Runs under the queue lock, so dropping the head and starting the next request happen as one
     * step for others that lock the queue.
     */
    public final void removeHeadAndContinue() {
        synchronized (pendingLoads) {
            if (pendingLoads.size() > 0) {
                pendingLoads.remove(0);
                loadNextThumbnail();
            }
        }
    }

    public final void loadNextThumbnail() {
        // An empty queue or a disconnected camera ends the chain and drops every waiting page.
        if (pendingLoads.size() == 0 || CameraConnectionState2.state == CameraPtpConnectionState.NOT_CONNECTED) {
            synchronized (pendingLoads) {
                pendingLoads.clear();
            }
            return;
        }

        final PhotoViewHolder holder = pendingLoads.get(0);
        holder.preview.setVisibility(GONE);

        // When the view's tag no longer equals the sequence recorded at page creation, the head is
        // skipped without a request.
        if (holder.sequence != (Integer) holder.imageView.getTag()) {
            removeHeadAndContinue();
            return;
        }
        CameraServiceHolder cameraService = AppGlobals.cameraService;

        ICameraGetThumbnailListener.Stub getThumbnailListener = new ICameraGetThumbnailListener.Stub() {

            // Collects thumbnail chunks across onAddThumbnail calls until onCompleted decodes
            // them.
            private byte[] buffer = null;

            @Override
            public void onAddThumbnail(final byte[] bytes) {
                if (bytes != null) {
                    // Each chunk builds a new array holding the bytes so far followed by the new
                    // bytes.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (buffer != null) {
                        baos.write(buffer, 0, buffer.length);
                    }
                    baos.write(bytes, 0, bytes.length);
                    buffer = baos.toByteArray();
                    try {
                        baos.close();
                    } catch (IOException e) {
                        Log.e("NklCameraPhotoPager", "closeOutputStream:" + e.toString());
                    }
                }
            }

            @Override
            public void onCompleted() {
                Bitmap bitmap = null;
                if (buffer != null) {
                    try {
                        bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    } catch (OutOfMemoryError e) {
                        // デコードできない場合は画像なしとして扱う
                    }
                }
                // Rotation runs only when decoding succeeded; otherwise null is handed on as the
                // bitmap.
                Bitmap rotatedBitmap = null;
                if (bitmap != null && buffer != null) {
                    // JPEGのExif(APP1)からOrientationタグの値を取り出す
                    int degree = 0;
                    int pos = 0;
                    int segLen = 0;
                    u:
                    {
                        // Walks JPEG segments: each step needs an 0xff byte, skips fill bytes and
                        // the standalone markers 0x01 and SOI, and stops at EOI or start of scan;
                        // segLen counts its own two length bytes.
                        while (pos + 3 < buffer.length && (0xff & buffer[pos++]) == 0xff) {
                            int marker = 0xff & buffer[pos];

                            if (marker == 0xff) {
                                continue;
                            }
                            pos++;
                            if (marker == 0x01 || marker == 0xd8) {
                                continue;
                            }
                            if (marker == 0xd9 || marker == 0xda) {
                                break;
                            }
                            segLen = BitmapUtils.bytesToInt(pos, 2, buffer);
                            // A length below 2 or one running past the buffer ends the search with
                            // degree 0.
                            if (segLen < 2 || pos + segLen > buffer.length) {
                                break u;
                            }
                            // An APP1 segment with the Exif identifier and two zero bytes leaves
                            // pos at the TIFF header and segLen as the bytes left in the segment.
                            if (marker == 0xe1 && segLen >= 8 && BitmapUtils.bytesToInt(pos + 2, 4, buffer) == 0x45786966 &&
                                    BitmapUtils.bytesToInt(pos + 6, 2, buffer) == 0) {
                                pos += 8;
                                segLen -= 8;
                                break;
                            }
                            pos += segLen;
                            segLen = 0;
                        }
                        // segLen is 0 here unless the Exif segment was found, because each skipped
                        // segment resets it.
                        if (segLen > 8) {
                            int type = BitmapUtils.bytesToInt(pos, 4, buffer);
                            // The header's first four bytes set the byte order for every later
                            // read; any other value leaves degree 0.
                            if (type == 0x49492A00 || type == 0x4D4D002A) {
                                boolean little = type == 0x49492A00;
                                // offset locates the first IFD from the TIFF header; pos moves
                                // past it and its two-byte entry count, which is read back from
                                // pos - 2.
                                int offset = readExifInt(buffer, pos + 4, 4, little);
                                if (offset + 2 >= 10 && offset + 2 <= segLen) {
                                    pos += offset + 2;
                                    segLen -= offset + 2;
                                    int val = readExifInt(buffer, pos - 2, 2, little);
                                    // Checks at most count 12-byte entries while a whole entry
                                    // remains; a matching entry's value sits 8 bytes in, e.g. a
                                    // tag in the third entry is read 24 + 8 = 32 bytes after the
                                    // first entry's start.
                                    while (val-- > 0 && segLen >= 12) {
                                        int tag = readExifInt(buffer, pos, 2, little);
                                        if (tag == 0x0112) {
                                            degree = readExifInt(buffer, pos + 8, 2, little);
                                            break u;
                                        }
                                        pos += 12;
                                        segLen -= 12;
                                    }
                                }
                            }
                        }
                    }
                    // degree stays 0 when no Orientation tag was found.
                    rotatedBitmap = BitmapUtils.rotateBitmap(degree, bitmap);
                }
                finishThumbnail(rotatedBitmap, holder, NklCameraPhotoPager.this, null, false);
                // Clearing the buffer lets the bytes be freed once the result has been handed off.
                buffer = null;
            }

            @Override
            public void onError(final CameraGetThumbnailErrorCode errorCode) {
                // HEVC does not clear the queue: the handle is recorded, the listener is told, and
                // the chain moves on; other errors go through finishThumbnail with the mapped
                // message and busy flag.
                if (errorCode == CameraGetThumbnailErrorCode.HEVC) {
                    AppGlobals.postStep(new UiTask(holder, 20));
                    synchronized (hevcHandles) {
                        hevcHandles.add(holder.summary.getHandle());
                    }
                    listener.onVisibilityChanged(true);
                    removeHeadAndContinue();
                    AppGlobals.postStep(new BackgroundTaskRunner(0, NklCameraPhotoPager.this, holder));
                    buffer = null;
                } else {
                    String result = errorCode.toString();
                    String message = CameraServiceHolder.toErrorMessage(result);
                    boolean isBusy = CameraServiceHolder.isRetryable(result);
                    finishThumbnail(null, holder, NklCameraPhotoPager.this, message, isBusy);
                    buffer = null;
                }
            }
        };

        if (cameraService.cameraService != null) {
            try {
                // If there is no service or the request throws, the head is removed and the queue
                // moves on to the next item.
                cameraService.cameraService.getCameraLargeThumbnail(holder.summary, getThumbnailListener);
            } catch (RemoteException e) {
                // 取得要求に失敗した場合は次の要求へ進む
                removeHeadAndContinue();
            }
        } else {
            removeHeadAndContinue();
        }
    }

    public int getPos() {
        return position;
    }

    public void setListener(final ValueListener l) {
        listener = l;
    }

    /**
     * Position is stored first, so a later scroll callback for this same page is not sent to the
     * listener.
     */
    public void setPos(final int pos) {
        position = pos;
        pagerView.v(pos, false);
    }

    public void setScrollEnabled(final boolean canScroll) {
        pagerView.setScrollEnabled(canScroll);
    }

    public final class PhotoPagerAdapter extends M0.a_2 {
        // ページ数
        @Override
        public final int b() {
            return AppGlobals.photos.size();
        }

        // ページのViewとオブジェクトが同一か
        @Override
        public final boolean e(final View view, final Object obj) {
            return view.equals(obj);
        }

        // 常にページを作り直す
        @Override
        public final int c() {
            return -2;
        }

        // ページの生成
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final Object d(final ViewPager container, final int pos) {
            // A null summary still produces a page, only without a thumbnail request.
            final CameraImageSummary photo = AppGlobals.getSummary(pos);

            final RelativeLayout layout = (RelativeLayout) AppGlobals.inflateView(R.layout.pager_photo);
            layout.setTag(pos);

            final ImageView placeholder = layout.findViewById(R.id.photo_placeholder);
            placeholder.setVisibility(GONE);

            final SubsamplingScaleImageView photoView = layout.findViewById(R.id.photo_scale_view);
            photoView.setTag(pos);

            if (photo != null) {
                final PhotoViewHolder holder = new PhotoViewHolder();
                holder.placeholder = layout.findViewById(R.id.photo_placeholder);
                holder.preview = layout.findViewById(R.id.video_play_button_view);
                holder.imageView = layout.findViewById(R.id.photo_scale_view);
                holder.imageId = "" + photo.getHandle();
                // The tag was set to pos just above, so sequence starts equal to it;
                // loadNextThumbnail later compares the two.
                holder.sequence = (Integer) holder.imageView.getTag();
                holder.summary = photo;
                Bitmap cachedThumbnail = AppGlobals.thumbnailCache.get(holder.imageId);
                if (cachedThumbnail != null) {
                    try {
                        // An immutable ARGB_8888 copy is shown rather than the cached bitmap
                        // itself; after an OutOfMemoryError the page still queues a camera load.
                        Bitmap thumb = cachedThumbnail.copy(Bitmap.Config.ARGB_8888, false);
                        fitImage(holder.imageView, thumb);
                        synchronized (loadedKeys) {
                            loadedKeys.add(holder.imageId);
                        }
                        listener.onTransitionType(holder.sequence);
                    } catch (OutOfMemoryError e) {
                        // メモリ不足の場合はキャッシュを使わない
                    }
                }
                synchronized (pendingLoads) {
                    pendingLoads.add(holder);
                    // Only the first queued page starts the chain; later ones wait for
                    // removeHeadAndContinue.
                    if (pendingLoads.size() == 1) {
                        loadNextThumbnail();
                    }
                }
            }

            final GestureDetector gesture = new GestureDetector(AppGlobals.appDelegate, new PhotoGestureListener(this, photo, photoView));

            View.OnTouchListener listen = new PhotoTouchListener(this, gesture, photo, photoView);
            photoView.setOnTouchListener(listen);

            final ImageView bottermaskEmpty = layout.findViewById(R.id.imageBottomMaskEmpty);
            bottermaskEmpty.setVisibility(GONE);

            currentViewPager = container;
            // Index 0 inserts the page before the container's existing children.
            container.addView(layout, 0);
            return layout;
        }

        // ページの破棄
        @Override
        public final void a(final ViewPager container, final Object items) {
            container.removeView((View) items);
            RelativeLayout layout = (RelativeLayout) items;
            final SubsamplingScaleImageView photoView = layout.findViewById(R.id.photo_scale_view);
            // Recycling the scale view releases its image when the page is destroyed.
            photoView.recycle();
        }
    }

}
