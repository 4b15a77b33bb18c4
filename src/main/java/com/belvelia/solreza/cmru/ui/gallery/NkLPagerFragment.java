/*
 * Shows one page of a full-screen pager as a pannable, zoomable bitmap, with an optional info line
 * and, for some media, a video icon. onCreateView reads the page index and waits for the first
 * layout. It then decodes and fits the bitmap on a worker thread and posts it back to the main
 * thread, where it is shown at matrix scale 0.5 and the info line is loaded. Drags, pinches and
 * double taps each rebuild imageMatrix and then pass it through checkDisplayEdge and
 * centeringImage, in that order. The two static callbacks are shared by every instance and must be
 * set before any view is created.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.ui.camera.NkLDetailImageActivity;
import com.belvelia.solreza.cmru.ui.camera.NkLLikeFullScreenActivity;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo.NKL_SIZE_FORMAT;
import com.belvelia.solreza.cmru.ui.etc.NkLPhotoInfoLineGenerator;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.File;
import java.io.IOException;

public class NkLPagerFragment extends Fragment {

  /**
   * Shared by every instance; it receives onCreateFragment once a page's image or placeholder is
   * in place, and visibility changes from single taps.
   */
  static ChangeInfoCallback changeInfoCallback;

  /**
   * Shared data source for every page; onCreateView dereferences it without a null check, so
   * setCallbackObject must run first.
   */
  static Callback callback;

  /**
   * Maps the EXIF orientation tag to clockwise degrees for the rotation in onCreateView; mirrored
   * or missing orientations and a file that cannot be read all give 0.
   */
  static int getExifRotation(String paramString) {
    int ret = 0;

    try {
      ExifInterface exif = new ExifInterface(paramString);
      switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION
          , ExifInterface.ORIENTATION_UNDEFINED)) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          ret = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          ret = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          ret = 270;
          break;
        default:
          ret = 0;
          break;
      }
    } catch (IOException e1) {
      e1.printStackTrace();
    }

    return ret;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Created on the main thread so the worker below can post the decoded bitmap back to it.
    final Handler handler = new Handler();
    View view = inflater.inflate(R.layout.fragment_fullscreen, null);

    this.imageView = (ImageView) view.findViewById(R.id.fullscreen_image);
    this.videoIcon = (ImageView) view.findViewById(R.id.fullscreen_video_icon);
    this.infoText = (TextView) view.findViewById(R.id.fullscreen_info);
    this.infoText.setShadowLayer(3f, 3f, 3f, Color.BLACK);
    // Set by newInstance; the arguments bundle keeps it across fragment re-creation.
    this.pageIndex = this.getArguments().getInt("pageIndex");
    NkLCellData cellData = callback.onGetCellData(this.pageIndex);

    //If this Activity Instance of NkLLikeFullScreenActivity, Not show Video Icon.
    if (!(getActivity() instanceof NkLLikeFullScreenActivity) && cellData != null && cellData
        .getMediaType() == 3) {
      this.videoIcon.setVisibility(View.VISIBLE);
    } else {
      this.videoIcon.setVisibility(View.GONE);
    }

    // Detectors exist only for a valid image, and the touch handler null-checks them, so an error
    // image gets no pinch, double tap or single tap handling.
    if (cellData != null && !cellData.isErrorImage()) {
      this.scaleDetector = new ScaleGestureDetector(this.getActivity()
          .getApplicationContext(), this.scaleListener);
      this.gestureDetector = new GestureDetector(this.getActivity()
          .getApplicationContext(), this.gestureListener);
    }

    // Decoding waits for the first layout because getFullScreenImage divides by the view's width
    // and height, which are zero before it.
    this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
      @SuppressLint("NewApi")
      @Override
      public void onGlobalLayout() {

        // The listener removes itself so the decode runs once; below Jelly Bean the older removal
        // method is used because the newer name does not exist there.
        if (Build.VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
          imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
          imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // Decoding runs off the main thread, so the two callback methods called here must tolerate
        // a worker thread.
        Thread thread = new Thread(new Runnable() {

          private Bitmap bitmap;

          @Override
          public void run() {
            FragmentActivity act = getActivity();
            NkLCellData data = callback.onGetCellData(pageIndex);
            if (data != null) {
              Bitmap bmp = callback.onRequestDecode(data);

              String filePath =
                  data.getBitmapImagePath() + "/" + data.getBitmapImageName();

              // Only these two hosts get EXIF rotation; if createBitmap runs out of memory, the
              // unrotated bitmap is kept and shown.
              if ((act instanceof FullScreenActivity) || (act
                  instanceof NkLDetailImageActivity)) {
                // rotate the bitmap by the EXIF orientation of the file
                int rotation = NkLPagerFragment.getExifRotation(filePath);
                if (rotation != 0 && bmp != null) {
                  Matrix mat = new Matrix();
                  int width = bmp.getWidth();
                  int height = bmp.getHeight();
                  mat.postRotate(rotation);
                  try {
                    bmp = Bitmap.
                        createBitmap(bmp, 0, 0, width, height, mat, true);
                  } catch (OutOfMemoryError e) {
                    NkLExceptionUtil.log("NkLPagerFragment",
                        e, "Out Of Memory 1");
                  }
                }
              }

              // The fitted copy replaces bmp. The source is recycled unless the movie thumbnail
              // cache holds it under the same path, or createScaledBitmap handed back the source
              // itself because the size did not change.
              if (bmp != null) {
                this.bitmap = getFullScreenImage(bmp);
                if (GalleryActivity.sMovieThumbnailCache.containsKey(filePath) == false
                    && this.bitmap != bmp) {
                  bmp.recycle();
                }
              }
            }

            // Views may only be touched on the main thread, so display happens in this posted
            // runnable.
            handler.post(new Runnable() {

              @Override
              public void run() {

                // The bitmap was fitted to twice the view size, so scale 0.5 shows it fully inside
                // the view, and every zoom rule below treats 0.5 as the fitted state. Example: in
                // a 1000x1000 view, a 4000x3000 bitmap is fitted to 2000x1500 and drawn as
                // 1000x750.
                imageMatrix.postScale(0.5f, 0.5f);

                if (bitmap != null) {
                  if (act instanceof NkLLikeFullScreenActivity) {
                    ((NkLLikeFullScreenActivity) act).hideProgressDialog();
                  }
                  imageView.setImageBitmap(bitmap);
                  float[] values = new float[9];
                  imageMatrix.getValues(values);

                  // Only the centering pass runs here; with a fitted image, one dimension is
                  // smaller than the view and gets half the gap as its offset.
                  if (centeringImage(values)) {
                    imageMatrix.setValues(values);
                  }
                  // 画面ができた後に呼び出す

                  loadInfo(callback.onGetToggleState());


                } else {
                  // A failed decode shows a centered placeholder; with CENTER scale type, the
                  // matrix set below is not applied to it.
                  imageView.setImageResource(R.drawable.gs_2);
                  imageView.setScaleType(ScaleType.CENTER);
                }

                imageView.setImageMatrix(imageMatrix);
                // Called whether or not a bitmap was produced.
                changeInfoCallback.onCreateFragment();
              }
            });
          }
        });
        thread.start();
      }
    });

    this.imageView.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {

        // Touches are ignored until the pager is attached and its adapter reports reading
        // complete; the return below still consumes them.
        if (NkLPagerFragment.this.viewPager != null && NkLPagerFragment.this.viewPager
            .isCompletedRead()) {
          float[] values = new float[9];

          int intPointerCount = event.getPointerCount();
          switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
              // A drag starts only from idle with one finger, remembering the start point and the
              // matrix at that moment.
              if (touchState == 0 && intPointerCount == 1) {
                touchState = 1;
                touchStart.set(event.getX(), event.getY());
                savedMatrix.set(imageMatrix);
              }
              break;
            case MotionEvent.ACTION_UP:
              if (touchState == 1) {
                touchState = 0;
              }
              break;
            case MotionEvent.ACTION_MOVE:
              if (touchState == 1) {
                // Each move rebuilds from savedMatrix plus the total offset since the down event,
                // so rounding does not build up over many moves.
                imageMatrix.set(savedMatrix);
                imageMatrix.postTranslate(event.getX() - touchStart.x, event.getY() - touchStart.y);


                imageMatrix.getValues(values);

                // Edge clamping runs first and centering second, so on an axis where the image is
                // smaller than the view it ends centered rather than pinned to the left or top.
                if (checkDisplayEdge(values)) {
                  imageMatrix.setValues(values);
                }

                imageMatrix.getValues(values);

                if (centeringImage(values)) {
                  imageMatrix.setValues(values);
                }

                imageView.setImageMatrix(imageMatrix);
              }
              break;
            default:
              break;
          }
          // Only multi-finger events reach the scale detector. It sets touchState to 2 and, after
          // the pinch, back to 0, so a drag resumes only from a new down.
          if (intPointerCount >= 2) {
            if (scaleDetector != null) {
              scaleDetector.onTouchEvent(event);
            }
          }
          if (viewPager != null) {
            // At the fitted scale the pager may intercept and turn the page; while zoomed,
            // interception is forbidden, so horizontal moves pan the image instead.
            if (isScaledHalf()) {
              viewPager.requestDisallowInterceptTouchEvent(false);
            } else {
              viewPager.requestDisallowInterceptTouchEvent(true);
            }
          }
          if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
          }
        }
        // Always consuming the event keeps later MOVE and UP events coming to this view.
        return true;
      }
    });

    this.videoIcon.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Hosts of this type never open video from the icon.
        if ((NkLPagerFragment.this.getActivity() instanceof NkLLikeFullScreenActivity)) {
          return;
        }

        // The file comes from the pager's current item rather than pageIndex, and it is handed to
        // whatever activity handles video through ACTION_VIEW.
        NkLCellData data = callback.onGetCellData(NkLPagerFragment.this.viewPager.getCurrentItem());
        File file = new File(data.getBitmapImagePath() + "/" + data.getBitmapImageName());
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        intent.setDataAndType(Uri.fromFile(file), "video/*");
        startActivity(intent);
      }
    });

    return view;
  }

  public static void setChangeInfoCallback(ChangeInfoCallback paramChangeInfoCallback) {
    changeInfoCallback = paramChangeInfoCallback;
  }

  public static void setCallbackObject(Callback cb) {
    callback = cb;
  }

  /**
   * Set through setViewPager; until then, touch handling is skipped.
   */
  NkLViewPager viewPager;

  ImageView imageView;
  private ImageView videoIcon;
  TextView infoText;
  int pageIndex;

  ScaleGestureDetector scaleDetector;
  GestureDetector gestureDetector;
  // 0: idle, 1: dragging, 2: scaling
  int touchState = 0;
  /**
   * Current transform of imageView; savedMatrix holds its value at the start of a drag or pinch,
   * and touchStart holds the drag's first point.
   */
  Matrix imageMatrix;
  Matrix savedMatrix;
  PointF touchStart;
  /**
   * Size of the fitted bitmap before the matrix is applied; it stays zero until getFullScreenImage
   * succeeds, and centeringImage changes nothing while both sides are zero.
   */
  private PointF imageSize = new PointF();
  /**
   * Last toggle passed to loadInfo; together with the action bar and the scale, it decides whether
   * the info line shows.
   */
  public boolean mToggleState;

  /**
   * Use this instead of the constructor so the page index travels in the arguments bundle.
   */
  public static NkLPagerFragment newInstance(int index) {
    NkLPagerFragment f = new NkLPagerFragment();

    Bundle args = new Bundle();
    args.putInt("pageIndex", index);
    f.setArguments(args);

    return f;
  }

  public NkLPagerFragment() {
    this.touchStart = new PointF();
    this.imageMatrix = new Matrix();
    this.savedMatrix = new Matrix();

  }

  /**
   * Pinch handling: the scale is measured from the pinch start and applied around the focus point
   * captured then.
   */
  final private SimpleOnScaleGestureListener scaleListener = new SimpleOnScaleGestureListener() {
    private PointF focusPoint = new PointF();

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      touchState = 2;
      savedMatrix.set(imageMatrix);
      focusPoint.set(detector.getFocusX(), detector.getFocusY());
      return super.onScaleBegin(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
      touchState = 0;
      super.onScaleEnd(detector);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      float[] values = new float[9];
      imageMatrix.set(savedMatrix);
      // SimpleOnScaleGestureListener.onScale returns false, so the detector keeps accumulating and
      // getScaleFactor is relative to onScaleBegin, which matches rebuilding from savedMatrix.
      // Example: spreading to 1.5 times the starting span from scale 0.5 gives 0.75.
      imageMatrix.postScale(detector.getScaleFactor(),
          detector.getScaleFactor(), focusPoint.x, focusPoint.y);

      new StringBuilder("getScaleFactor:").append(detector.getScaleFactor());

      imageMatrix.getValues(values);
      // The floor is the fitted scale 0.5. Only the scale entries are reset, and the edge and
      // centering passes below fix the offsets; the info line may reappear only at this floor.
      if (values[Matrix.MSCALE_X] < 0.5f) {
        values[Matrix.MSCALE_X] = 0.5f;
        values[Matrix.MSCALE_Y] = 0.5f;
        imageMatrix.setValues(values);

        if (isInfoShown()) {
          infoText.setVisibility(View.VISIBLE);
        }

      } else {
        infoText.setVisibility(View.GONE);
      }

      imageMatrix.getValues(values);
      if (checkDisplayEdge(values)) {
        imageMatrix.setValues(values);
      }

      imageMatrix.getValues(values);
      if (centeringImage(values)) {
        imageMatrix.setValues(values);
      }

      imageView.setImageMatrix(imageMatrix);
      return super.onScale(detector);
    }
  };

  /**
   * Double tap and single tap handling, attached only for images that got detectors.
   */
  final private SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
      float[] values = new float[9];


      imageMatrix.getValues(values);
      // A double tap toggles: any zoom above 0.5 snaps back to 0.5; otherwise the scale doubles
      // around the tap point, so 0.5 becomes 1.0.
      if (values[Matrix.MSCALE_X] > 0.5f) {
        values[Matrix.MSCALE_X] = 0.5f;
        values[Matrix.MSCALE_Y] = 0.5f;
        imageMatrix.setValues(values);
        if (isInfoShown()) {
          infoText.setVisibility(View.VISIBLE);
        }
      } else {
        imageMatrix.postScale(2f, 2f, ev.getX(), ev.getY());
        imageMatrix.getValues(values);
        if (values[Matrix.MSCALE_X] < 0.5f) {
          values[Matrix.MSCALE_X] = 0.5f;
          values[Matrix.MSCALE_Y] = 0.5f;
          imageMatrix.setValues(values);
        }
        infoText.setVisibility(View.GONE);
      }


      imageMatrix.getValues(values);
      if (checkDisplayEdge(values)) {
        imageMatrix.setValues(values);
      }

      imageMatrix.getValues(values);

      if (centeringImage(values)) {
        imageMatrix.setValues(values);
      }

      imageView.setImageMatrix(imageMatrix);
      // onDoubleTap fires during the second down, after the touch handler has already saved the
      // matrix, so without this a drag continuing from that down would restore the pre-tap
      // transform.
      savedMatrix.set(imageMatrix);
      return super.onDoubleTap(ev);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
      Activity s_act = NkLPagerFragment.this.getActivity();
      if (s_act == null)
        return super.onSingleTapConfirmed(ev);

      ActionBar ab = s_act.getActionBar();
      if (ab == null)
        return super.onSingleTapConfirmed(ev);

      // A single tap toggles the action bar. Hiding it always hides the info and reports false;
      // showing it reports the toggle state and reveals the info only at the fitted scale.
      if (ab.isShowing()) {
        ab.hide();
        infoText.setVisibility(View.GONE);
        changeInfoCallback.onChangeVisibility(false);
      } else {
        ab.show();
        if (NkLPagerFragment.this.mToggleState) {
          changeInfoCallback.onChangeVisibility(true);
        } else {
          changeInfoCallback.onChangeVisibility(false);
        }

        if (NkLPagerFragment.this.mToggleState && isScaledHalf()) {
          infoText.setVisibility(View.VISIBLE);
        } else {
          infoText.setVisibility(View.GONE);
        }
      }

      return super.onSingleTapConfirmed(ev);
    }
  };

  /**
   * Exact float equality holds only when the scale was set to 0.5 directly, so a pinch ending at
   * 0.51 counts as zoomed.
   */
  final boolean isScaledHalf() {
    float[] values = new float[9];
    imageMatrix.getValues(values);

    return (values[Matrix.MSCALE_X] == 0.5f
        && values[Matrix.MSCALE_Y] == 0.5f);
  }

  /**
   * True only when the host's action bar is showing, the image is at the fitted scale and the
   * toggle is on; getActivity must not return null here.
   */
  final boolean isInfoShown() {
    boolean actbarDisp = false;
    boolean Toggledisp = false;
    boolean res = false;
    ActionBar ab = this.getActivity().getActionBar();
    if (ab != null) {
      if (ab.isShowing()) {
        actbarDisp = true;
      }
    }

    if (isScaledHalf()) {
      Toggledisp = true;
    }
    if (actbarDisp == true && Toggledisp == true && this.mToggleState) {
      res = true;
    }

    return res;
  }

  public void setViewPager(NkLViewPager paramNkLViewPager) {
    this.viewPager = paramNkLViewPager;
  }

  /**
   * Sets visibility directly, without the checks that isInfoShown applies.
   */
  public void changeInfoView(boolean paramBoolean) {
    if (paramBoolean) {
      this.infoText.setVisibility(View.VISIBLE);
    } else {
      this.infoText.setVisibility(View.GONE);
    }
  }

  /**
   * Stores the toggle, hides the info line and, when the toggle is on, rebuilds its text; the line
   * becomes visible again only if isInfoShown allows. Nothing happens once the host is finishing
   * or detached.
   */
  public void loadInfo(boolean paramBoolean) {

    this.mToggleState = paramBoolean;

    Activity act = (Activity) this.getActivity();
    if (act != null && !act.isFinishing()) {
      this.infoText.setVisibility(View.GONE);

      if (this.mToggleState) {
        // This host takes metadata from the cell's object info and needs its large thumbnail, so a
        // page without either gets no text; the three format codes select the video line.
        if ((act instanceof NkLLikeFullScreenActivity)) {
          NkLCellData data = callback.onGetCellData(this.pageIndex);
          if (data.getLargeThumbnail() != null) {
            NkLObjectInfo objectInfo = data.getObjectInfo();
            if (objectInfo != null) {
              String photoInfoLine = "";
              boolean isVideo = (objectInfo.getObjectFormat() == 0x300D)
                  || (objectInfo.getObjectFormat() == 0x300B)
                  || (objectInfo.getObjectFormat() == (short) 0xB982);

              if (isVideo) {
                photoInfoLine = NkLPhotoInfoLineGenerator.makeLineVideo(data.getObjectInfo(),
                    this.getActivity().getApplicationContext());
              } else {
                photoInfoLine = NkLPhotoInfoLineGenerator.makeLine(data.getLargeThumbnail(),
                    data.getObjectInfo(),
                    (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT),
                    this.getActivity().getApplicationContext());
              }

              if (this.infoText != null) {
                this.infoText.setText(photoInfoLine);

                if (this.isInfoShown()) {
                  this.infoText.setVisibility(View.VISIBLE);
                }
              }
            }
          }
        } else {
          // Other hosts build the line from the file on disk, using the media type enum to pick
          // the video form.
          NkLCellData data = callback.onGetCellData(this.pageIndex);
          if (data != null) {
            NKL_SIZE_FORMAT format = data.getMediaTypeEnum();
            boolean isVideo = format != null && format == NKL_SIZE_FORMAT.NKL_ORI_MOVE;
            String path = data.getBitmapImagePath() + "/" + data.getBitmapImageName();
            String photoInfoLine = "";
            if (isVideo) {
              photoInfoLine = NkLPhotoInfoLineGenerator.makeLineVideo(path, act.getApplicationContext());
            } else {
              final boolean portrait =
                  getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
              photoInfoLine = NkLPhotoInfoLineGenerator.makeLine(path, portrait, act.getApplicationContext());
            }
            this.infoText.setText(photoInfoLine);

            if (this.isInfoShown()) {
              this.infoText.setVisibility(View.VISIBLE);
            }
          }
        }
      }
    }
  }

  /**
   * Scales the bitmap to fit within twice the view's size, keeping the aspect ratio, and records
   * the result in imageSize. Example: in a 1000x1000 view, a 4000x3000 bitmap gives ratios 2 and
   * 1.5, so scale 2 and a 2000x1500 result; a 500x400 bitmap is enlarged to 2000x1600. Returns
   * null when a ratio comes out zero or infinite, or when memory runs out.
   */
  public Bitmap getFullScreenImage(Bitmap paramBitmap) {
    Bitmap ret = null;

    float wScale = (float) paramBitmap.getWidth()
        / this.imageView.getWidth();
    float hScale = (float) paramBitmap.getHeight()
        / this.imageView.getHeight();

    wScale = wScale / 2f;
    hScale = hScale / 2f;

    if (wScale == 0 || hScale == 0) return ret;
    if (Float.isInfinite(wScale) || Float.isInfinite(hScale)) return ret;

    float scale = Math.max(wScale, hScale);
    PointF pointF = new PointF();
    pointF.set(paramBitmap.getWidth() / scale,
        paramBitmap.getHeight() / scale);

    try {
      ret = Bitmap.createScaledBitmap(paramBitmap,
          (int) pointF.x, (int) pointF.y, true);
    } catch (OutOfMemoryError e) {
      NkLExceptionUtil.log("NkLPagerFragment",
          e, "Out of memory 2.");
      return ret;
    }

    this.imageSize.set(ret.getWidth(), ret.getHeight());

    return ret;
  }

  /**
   * Clamps the offsets in imageScales so the drawn image leaves no gap at an edge, and returns
   * true if anything changed. The drawn rectangle comes from imageMatrix, not the array, so
   * callers fill the array from that matrix first. Example: view width 1000, drawn width 1500 and
   * offset -600 leave a 100 gap on the right, so the offset becomes -500. On an axis where the
   * image is smaller than the view, the offset is forced to 0 for centeringImage to adjust.
   */
  public boolean checkDisplayEdge(float[] imageScales) {
    boolean ret = false;

    RectF imageRect = new RectF(0, 0, this.imageSize.x,
        this.imageSize.y);
    this.imageMatrix.mapRect(imageRect);

    if (imageScales[Matrix.MTRANS_X] >= 0) {
      imageScales[Matrix.MTRANS_X] = 0;
      ret = true;
    } else if (imageScales[Matrix.MTRANS_X]
        + imageRect.width() <= this.imageView.getWidth()) {
      imageScales[Matrix.MTRANS_X] = this.imageView.getWidth()
          - imageRect.width();
      ret = true;
    }

    if (imageScales[Matrix.MTRANS_Y] >= 0) {
      imageScales[Matrix.MTRANS_Y] = 0;
      ret = true;
    } else if (imageScales[Matrix.MTRANS_Y]
        + imageRect.height() <= this.imageView.getHeight()) {
      imageScales[Matrix.MTRANS_Y] = this.imageView.getHeight()
          - imageRect.height();
      ret = true;
    }

    if (this.imageSize.x * imageScales[Matrix.MSCALE_X]
        < this.imageView.getWidth()) {
      imageScales[Matrix.MTRANS_X] = 0;
      ret = true;
    }

    if (this.imageSize.y * imageScales[Matrix.MSCALE_Y]
        < this.imageView.getHeight()) {
      imageScales[Matrix.MTRANS_Y] = 0;
      ret = true;
    }

    return ret;
  }

  /**
   * Centers the image on any axis where its drawn size is smaller than the view, setting the
   * offset to half the gap: view height 1000 and drawn height 750 give 125. Returns true if it
   * changed anything.
   */
  public boolean centeringImage(float[] imageScales) {
    boolean ret = false;

    RectF imageRect = new RectF(0, 0, this.imageSize.x,
        this.imageSize.y);
    this.imageMatrix.mapRect(imageRect);

    if (this.imageSize.x == 0 && this.imageSize.y == 0) {
      float width = imageRect.width();
      new StringBuilder("rect.width :").append(width);
      float height = imageRect.height();
      new StringBuilder("rect.height :").append(height);
    } else {
      if (imageRect.width() < this.imageView.getWidth()) {
        imageScales[Matrix.MTRANS_X] = (this.imageView.getWidth() - imageRect
            .width()) / 2;
        ret = true;
      }

      if (imageRect.height() < this.imageView.getHeight()) {
        imageScales[Matrix.MTRANS_Y] = (this.imageView.getHeight() - imageRect
            .height()) / 2;
        ret = true;
      }
    }

    return ret;
  }

  /**
   * Snaps a zoomed image back to the fitted scale 0.5, then runs the edge and centering passes in
   * the usual order.
   */
  public void resetScale() {
    float[] imageValues = new float[9];
    imageMatrix.getValues(imageValues);
    if (imageValues[Matrix.MSCALE_X] > 0.5f) {
      imageValues[Matrix.MSCALE_X] = 0.5f;
      imageValues[Matrix.MSCALE_Y] = 0.5f;
      imageMatrix.setValues(imageValues);
    }
    imageMatrix.getValues(imageValues);
    if (checkDisplayEdge(imageValues)) {
      imageMatrix.setValues(imageValues);
    }
    imageMatrix.getValues(imageValues);
    if (centeringImage(imageValues)) {
      imageMatrix.setValues(imageValues);
    }
    imageView.setImageMatrix(imageMatrix);
  }

  public interface ChangeInfoCallback {

    public abstract void onCreateFragment();

    public abstract void onChangeVisibility(boolean paramBoolean);
  }

  /**
   * Supplies page data and decoding; onGetCellData and onRequestDecode are also called from the
   * decode worker thread.
   */
  public interface Callback {

    public abstract NkLCellData onGetCellData(int pageIndex);

    public abstract Bitmap onRequestDecode(NkLCellData cellData);

    public abstract void onFragmentFinish();

    public abstract boolean onGetToggleState();
  }
}
