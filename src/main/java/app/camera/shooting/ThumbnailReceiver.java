/*
 * Collects a thumbnail that the camera service streams in chunks and hands it to the shooting
 * screen as a bitmap. Each onReceiveData call appends to an in-memory buffer. onComplete decodes
 * the gathered bytes, while onError skips decoding. Both end by calling showThumbnail with the
 * stored name, passing null as the image on error.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.wifi.UiTask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ISmartDeviceGetThumbnailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.JunoResultCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ThumbnailReceiver extends ISmartDeviceGetThumbnailListener.Stub
{
    public final ByteArrayOutputStream buffer;
    public final String name;
    public final ShootingScreen owner;

    @Override
    public final void onComplete()
    {
        Bitmap image = null;
        final ByteArrayOutputStream buffer = this.buffer;
        // The bytes are copied out before close. Closing a ByteArrayOutputStream has no effect, so
        // the IOException branch is not expected to run.
        byte[] abyte0 = buffer.toByteArray();
        try
        {
            buffer.close();
        }
        catch (final IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        AppState.runOnUiThread(new UiTask(this, 12));
        if (abyte0 != null)
            try
            {
                // BitmapFactory returns null for data it cannot decode, and an OutOfMemoryError is
                // caught, so showThumbnail may get a null image here as well.
                image = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length);
            }
            catch (final OutOfMemoryError ignored)
            {
                final AccelerateInterpolator interpolator = AppState.interpolator;
            }
        owner.showThumbnail(image, name);
    }

    @Override
    public final void onError(JunoResultCode junoresultcode)
    {
        try
        {
            buffer.close();
        }
        catch (final IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        owner.showThumbnail(null, name);
    }

    @Override
    public final void onReceiveData(byte abyte0[])
    {
        buffer.write(abyte0, 0, abyte0.length);
    }

    public ThumbnailReceiver(final ShootingScreen shootingScreen, final String s)
    {
        super();
        buffer = new ByteArrayOutputStream();
        owner = shootingScreen;
        name = s;
    }

}
