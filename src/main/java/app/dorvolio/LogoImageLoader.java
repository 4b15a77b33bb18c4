package app.dorvolio;

import app.camera.control.AppState;
import app.camera.control.CameraController2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioLogoType;

/* Background task to load the credit stamp logo image */
public final class LogoImageLoader
implements Runnable {
	public final DorvoLioLogoType logoType;
	public final ImageView imageView;

	public LogoImageLoader(DorvoLioLogoType logoType, ImageView imageView) {
		this.logoType = logoType;
		this.imageView = imageView;
	}

	@Override
	public final void run() {
		/* Get the resource ID that matches the logo type */
		CameraController2 cc = AppState.cameraController;
		DorvoLioLogoType type = logoType;
		// Fallback drawable, kept when there is no camera service or the remote lookup throws.
		int resourceId = R.drawable.dorvolio_logo;
		if (cc.cameraService != null) {
			try {
				resourceId = cc.cameraService.getDorvoLioLogo(type);
			}
			catch (RemoteException ex) {
				AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
			}
		}

		/* Calculate the maximum size of the image to decode.
		 * We try not to load images at higher resolutions than we need. */
		final float density = AppState.density;
		// Caps the decode size at 200x50 density-independent units; at density 2.0 that is 400x100
		// pixels.
		final int maxWidth = (int)(200.0f * density);
		final int maxHeight = (int)(50.0f * density);

		/* Decode the image */
		Bitmap bitmap = null;
		try {
			/* Get image dimensions without decoding it */
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only pass: only outWidth and outHeight are filled in and no pixels are
			// allocated. The flag must be cleared before the real decode below.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(AppState.context.getResources(), resourceId, options);
			options.inJustDecodeBounds = false;

			/* Calculate by how much we must scale the image down to make it small enough */
			float xRatio = (float)options.outWidth / (float)maxWidth;
			float yRatio = (float)options.outHeight / (float)maxHeight;
			// Flooring keeps the sampled image at least as large as the cap on its tighter side.
			// For example, 1000x300 against 400x100 gives ratios 2.5 and 3.0, so the sample size
			// is 3. A factor of 1 or less leaves full size.
			float scaleDown = (float)Math.floor(Math.max(xRatio, yRatio));

			/* Load the scaled-down image */
			if (scaleDown > 1.0f) {options.inSampleSize = (int)scaleDown;}
			bitmap = BitmapFactory.decodeResource
				(AppState.context.getResources(), resourceId, options);
		}
		catch (ArithmeticException ex) {AccelerateInterpolator interpolator = AppState.accelerateInterpolator;}
		catch (OutOfMemoryError ex) {AccelerateInterpolator interpolator = AppState.accelerateInterpolator;}

		/* Display the decoded image */
		final Bitmap finalBitmap = bitmap;
		// The view is only touched on the UI thread. If decoding failed, the bitmap is null and
		// the image is cleared.
		AppState.runOnUiThread(new Runnable() {@Override public final void run() {
			imageView.setImageBitmap(finalBitmap);
		}});
	}
}
