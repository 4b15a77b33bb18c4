/*
 * Walks the credit settings screens as a user would, with each screen built from the intent its
 * predecessor started, and checks the choices stored in the shared preferences. It then saves two
 * transfers of the same camera JPEG through the background controller, one before and one after
 * the time range is moved to start tomorrow. Only the first transfer must come out with changed
 * pixels, and that file must keep its Exif. Pixel helpers compare decoded bitmaps, because
 * re-encoding changes JPEG bytes everywhere.
 */
package com.belvelia.solreza.cmru.ui.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.etc.NkLCreditAddActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLCreditCustomSettingActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLCreditPresetSettingActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLCreditSelectStampActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLCreditShowPreviewActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLCreditTimeRangeActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLCreditTypeActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Credit stamps from the credit screens to images transferred from the camera: a preset and a
 * custom credit are set and previewed, the credit is turned on for a time range, and of two images
 * reaching the program's save path only the one transferred inside the range carries the stamp,
 * with its Exif kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditStampTransferTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners exist before the test clicks them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from) {
        // Fails at once if the last action started no activity. Otherwise it returns the intent,
        // so the next screen gets the extras that were actually sent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void onlyTheImageTransferredInsideTheTimeRangeCarriesTheCustomCredit() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The screens' choices are checked through the same preference store, "admiral", that the
        // assertions read.
        NkLPreferences prefs = new NkLPreferences(app, "admiral");

        // The credit screen: credit on.
        NkLCreditAddActivity credit = open(NkLCreditAddActivity.class, new Intent(app, NkLCreditAddActivity.class));
        credit.findViewById(R.id.switchBar_addCredit).performClick();
        // The switch click is stored immediately as 1, with no apply step.
        assertEquals(1, prefs.getInt("modules_dorvolio_add_credit", 0));

        // A preset: the comment credit, applied as it comes.
        credit.findViewById(R.id.layout_creditType).performClick();
        NkLCreditTypeActivity types = open(NkLCreditTypeActivity.class, next(credit));
        types.findViewById(R.id.typeComment).performClick();
        NkLCreditPresetSettingActivity preset = open(NkLCreditPresetSettingActivity.class, next(types));
        // Applying the preset stores the comment type as 10003 and starts the credit screen again.
        // The test then continues on that new instance.
        shadowOf(preset).clickMenuItem(R.id.item_apply);
        assertEquals(10003, prefs.getInt("modules_dorvolio_type", 0));
        credit = open(NkLCreditAddActivity.class, next(preset));

        // A custom credit: added, its first setting shows the shooting date.
        credit.findViewById(R.id.layout_creditType).performClick();
        types = open(NkLCreditTypeActivity.class, next(credit));
        types.findViewById(R.id.typeArea1).performClick();
        NkLCreditCustomSettingActivity custom = open(NkLCreditCustomSettingActivity.class, next(types));
        custom.findViewById(R.id.layout_setting1).performClick();
        // The setting screen starts the stamp picker for a result, and the request intent is kept
        // to deliver that result back.
        ShadowActivity.IntentForResult stampRequest = shadowOf(custom).getNextStartedActivityForResult();
        NkLCreditSelectStampActivity stamp = open(NkLCreditSelectStampActivity.class, stampRequest.intent);
        stamp.findViewById(R.id.switchBar_stampEnable).performClick();
        ((RadioGroup) stamp.findViewById(R.id.radioGroup_stamp)).check(R.id.radio_photo_date);
        // Pressing the up button ends the picker with its result. Activities built separately are
        // not linked, so receiveResult passes that result to the setting screen by hand.
        shadowOf(stamp).clickMenuItem(android.R.id.home);
        shadowOf(custom).receiveResult(stampRequest.intent, Activity.RESULT_OK, shadowOf(stamp).getResultIntent());

        // Its preview.
        custom.findViewById(R.id.imageView_preview).performClick();
        NkLCreditShowPreviewActivity preview = open(NkLCreditShowPreviewActivity.class, next(custom));
        // The cast assumes the preview drawable is a BitmapDrawable and would fail otherwise.
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.imageView_preview)).getDrawable()).getBitmap();
        // The background colour is sampled at the left edge, half-way down. More than 200 pixels
        // of another colour means something is drawn over it.
        assertTrue("the preview shows the date on its background", pixelsOtherThan(shown.getPixel(0, shown.getHeight() / 2), shown) > 200);

        // Applying the custom credit stores type 10004, records one configured custom set and
        // returns to the credit screen.
        shadowOf(custom).clickMenuItem(R.id.item_apply);
        assertEquals(10004, prefs.getInt("modules_dorvolio_type", 0));
        assertEquals(1, prefs.getInt("key_credit_configured_customset_num", 0));
        assertEquals(NkLCreditAddActivity.class.getName(), next(custom).getComponent().getClassName());

        // The time range: on, from now for two hours.
        NkLCreditTimeRangeActivity range = open(NkLCreditTimeRangeActivity.class, new Intent(app, NkLCreditTimeRangeActivity.class));
        range.findViewById(R.id.switchBar_creditEnable).performClick();
        assertEquals(1, prefs.getInt("modules_dorvolio_timed", 0));

        // setupService runs the service's creation, and the controller is built on top of that
        // service.
        CameraModelController controller = new CameraModelController(Robolectric.setupService(LSBackgroundService.class));
        // Both transfers use the same bytes, so the time range is the only thing that differs
        // between them.
        byte[] shot = cameraJpeg(app);

        File inside = transfer(controller, 1, "DSC_0001.JPG", shot);

        // The range moved to start tomorrow: the next transfer is outside it.
        range.findViewById(R.id.layout_startTime).performClick();
        // Runs what the click posted so the date dialog exists before it is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The month from Calendar is zero-based, which is also what DatePicker.updateDate expects.
        find(picker.getWindow().getDecorView(), DatePicker.class)
                .updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirm handler's posted work finish before the second transfer starts.
        ShadowLooper.idleMainLooper();

        File outside = transfer(controller, 2, "DSC_0002.JPG", shot);

        // The file must be byte-identical, which means it was not decoded and re-encoded outside
        // the range.
        assertArrayEquals("outside the range the image is saved as transferred", shot, Files.readAllBytes(outside.toPath()));
        // More than 200 pixels must differ noticeably from the original. A threshold is used
        // because the stamped file is re-encoded.
        assertTrue("inside the range the date is stamped", changedPixels(shot, inside) > 200);
        // The stamped file must still carry the tags that cameraJpeg wrote.
        ExifInterface exif = new ExifInterface(inside.getPath());
        assertEquals("Z 8", exif.getAttribute(ExifInterface.TAG_MODEL));
        assertEquals("2026:12:14 08:15:00", exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL));
        assertEquals("A. Photographer", exif.getAttribute(ExifInterface.TAG_ARTIST));
    }

    /** The image as the PTP layer hands it over: the transfer's object info, then its bytes. */
    private static File transfer(CameraModelController controller, int handle, String name, byte[] data) throws Exception {
        // The controller looks this list up by handle, and it holds the object info first and the
        // transfer mode second. 0x3801 is the PTP format code for EXIF/JPEG.
        NkLObjectInfo info = new NkLObjectInfo();
        info.setFilename(name);
        info.setObjectFormat(0x3801);
        ArrayList<Object> transferInfo = new ArrayList<>();
        transferInfo.add(info);
        transferInfo.add(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO);
        // Each transfer gets its own handle, 1 and then 2, so the second does not replace the
        // first entry.
        controller.mTransferModeInfo.put(handle, transferInfo);
        // The request state is set directly before the image is handed over.
        controller.mPtpRequestState = 121;

        controller.reqSaveStorage(new NkLImageObject(data), new NkLObjectHandle(handle), 0);
        // Polls every 50 ms until the controller reports state 100. If that takes more than 20 s,
        // the assertion fails the test instead of hanging it.
        long until = System.currentTimeMillis() + 20000;
        while (controller.getControllerState() != 100) {
            assertTrue("the save finishes", System.currentTimeMillis() < until);
            Thread.sleep(50);
        }
        // The file is expected under the program's save path with the camera filename. The
        // distinct names keep the two saves apart.
        File file = new File(NkLImageInfo.NKL_FILE_PATH, name);
        assertTrue(file.exists());
        return file;
    }

    private static byte[] cameraJpeg(Context context) throws Exception {
        // A uniform mid-grey 600x400 image, so anything drawn on it moves channel values well away
        // from 128.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF808080);
        File file = new File(context.getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // ExifInterface rewrites the tags into the JPEG file before its bytes are read.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Nikon");
        exif.setAttribute(ExifInterface.TAG_MODEL, "Z 8");
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2026:12:14 08:15:00");
        exif.setAttribute(ExifInterface.TAG_ARTIST, "A. Photographer");
        exif.saveAttributes();
        return Files.readAllBytes(file.toPath());
    }

    private static int changedPixels(byte[] original, File saved) throws Exception {
        byte[] stamped = Files.readAllBytes(saved.toPath());
        Bitmap before = BitmapFactory.decodeByteArray(original, 0, original.length);
        Bitmap after = BitmapFactory.decodeByteArray(stamped, 0, stamped.length);
        // Only the width is checked. The loops use the original height, so a shorter saved image
        // would make getPixel throw.
        assertEquals(before.getWidth(), after.getWidth());
        int changed = 0;
        for (int y = 0; y < before.getHeight(); y++) {
            for (int x = 0; x < before.getWidth(); x++) {
                int a = before.getPixel(x, y);
                int b = after.getPixel(x, y);
                // Only the blue (low byte) and green channels are compared, with a tolerance of 40
                // per channel. Red and alpha are ignored, and small compression noise does not
                // count.
                if (Math.abs((a & 0xFF) - (b & 0xFF)) > 40 || Math.abs(((a >> 8) & 0xFF) - ((b >> 8) & 0xFF)) > 40) {
                    changed++;
                }
            }
        }
        return changed;
    }

    private static int pixelsOtherThan(int background, Bitmap bitmap) {
        int other = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Uses an exact colour match, which suits the uncompressed preview bitmap.
                other += bitmap.getPixel(x, y) != background ? 1 : 0;
            }
        }
        return other;
    }

    /**
     * Depth-first search that returns the first view of the given type, or null if there is none.
     * The caller dereferences the result directly.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
