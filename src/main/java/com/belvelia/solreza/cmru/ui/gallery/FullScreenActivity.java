/*
 * Shows gallery cells one per page in a swipeable pager and lets the user toggle an info overlay,
 * share the current file or delete it. Cells live in the inherited sectionDataList, grouped in
 * sections, and are found by their stored index rather than by list position. This activity is
 * registered as NkLPagerFragment's callback object and supplies cell lookup, bitmap decoding and
 * the toggle state to the pages. Deleting goes through a confirmation alert: the menu item raises
 * it and sets the static pendingDelete flag, onResume raises it again while the flag holds, and
 * onBaseInit performs the deletion, renumbers the remaining cells and refreshes the adapter.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public class FullScreenActivity extends BaseActivity implements NkLPagerFragment.Callback {
    /**
     * Preference key under which the info-overlay toggle is saved; onCreate reads it with default
     * false.
     */
    public static final String NKL_KEY_INFO_DISPLAY_GALLERY = "key_info_display_gallery";
    NkLViewPager pager;
    NkLPagerAdapter pagerAdapter;
    /**
     * Overwritten from the saved preference in onCreate, so the true initializer only holds until
     * then.
     */
    private boolean infoDisplayed = true;
    /**
     * Set while the delete confirmation is outstanding; being static it outlives this instance, so
     * a recreated activity's onResume raises the dialog again. Cleared in onResumeForeground.
     */
    private static boolean pendingDelete = false;

    /**
     * Flips infoDisplayed, shows the matching icon (gs_7a when shown, gs_7b when hidden), persists
     * the new value and makes the adapter reload info with it.
     */
    private void toggleInfoDisplay(MenuItem menuItem) {

        if (infoDisplayed) {
            infoDisplayed = false;
            menuItem.setIcon(R.drawable.gs_7b);
        } else {
            infoDisplayed = true;
            menuItem.setIcon(R.drawable.gs_7a);
        }

        saveBooleanPref(NKL_KEY_INFO_DISPLAY_GALLERY, infoDisplayed);

        pagerAdapter.loadInfo(onGetToggleState());
    }

    /**
     * Acts on the alert type reported by getAlertType; only the delete confirmation does anything.
     */
    @Override
    protected final void onBaseInit() {
        // The delete confirmation is raised from the delete menu item and re-raised
        // from onResume while pendingDelete is set.
        int alertType = getAlertType();

        switch (alertType) {
            // delete confirmation dialog
            case LSApplicationConst.NKL_DIALOG_DELETE_CONFIRM:
                // The cell to delete is the one on the current page; matching by stored index
                // works because the renumbering below keeps indices equal to pager positions.
                int deleteIndex = pager.getCurrentItem();

                try {
                    NkLCellData cellData = onGetCellData(deleteIndex);

                    // NKL_ORI_MOVE cells only lose their file; other cells also lose their
                    // MediaStore row, found by matching the DATA column to the full path, and
                    // their record via deleteImageData.
                    if (cellData.getMediaTypeEnum() == NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_MOVE) {
                        File tobedeleted =
                                new File(cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName());
                        tobedeleted.delete();
                    } else {
                        File fileDeleted = new File(cellData.getBitmapImagePath(), cellData.getBitmapImageName());
                        String where = MediaStore.Images.Media.DATA + " = ?";
                        String[] selectionArgs =
                                {cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName()};
                        ContentResolver contentResolver = getContentResolver();
                        Cursor c =
                                contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where,
                                        selectionArgs, null);
                        // A zero count means the media store has no row for this path, so only the
                        // file is removed.
                        if (c.getCount() != 0) {
                            c.moveToFirst();
                            long id = c.getLong(c.getColumnIndex(MediaStore.MediaColumns._ID));
                            Uri deleteUri =
                                    ContentUris.appendId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon(), id)
                                            .build();
                            getContentResolver().delete(deleteUri, null, null);
                        }
                        // Deletes the image file itself at getBitmapImagePath.
                        fileDeleted.delete();
                        c.close();
                        deleteImageData(cellData.getBitmapImagePath(), cellData.getBitmapImageName());
                    }

                    // Removes the deleted cell and renumbers the rest 0, 1, 2 and so on across all
                    // sections in order, so afterwards cellIndex equals the number of cells left.
                    // Example: cells 0,1,2 with deleteIndex 1 leave two cells numbered 0 and 1,
                    // and cellIndex 2.
                    int cellIndex = 0;
                    // Locked on the same list as onGetCellData, so a lookup there cannot run while
                    // cells are being removed and renumbered.
                    synchronized (sectionDataList) {
                        for (NkLSectionData sectionData : sectionDataList) {
                            Iterator<NkLCellData> iterator = sectionData.getCellDataList().iterator();
                            while (iterator.hasNext()) {
                                NkLCellData element = iterator.next();
                                if (element.getIndex() == deleteIndex) {
                                    iterator.remove();
                                } else {
                                    element.setIndex(cellIndex);
                                    cellIndex++;
                                }
                            }
                        }
                    }

                    /**
                     * When the last one is deleted and the last one is not left,
                     * finish FullScreen after one activity forward and update the current screen
                     * If only current image deleted, change the title to correspond before
                     * one(except first page)  If last image deleted, change the title to correspond this one
                     */
                    if ((deleteIndex == cellIndex) && (deleteIndex == 0)) {
                        // deleteIndex 0 with cellIndex 0 means the only remaining cell was
                        // deleted.
                        Intent intent = new Intent();

                        // INTENT FOR CallBack
                        setResult(Activity.RESULT_OK, intent);

                        finish();

                    } else if (deleteIndex == cellIndex) {
                        // deleteIndex equals cellIndex when the last cell was deleted: deleting 2
                        // of 0,1,2 leaves cellIndex 2, so the title comes from the new last cell
                        // at current-1.
                        this.setTitle(onGetCellData(pager.getCurrentItem() - 1).getBitmapImageName());
                    } else {
                        // Otherwise the following cell has taken over the deleted index, so it
                        // supplies the title.
                        this.setTitle(onGetCellData(pager.getCurrentItem()).getBitmapImageName());
                    }
                } catch (NullPointerException e) {
                    // onGetCellData returns null for an index it cannot find, so such failures
                    // land here and the pageNum fix and adapter refresh below still run.
                    NkLExceptionUtil.log("FullScreenActivity", e);
                }

                // If pageNum now points one past the last cell it steps back one: with 3 cells on
                // page 2, deleting leaves 2 cells, so pageNum becomes 1.
                if (getValidImageNum() == pageNum) {
                    pageNum = pager.getCurrentItem() - 1;
                }
                // Hands the renumbered list to the adapter so the pager drops the deleted page.
                pagerAdapter.dataListUpdated(sectionDataList);
                break;
            default:
                /*
                  Do Nothing
                 */
                break;
        }
    }

    @Override
    protected final void onResumeForeground() {
        super.onResumeForeground();
        // Clears the flag so onResume no longer raises the delete confirmation.
        pendingDelete = false;
    }

    /**
     * Screen size in pixels, used by onRequestDecode as the target for scaling.
     */
    public Point getDisplaySize() {
        Point screenSize = new Point();
        ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
        return screenSize;
    }

    /**
     * Sums the cell counts of all sections; 0 when the list is null or empty.
     */
    public int getValidImageNum() {
        int count = 0;
        if (sectionDataList != null) {
            if (sectionDataList.size() != 0) {
                for (NkLSectionData sectionData : sectionDataList) {
                    count += sectionData.getCellDataList().size();
                }
            }
        }
        return count;
    }

    /**
     * Returns a representative frame of the video at filePath, or null when the file does not
     * exist or decoding runs out of memory.
     */
    public Bitmap getVideoImage(String filePath) {

        Bitmap bitmap = null;
        if (new File(filePath).exists()) {
            MediaMetadataRetriever mCaptureFrame = new MediaMetadataRetriever();
            try {
                mCaptureFrame.setDataSource(filePath);

                bitmap = mCaptureFrame.getFrameAtTime();

            } catch (OutOfMemoryError e) {
                NkLExceptionUtil.log("FullScreenActivity", e, "OutOfMemory");
            }
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_OK unconditionally, unlike the home button, which first checks
        // isCompleteRead.
        Intent intent = new Intent();

        // INTENT FOR CallBack
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableBackToHome();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen);

        try {
            // Stored toggle state, false by default; onCreateOptionsMenu later applies it to the
            // menu icon.
            infoDisplayed = getBooleanPref(NKL_KEY_INFO_DISPLAY_GALLERY, false);

            ActionBar actionBar = getActionBar();
            assert (actionBar != null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setIcon(null);

            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.activityBackgroundColor));
            // Alpha 204 of 255 makes the action bar background about 80% opaque.
            colorDrawable.setAlpha(204);
            actionBar.setBackgroundDrawable(colorDrawable);

            Intent intent = getIntent();
            // The starting page comes from the INDEX extra when present; removing it means a later
            // read of this intent no longer finds it.
            if (intent.getIntExtra("INDEX", -1) != -1) {
                pageNum = intent.getIntExtra("INDEX", -1);
                intent.removeExtra("INDEX");
            }

            // Registered before the adapter exists, so the fragments it creates can reach this
            // activity's lookup and decode methods.
            NkLPagerFragment.setCallbackObject(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            pagerAdapter = new NkLPagerAdapter(fragmentManager, sectionDataList);

            pager = (NkLViewPager)findViewById(R.id.fullscreen_pager);
            pager.setAdapter(pagerAdapter);
            // Jumps straight to the starting page without animation; one page on each side is kept
            // alive.
            pager.setCurrentItem(pageNum, false);
            pager.setOffscreenPageLimit(1);

            /******************* set title *****************************/
            // GetBitmapImageName
            pagerAdapter.setViewPager(pager);
            // Title is the current cell's file name; an unknown index gives null, and the catch
            // below logs the failure.
            this.setTitle(onGetCellData(pager.getCurrentItem()).getBitmapImageName());

            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Only the idle state (0) is handled: the page left behind has its zoom reset,
                    // pageNum follows the new page and the title is updated if that cell exists.
                    switch (state) {
                        // SCROLL_STATE_IDLE
                        case 0:
                            NkLPagerFragment fragment = pagerAdapter.getOldFragment();
                            if (fragment != null) {
                                fragment.resetScale();
                            }

                            pageNum = pager.getCurrentItem();
                            NkLCellData cellData = onGetCellData(pager.getCurrentItem());
                            if (cellData != null) {
                                FullScreenActivity.this.setTitle(cellData.getBitmapImageName());
                            }

                            break;
                        default:
                            break;
                    }
                }
            });

        } catch (NullPointerException e) {
            NkLExceptionUtil.log("FullScreenActivity", e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fullscreen, menu);

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            if (item.getItemId() == R.id.menu_fullscreen_info) {

                try {
                    // Flipped first because toggleInfoDisplay flips it back, so the stored state
                    // is kept while its icon is set, the preference rewritten and the adapter
                    // loaded. Example: a stored true becomes false here, then true again with icon
                    // gs_7a.
                    infoDisplayed = !infoDisplayed;
                    toggleInfoDisplay(item);
                } catch (NullPointerException e) {
                    NkLExceptionUtil.log("FullScreenActivity", e);
                }

            }
        }
        return true;
    }

    @Override
    public void onFragmentFinish() {
        Intent intent = new Intent();

        // INTENT FOR CallBack
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public NkLCellData onGetCellData(int index) {

        // Linear search by stored index, not by list position; returns null when no cell has that
        // index.
        synchronized (sectionDataList) {
            for (NkLSectionData sectionData : sectionDataList) {
                for (NkLCellData cellData : sectionData.getCellDataList()) {
                    if (cellData.getIndex() == index) {
                        return cellData;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean onGetToggleState() {
        return infoDisplayed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Home finishes only once the adapter reports isCompleteRead; the superclass
                // handling runs either way.
                if (pagerAdapter.isCompleteRead()) {
                    Intent intent = new Intent();

                    // INTENT FOR CallBack
                    setResult(Activity.RESULT_OK, intent);

                    finish();
                }
                result = super.onOptionsItemSelected(item);
                break;

            case R.id.menu_fullscreen_info:
                try {
                    toggleInfoDisplay(item);
                } catch (NullPointerException e) {
                    NkLExceptionUtil.log("FullScreenActivity", e);
                }
                break;

            case R.id.menu_fullscreen_delete:

                showAlert(LSApplicationConst.NKL_DIALOG_DELETE_CONFIRM,
                        getResources().getString(R.string.IDS_UI_G_ASK_NUM_IMG_DELETED, 1));
                // Set after showing the alert so that onResume raises it again if the activity
                // resumes while the answer is still pending.
                pendingDelete = true;

                break;

            case R.id.menu_fullscreen_share:
                NkLCellData cellData = onGetCellData(pager.getCurrentItem());
                Uri uri = Uri.fromFile(new File(cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName()));

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                Intent chooser = Intent.createChooser(intent, getString(R.string.IDS_ALERT_LAUNCH_APP));

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(chooser);
                }

                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        setTotalProgress(100);
    }

    @Override
    public Bitmap onRequestDecode(NkLCellData cellData) {

        Bitmap bitmap = null;
        // 1: image
        if (cellData.getMediaType() == 1) {

            InputStream is = null;
            try {
                File file = new File(cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName());
                is = new FileInputStream(file);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // This first pass reads only the dimensions; the stream is then closed and a new
                // one opened for each real decode.
                BitmapFactory.decodeStream(is, null, options);
                is.close();

                // Scale is image size over screen size per axis: a 4000x3000 image on a 1080x1920
                // screen gives 3.70 and 1.56.
                float widthScale = (float)options.outWidth / (float)getDisplaySize().x;
                float heightScale = (float)options.outHeight / (float)getDisplaySize().y;

                options = new BitmapFactory.Options();
                boolean isSampling;
                if ((widthScale >= 2.0) || (heightScale >= 2.0)) {
                    // Uses the larger scale, floored: 3.70 gives 3, and the loop then stops at
                    // inSampleSize 2, while 4.2 would give 4. Since a scale of at least 2 reaches
                    // this branch, at least 2 is set.
                    int divideNum =
                            (int)Math.floor((widthScale < heightScale) ? heightScale : widthScale);
                    // largest power of two not above the scale
                    for (int sampleSize = 2; sampleSize <= divideNum; sampleSize <<= 1) {
                        options.inSampleSize = sampleSize;
                    }
                    options.inJustDecodeBounds = false;
                    // Each OutOfMemoryError doubles inSampleSize and decodes again from a fresh
                    // stream, until a decode completes.
                    do {
                        isSampling = false;
                        try {
                            is = new FileInputStream(file);
                            bitmap = BitmapFactory.decodeStream(is, null, options);
                        } catch (OutOfMemoryError e) {
                            // On low memory state, sample size
                            // extend
                            isSampling = true; // Try again
                            options.inSampleSize = options.inSampleSize << 1;
                            NkLExceptionUtil.log("FullScreenActivity", e, "Out Of Memory");
                        } finally {
                            is.close();
                        }
                    } while (isSampling); // loop
                } else {
                    // Images under twice the screen size on both axes decode at full size, with
                    // the same doubling retry on low memory.
                    options.inSampleSize = 1;
                    do {
                        isSampling = false;
                        options.inJustDecodeBounds = false;
                        try {
                            is = new FileInputStream(file);
                            bitmap = BitmapFactory.decodeStream(is, null, options);
                        } catch (OutOfMemoryError e) {
                            // On low memory state, sample size
                            // extend
                            isSampling = true; // Try again
                            options.inSampleSize = options.inSampleSize << 1;
                            NkLExceptionUtil.log("FullScreenActivity", e, "Out Of Memory");
                        } finally {
                            is.close();
                        }
                    } while (isSampling); // loop
                }

            } catch (NullPointerException | IOException e) {
                // A failed open or read leaves bitmap null.
                NkLExceptionUtil.log("FullScreenActivity", e);
            }

        // 3: movie
        } else if (cellData.getMediaType() == 3) {
            // Thumbnails are cached in GalleryActivity.sMovieThumbnailCache under the full path; a
            // first request grabs a frame, crops and scales it to 405x270 and caches it, while a
            // video yielding no frame is not cached and returns null.
            String key = cellData.getBitmapImagePath() + "/" + cellData.getBitmapImageName();
            if (!GalleryActivity.sMovieThumbnailCache.containsKey(key)) {
                bitmap = getVideoImage(key); // Get movie thumbnail
                if (bitmap != null) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, 405, 270);
                    GalleryActivity.sMovieThumbnailCache.put(key, bitmap);
                }
            } else {
                // A cached thumbnail is returned through Bitmap.createBitmap applied to the cached
                // bitmap.
                bitmap = Bitmap.createBitmap(GalleryActivity.sMovieThumbnailCache.get(key));
            }
        }
        return bitmap;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state members from saved instance
        pageNum = savedInstanceState.getInt("PAGE_NUM");
        // Runs after onCreate has built the pager, so the title can come from the pager's current
        // item; pageNum is read back from what onSaveInstanceState stored.
        this.setTitle(onGetCellData(pager.getCurrentItem()).getBitmapImageName());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests a redraw of the pager on each resume.
        pager.invalidate();

        if (pendingDelete) {
            showAlert(LSApplicationConst.NKL_DIALOG_DELETE_CONFIRM,
                    getResources().getString(R.string.IDS_UI_G_ASK_NUM_IMG_DELETED, 1));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under PAGE_NUM and read back in onRestoreInstanceState.
        outState.putInt("PAGE_NUM", pager.getCurrentItem());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
