/*
 * Renders the camera live view frame scaled to the view's width and overlays autofocus and face
 * frames from the latest live view detail, colored by focus state. A touch on the picture is
 * mapped back into the detail's whole-image coordinates and sent to the camera service as an
 * autofocus request. Drawing, touch handling and autofocus read frame and detail under the view's
 * own monitor, so code that replaces them needs that same lock to keep the pair consistent.
 * Start-up warnings are queued and shown one at a time through dispatched callbacks, guarded by
 * the warnings list's monitor and the dispatching flag.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;
import app.camera.control.CallbackTask;
import app.camera.control.CameraServiceHolder;
import app.camera.control.DispatchCallback;
import app.callbacks.SwitchCallback;
import app.camera.shooting.ScreenHolder;
import app.camera.shooting.ShootingScreen;
import app.tasks.ScreenUpdateTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewArea;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetail0000;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetail0100;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetailCommon;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewFocusDrive;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewFocusState;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewUpdateResult;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartAutoFocusListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartAutoFocusErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewWarningCode;

import java.util.ArrayList;
import java.util.List;

public class NklLiveView extends View
{
    /**
     * Focus frame colors: red when focus deviated, green when it matched, white otherwise.
     */
    public static final int colorRed = Color.rgb(255, 0, 0);
    public static final int colorGreen = Color.rgb(0, 255, 0);
    public static final int colorWhite = Color.rgb(255, 255, 255);

    /**
     * Supplies the shooting screen for touch and warning handling; must be set before either runs,
     * since both dereference it without a null check.
     */
    public ScreenHolder screenHolder;

    public final Paint textPaint;
    public boolean drawing;
    /**
     * Latest live view detail; its whole size is the coordinate space for focus areas and for
     * touch-to-focus positions.
     */
    public CameraLiveViewDetailCommon detail;
    public Bitmap frame;
    /**
     * Source and destination rects are reused by every draw instead of being allocated per frame.
     */
    public final Rect srcRect;
    public final Rect dstRect;
    /**
     * Reused by drawFocusArea to hold the clamped focus rectangle.
     */
    public final RectF frameRect;

    public int state;
    public CameraLiveViewUpdateResult updateResult;
    /**
     * Queue of warnings waiting to be shown; warningIndex points at the next one to dispatch.
     */
    public final ArrayList<WarningItem> warnings = new ArrayList<>();
    public int warningIndex;
    /**
     * True while no warning is outstanding; dispatchNextWarning clears it when it hands a warning
     * off, so later calls return at once.
     */
    public boolean dispatching;

    public final class WarningItem
    {
        public final String text;
        public final boolean critical;

        public WarningItem(String text, boolean critical)
        {
            this.text = text;
            this.critical = critical;
        }
    }

    public NklLiveView(Context context, AttributeSet attributes)
    {
        super(context, attributes);

        setBackgroundColor(Color.TRANSPARENT);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24.0F);

        drawing = false;
        detail = null;
        frame = null;
        srcRect = new Rect(0, 0, 0, 0);
        dstRect = new Rect(0, 0, 0, 0);
        frameRect = new RectF(0, 0, 0, 0);

        state = 0;
        updateResult = CameraLiveViewUpdateResult.DISCONNECTED;
        warningIndex = 0;
        dispatching = true;
    }

    /**
     * Returns 0 when no detail has arrived yet.
     */
    public int getMovieRecRemainingTime()
    {
        synchronized (this)
        {
            if (detail != null)
            {
                return detail.getMovieRecRemainingTime();
            }
        }
        return 0;
    }

    /**
     * Not synchronized itself; postWarnings calls it while holding the warnings lock. Each code is
     * converted to display text and a critical flag before queuing.
     */
    public final void addWarnings(final List<CameraStartLiveViewWarningCode> warnings)
    {
        for (final CameraStartLiveViewWarningCode warning : warnings)
        {
            final String code = warning.toString();
            final String code2 = CameraServiceHolder.toDisplayText(code);
            final boolean code3 = CameraServiceHolder.isCriticalText(code);
            this.warnings.add(new WarningItem(code2, code3));
        }
    }

    /**
     * Works in whole-image coordinates, since onDraw has already scaled the canvas. The area is
     * clamped inside the image, then outlined with four filled strips of borderSize thickness.
     */
    public final void drawFocusArea(final Canvas canvas, final CameraLiveViewArea area, final CameraLiveViewSize imageSize, final float borderSize)
    {
        float centerX = area.getCenterX();
        float centerY = area.getCenterY();
        float areaWidth = area.getWidth();
        float areaHeight = area.getHeight();
        float frameWidth = imageSize.getWidth();
        // Image height derived from the frame's aspect ratio, e.g. a 640x424 frame and image width
        // 8000 give 424 / (640/8000) = 5300.
        float frameHeight = frame.getHeight() / ((float) frame.getWidth() / imageSize.getWidth());

        float left = centerX - areaWidth / 2;
        float top = centerY - areaHeight / 2;
        float right;
        float bottom;

        // The upper clamp is only checked when left is not negative, keeping the box in [0,
        // frameWidth - areaWidth].
        if (left < 0)
        {
            left = 0;
        }
        else if (left > (right = frameWidth - areaWidth))
        {
            left = right;
        }
        if (top < 0)
        {
            top = 0;
        }
        else if (top > (bottom = frameHeight - areaHeight))
        {
            top = bottom;
        }

        frameRect.set(left, top, left + areaWidth, top + areaHeight);
        canvas.drawRect(frameRect.left, frameRect.top, frameRect.right, frameRect.top + borderSize, textPaint);
        canvas.drawRect(frameRect.left, frameRect.bottom - borderSize, frameRect.right, frameRect.bottom, textPaint);
        canvas.drawRect(frameRect.left, frameRect.top, frameRect.left + borderSize, frameRect.bottom, textPaint);
        canvas.drawRect(frameRect.right - borderSize, frameRect.top, frameRect.right, frameRect.bottom, textPaint);
    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        synchronized (this)
        {
            if ((frame == null) || (detail == null))
            {
                return;
            }

            // First pass scales the bitmap uniformly so its width fills the view; height follows
            // the frame's aspect ratio.
            float scaleX = (float) getWidth() / frame.getWidth();
            canvas.save();
            canvas.scale(scaleX, scaleX);
            dstRect.set(0, 0, frame.getWidth(), frame.getHeight());
            srcRect.set(0, 0, frame.getWidth(), frame.getHeight());
            canvas.drawBitmap(frame, srcRect, dstRect, null);
            canvas.restore();

            CameraLiveViewSize result = detail.getWholeSize();
            // Second pass scales the detail's whole-image coordinates to the view width, so focus
            // areas line up with the scaled frame.
            scaleX = (float) getWidth() / result.getWidth();
            // Dividing by the scale makes borders unit pixels thick on screen, e.g. unit 3 and
            // scale 0.18 give 16.7 image units that draw as 3 pixels.
            float borderSize = AppState.unit / scaleX;
            canvas.save();
            canvas.scale(scaleX, scaleX);

            CameraLiveViewFocusState focusState = detail.getFocusState();
            int color = colorWhite;
            if (focusState == CameraLiveViewFocusState.DEVIATED)
            {
                color = colorRed;
            }
            else if (focusState == CameraLiveViewFocusState.MATCH)
            {
                color = colorGreen;
            }
            textPaint.setColor(color);

            // The 0000 detail has one AF area plus one area per recognized face; the 0100 detail
            // lists getAfNumber AF areas.
            if (detail instanceof CameraLiveViewDetail0000)
            {
                CameraLiveViewDetail0000 zoomPosition = (CameraLiveViewDetail0000) detail;
                CameraLiveViewArea cameraLiveViewArea = zoomPosition.getAfArea();
                drawFocusArea(canvas, cameraLiveViewArea, result, borderSize);

                for (int i = 0; i < zoomPosition.getFacialRecognitionNumber(); ++i)
                {
                    cameraLiveViewArea = zoomPosition.getAfAreas().get(i);
                    drawFocusArea(canvas, cameraLiveViewArea, result, borderSize);
                }
            }
            else if (detail instanceof CameraLiveViewDetail0100)
            {
                CameraLiveViewDetail0100 liveViewDetail = (CameraLiveViewDetail0100) detail;

                for (int i = 0; i < liveViewDetail.getAfNumber(); ++i)
                {
                    CameraLiveViewArea cameraLiveViewArea = liveViewDetail.getAfAreas().get(i);
                    drawFocusArea(canvas, cameraLiveViewArea, result, borderSize);
                }
            }

            canvas.restore();
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event)
    {
        // The current screen's edit state is reset on every touch, before checking whether a frame
        // is shown.
        final ShootingScreen screen1 = ShootingScreen.current;
        if (screen1 != null)
        {
            screen1.resetEdit();
        }

        synchronized (this)
        {
            if ((frame == null) || (detail == null))
            {
                return false;
            }

            int action = event.getAction();
            if (action == android.view.MotionEvent.ACTION_DOWN)
            {
                float x = event.getX();
                float y = event.getY();

                ShootingScreen screen = screenHolder.screen;
                // With the edit overlay open, a tap first stops any running zoom drive.
                if (screen.editOverlay.getVisibility() == View.VISIBLE)
                {
                    final ICameraService service = AppState.cameraService.service;
                    if (service != null)
                    {
                        try
                        {
                            service.stopDriveZZoom(screen.zoomDriveListener);
                        }
                        catch (RemoteException ignored)
                        {

                        }
                    }
                }

                CameraLiveViewSize result = detail.getWholeSize();
                // Same width-based scale as onDraw; y uses it too because scaling is uniform,
                // turning view pixels into whole-image coordinates.
                float scaleX = (float) getWidth() / result.getWidth();
                x /= scaleX;
                y /= scaleX;
                // requestAutoFocus takes this monitor again, which is allowed because Java
                // monitors are reentrant.
                requestAutoFocus((int) x, (int) y);
                return true;
            }
        }
        return false;
    }

    /**
     * Appends under the warnings lock, then shows the next warning if none is currently
     * outstanding.
     */
    public final void postWarnings(final List<CameraStartLiveViewWarningCode> warnings)
    {
        synchronized (this.warnings)
        {
            addWarnings(warnings);
            dispatchNextWarning();
        }
    }

    // Shows the queued warnings one at a time; once all are shown, movie mode re-checks the live view.
    public final void dispatchNextWarning()
    {
        synchronized (this.warnings)
        {
            if (!dispatching)
            {
                return;
            }

            // Cleared before dispatching so a concurrent call cannot show a second warning at the
            // same time.
            dispatching = false;
            if (warningIndex >= warnings.size())
            {
                warnings.clear();
                warningIndex = 0;
                dispatching = true;
                final ShootingScreen screen = screenHolder.screen;
                if (screen.state.mode == CameraRemoteShootingMode.MOVIE)
                {
                    // If the service is missing or the remote call fails, displayed stays false
                    // and the screen update is still posted.
                    boolean displayed = false;
                    final ICameraService service = AppState.cameraService.service;
                    if (service != null)
                    {
                        try
                        {
                            displayed = service.isLiveViewDisplayed();
                        }
                        catch (RemoteException ignored)
                        {

                        }
                    }

                    if (!displayed)
                    {
                        AppState.runOnMain(new ScreenUpdateTask(screen, 18));
                    }
                }
            }
            else
            {
                // The index is advanced before dispatch so this item is not shown twice.
                final WarningItem item = this.warnings.get(warningIndex);
                ++warningIndex;
                if (item.text != null)
                {
                    final CallbackTask task = new CallbackTask(18, this, item);
                    AppState.context.execute(new DispatchCallback(null, task, false, 4));
                }
                else
                {
                    dispatching = true;
                    dispatchNextWarning();
                }
            }
        }
    }

    /**
     * x and y are in whole-image coordinates; requests outside the image, or made while focus
     * drive is not STILL, are dropped.
     */
    public final void requestAutoFocus(final int x, final int y)
    {
        synchronized (this)
        {
            if (detail == null)
            {
                return;
            }

            CameraLiveViewSize result = detail.getWholeSize();
            if ((x < 0) || (y < 0) || (x >= result.getWidth()) || (y >= result.getHeight()))
            {
                return;
            }
            if (detail.getFocusDrive() != CameraLiveViewFocusDrive.STILL)
            {
                return;
            }

            // The busy flag is set false before the request and set true again when the camera
            // reports start or error.
            AppState.autoFocusBusy = false;

            class AutoFocusListener extends ICameraStartAutoFocusListener.Stub
            {
                public void onError(CameraStartAutoFocusErrorCode error)
                {
                    AppState.autoFocusBusy = true;
                    final String code = error.toString();
                    // DEVICE_BUSY and UNKNOWN_CAMERA_ERROR are not shown to the user; other errors
                    // are dispatched as display text with their critical flag.
                    if (!(code.equals("DEVICE_BUSY") || code.equals("UNKNOWN_CAMERA_ERROR")))
                    {
                        final String code2 = CameraServiceHolder.toDisplayText(code);
                        final boolean critical = CameraServiceHolder.isCriticalText(code);
                        AppState.dispatch(new SwitchCallback(code2, critical, 3));
                    }
                }

                public void onStarted()
                {
                    AppState.autoFocusBusy = true;
                }
            }
            final AutoFocusListener focusListener = new AutoFocusListener();
            final ICameraService service = AppState.cameraService.service;
            if (service != null)
            {
                try
                {
                    service.startAutoFocus(x, y, focusListener);
                }
                catch (RemoteException ignored)
                {

                }
            }
        }
    }

    /**
     * Width-to-height ratio of the current frame, defaulting to 1.5 (3:2) before any frame
     * arrives.
     */
    public float getRate()
    {
        synchronized (this)
        {
            if (frame == null)
            {
                return 3f / 2;
            }

            return (float) frame.getWidth() / frame.getHeight();
        }
    }

    public CameraLiveViewUpdateResult getUpdateResult()
    {
        return updateResult;
    }

}
