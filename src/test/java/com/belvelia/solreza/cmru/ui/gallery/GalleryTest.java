/*
 * Drives the gallery end to end under Robolectric with native graphics. It seeds three JPEGs
 * through NkLImageModel, deletes one file while its database row stays, then walks from the splash
 * through ConnectionTopActivity's second tab into GalleryActivity. From the grid it opens
 * FullScreenActivity, checks the info line built from the EXIF that jpeg() writes, shares the
 * image and deletes it, then resumes the gallery to see the list shrink. It is a single test
 * because each step replays the intent the previous activity started, and the files, database rows
 * and PhoneMediaStore entries carry over from one step to the next.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
import com.belvelia.solreza.cmru.ui.common.NkLSlidingTabLayout;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.init.NkLSplashActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gallery from the program's start: images the transfers left on the phone are listed with their thumbnails,
 * one opens full screen with its info line, is shared and deleted; an image whose file is gone drops out of the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneMediaStore.Scanner.class)
public class GalleryTest {

    @Test
    public void listOpenShareDelete() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Installed before any image is saved, so the saves here and the MediaStore query near the
        // end work against the same store.
        PhoneMediaStore.install();
        // With this flag at 0 the splash leads to ConnectionTopActivity rather than camera
        // selection, as ProgramStartTest checks.
        new NkLPreferences(app, "admiral").edit().putInt("key_is_first_time_start", 0).apply();
        File dir = new File(NkLImageInfo.NKL_FILE_PATH);
        // Clears files left by earlier runs; the ternary gives an empty array when the directory
        // does not exist yet.
        for (File old : dir.exists() ? dir.listFiles() : new File[0]) {
            old.delete();
        }
        // The database is emptied too, so only the three rows saved below exist.
        model(app).cleanDatabase();
        for (String name : new String[] {"DSC_0001.JPG", "DSC_0002.JPG", "DSC_0003.JPG"}) {
            NkLImageInfo info = new NkLImageInfo();
            info.setCameraName("STANDIN_0001");
            info.setSaveFileName(name);
            // Each save uses a model of its own, which is terminated before the next image is
            // saved.
            NkLImageModel model = model(app);
            model.setContextNullWhenTerminated(false);
            assertTrue(model.saveImageData(info, jpeg()));
            model.terminateImageModel();
            // Runs whatever the save and terminate posted to the main looper before the next
            // image.
            ShadowLooper.idleMainLooper();
            Thread.sleep(1000); // the next a second later: the gallery lists the newest first
        }
        // Leaves DSC_0003's row in the database with no file behind it; the gallery must notice
        // this, and the row's absence is checked below.
        assertTrue(new File(dir, "DSC_0003.JPG").delete());

        // The 2000 ms idle advances the paused main clock past the splash delay, and the intent
        // the splash started is then replayed into ConnectionTopActivity.
        ActivityController<NkLSplashActivity> splash = Robolectric.buildActivity(NkLSplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        ConnectionTopActivity top = Robolectric.buildActivity(ConnectionTopActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        // find() searches depth first, so index 0 is the first tab layout in the tree; clicking
        // child 1 of its strip is what starts the gallery.
        NkLSlidingTabLayout tabs = find(top.getWindow().getDecorView(), NkLSlidingTabLayout.class).get(0);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<GalleryActivity> gc =
                Robolectric.buildActivity(GalleryActivity.class, shadowOf(top).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // Newest first: DSC_0002 was saved a second after DSC_0001, and DSC_0003 is gone, so the
        // list is [DSC_0002, DSC_0001].
        assertEquals(asList("DSC_0002.JPG", "DSC_0001.JPG"), names(gc.get()));
        assertNull("the row of the image whose file is gone is dropped",
                model(app).getImageInfo(NkLImageInfo.NKL_FILE_PATH, "DSC_0003.JPG"));

        // The list's rows hold grids; the first grid found belongs to the first section, and its
        // cell 0 is the newest image.
        GridView grid = find(gc.get().findViewById(R.id.gallery_list_view), GridView.class).get(0);
        // the cell shows the image's thumbnail (3:2 as the image), not the icon of a failed decode
        for (int i = 0; i < 50 && thumbnail(grid) instanceof GalleryActivity.AsyncDrawable; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Bitmap thumbnail = ((BitmapDrawable) thumbnail(grid)).getBitmap();
        // width*2 == height*3 holds only for a 3:2 shape, e.g. 600x400 gives 1200 == 1200; a
        // thumbnail scaled without keeping the exact ratio fails.
        assertEquals(thumbnail.getWidth() * 2, thumbnail.getHeight() * 3);
        grid.getChildAt(0).findViewById(R.id.grid_image).performClick();
        // The viewer is started for result; Robolectric does not launch it, so its intent is
        // replayed below.
        Intent full = shadowOf(gc.get()).getNextStartedActivityForResult().intent;
        // Paused and stopped as a covered activity would be, so the restart at the end runs the
        // gallery's return path.
        gc.pause().stop();
        ActivityController<FullScreenActivity> fc = Robolectric.buildActivity(FullScreenActivity.class, full).setup();
        FullScreenActivity fs = fc.get();
        // Waits, for about a second at most, until the pager adapter has created at least two
        // items before the current page is read.
        for (int i = 0; i < 50 && fs.pagerAdapter.getCreatedItemCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("DSC_0002.JPG", fs.getTitle().toString());
        TextView info = fs.pagerAdapter.getCurrentFragment().infoText;
        assertEquals(View.VISIBLE, info.getVisibility());
        // The line starts with the EXIF original time reformatted with slashes, followed by the
        // pixel size. It ends with model, focal length, aperture and shutter on a second line:
        // 50/1 shows as 50mm, and an exposure of 0.004 s shows as 1/250s because 1/0.004 = 250.
        // The text in between is not checked.
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("2026/12/14 09:30:00, 600x400, "));
        assertTrue(info.getText().toString(), info.getText().toString().endsWith("\nSTANDIN-1, 50mm, f/2.8, 1/250s"));

        ComponentName share = new ComponentName("com.example.share", "com.example.share.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
        shadowOf(fs).clickMenuItem(R.id.menu_fullscreen_share);
        Intent chooser = shadowOf(fs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send; its stream must be a file Uri of the image inside
        // NKL_FILE_PATH.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(dir, "DSC_0002.JPG")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A file with the same name outside the gallery's directory; the delete must leave it in
        // place, which the delete() assertion below proves.
        File namesake = new File(Environment.getExternalStorageDirectory(), "DSC_0002.JPG");
        Files.write(namesake.toPath(), jpeg());
        shadowOf(fs).clickMenuItem(R.id.menu_fullscreen_delete);
        // Confirms the delete dialog; the idle then runs what the confirmation posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(dir, "DSC_0002.JPG").exists());
        assertTrue("a file of the same name elsewhere stays", namesake.delete());
        assertNull(model(app).getImageInfo(NkLImageInfo.NKL_FILE_PATH, "DSC_0002.JPG"));
        // The MediaStore entry is matched by its _data path, so a count of 0 means the index entry
        // for this exact file is gone too.
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                "_data = ?", new String[] {new File(dir, "DSC_0002.JPG").getPath()}, null)) {
            assertEquals(0, c.getCount());
        }
        // After the delete, the viewer moves on to the remaining image.
        assertEquals("DSC_0001.JPG", fs.getTitle().toString());
        fs.onBackPressed();
        assertTrue(fs.isFinishing());
        // Brings the gallery back through restart, start and resume, as returning from the viewer
        // would, so the list is read again without DSC_0002.
        gc.restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("DSC_0001.JPG"), names(gc.get()));
    }

    /**
     * Returns a fresh model bound to the application for each call; it is used for database reads
     * and for the seeding writes.
     */
    private static NkLImageModel model(Application app) {
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(app);
        return model;
    }

    /**
     * Reads only the first cell of the grid, which is the newest image.
     */
    private static Drawable thumbnail(GridView grid) {
        return ((ImageView) grid.getChildAt(0).findViewById(R.id.grid_image)).getDrawable();
    }

    /** The image names the gallery's list shows, row by row. */
    private static List<String> names(GalleryActivity gallery) {
        List<String> names = new ArrayList<>();
        ListView list = gallery.findViewById(R.id.gallery_list_view);
        // Each adapter item is an NkLSectionData; its cells are flattened in order, so the result
        // follows section order and then cell order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            for (NkLCellData cell : ((NkLSectionData) list.getAdapter().getItem(i)).getCellDataList()) {
                names.add(cell.getBitmapImageName());
            }
        }
        return names;
    }

    /**
     * Pre-order search: a view is checked before its children, so earlier list entries sit higher
     * or earlier in the tree; the result is empty when nothing matches.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** A 600x400 JPEG with the EXIF a camera writes: model, date, focal length, aperture, shutter. */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 600x400 RGB image; ExifInterface rewrites a file by path, so the encoded bytes
        // go to a temporary file first.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", out);
        File file = File.createTempFile("exif", ".jpg");
        Files.write(file.toPath(), out.toByteArray());
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_MODEL, "STANDIN-1");
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2026:12:14 09:30:00");
        exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "50/1");
        exif.setAttribute(ExifInterface.TAG_F_NUMBER, "2.8");
        exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.004");
        // Rewrites the temporary file in place; the bytes read back include the EXIF block set
        // above.
        exif.saveAttributes();
        return Files.readAllBytes(file.toPath());
    }
}
