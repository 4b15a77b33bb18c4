/*
 * Produces downscaled Bitmaps. loadBitmap takes a file path: for NEF and NRW raw files it pulls
 * out the embedded preview through ExifReader, and for any other file it reads the whole file. It
 * then decodes the bytes at a sample size aimed at about 1920 pixels per side. scaleBitmap
 * separately shrinks a Bitmap already in memory to fit a box.
 */
package solreza.backend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;

public abstract class BitmapUtil
{

	/**
	 * Returns null for a null or empty path, a raw file without a preview length, a file that
	 * cannot be opened, undecodable bytes, or any exception while decoding.
	 */
	public static Bitmap loadBitmap(String paramString)
	{
		if (paramString != null && paramString.length() != 0)
		{
			ExifReader paramSubBinaryReader = new ExifReader(paramString);
			String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(paramString)).getEncodedPath()).toUpperCase();
			byte[] bArray = null;
			if (extension.equalsIgnoreCase("NEF") || extension.equalsIgnoreCase("NRW"))
			{
				String nefDirect = CacheDirectory.cachePath;
				File fileDirect = new File(nefDirect);

				if (!fileDirect.exists())
				{
					fileDirect.mkdirs();
				}

				File nefFile = new File(paramString);
				String nefFileName = nefFile.getName();

				nefFileName = nefFileName.substring(0, nefFileName.lastIndexOf("."));

				paramSubBinaryReader.parseIfds();

				byte[] previewImage;

				// The entry with tag 514 supplies the byte count and the entry with tag 513
				// supplies the offset; only entries whose value is stored inline are taken.
				for (int index = 0; index < paramSubBinaryReader.previewEntryCount; index++)
				{
					FrameInfo frameInfo = paramSubBinaryReader.previewEntries[index];

					switch (frameInfo.tag)
					{

						case 514:
							if (!frameInfo.valueIsOffset)
							{
								paramSubBinaryReader.previewLength = frameInfo.value;
							}

							break;

						case 513:
							if (!frameInfo.valueIsOffset)
							{
								paramSubBinaryReader.previewOffset = frameInfo.value;
							}
							break;

						default:
							break;

					}
				}

				previewImage = null;

				// A zero previewLength leaves previewImage null, so the method returns null.
				if (paramSubBinaryReader.previewLength != 0)
				{
					previewImage = new byte[paramSubBinaryReader.previewLength];
					new SoftReference<byte[]>(previewImage);
					paramSubBinaryReader.readFromStream(previewImage, paramSubBinaryReader.previewOffset, paramSubBinaryReader.previewLength);
				}

				if (previewImage == null)
				{
					return null;
				}

				bArray = previewImage;
			}
			else
			{
				File file = new File(paramString);
				FileInputStream fIStream = null;
				try
				{
					fIStream = new FileInputStream(file);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
					return null;
				}
				// If the file could not be opened, the method has already returned null.
				bArray = new byte[(int) file.length()];
				try
				{
					fIStream.read(bArray);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				try
				{
					fIStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			try
			{
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				// This pass sets only outWidth and outHeight; both are -1 for undecodable bytes,
				// which skips to the final return null.
				bitmapOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(bArray, 0, bArray.length, bitmapOptions);
				if (bitmapOptions.outWidth >= 0 && bitmapOptions.outHeight >= 0)
				{
					int max = Math.max(1920, 1920);
					int min = Math.min(1920, 1920);
					// Example: 4000x3000 gives max(3999/1920, 2999/1920) = max(2, 1) = 2; sizes up
					// to 1920 on both sides give 0, which the decoder treats as 1.
					bitmapOptions.inSampleSize = Math.max((bitmapOptions.outWidth - 1) / max, (bitmapOptions.outHeight - 1) / min);
					bitmapOptions.inJustDecodeBounds = false;
					while (true)
					{
						try
						{
							return new SoftReference<Bitmap>(BitmapFactory.decodeByteArray(bArray, 0, bArray.length, bitmapOptions)).get();
						}
						catch (OutOfMemoryError e)
						{
							// Each OutOfMemoryError raises the sample size by one, and the decode
							// repeats until it returns.
							bitmapOptions.inSampleSize += 1;
						}
					}
				}
			}
			catch (Exception unused)
			{
			}
		}
		return null;
	}

	/**
	 * Fits the bitmap inside paramInt x 1080 when it is wider than tall, else inside 1080 x
	 * paramInt, taking the smaller of the two axis ratios. Non-MPO bitmaps are only ever shrunk,
	 * so null comes back when no reduction is needed. The source is recycled whenever a new bitmap
	 * replaces it.
	 */
	public static Bitmap scaleBitmap(Bitmap paramBitmap, int paramInt, String paramString)
	{
		float scale;
		float width;
		float heightScale;
		if (paramBitmap.getWidth() > paramBitmap.getHeight())
		{
			scale = paramInt;
			width = paramBitmap.getWidth();
			heightScale = 1080;
		}
		else
		{
			scale = 1080;
			width = paramBitmap.getWidth();
			heightScale = paramInt;
		}

		scale /= width;

		// Example: 4000x3000 with paramInt 1920 gives 1920/4000 = 0.48 and 1080/3000 = 0.36, so
		// 0.36 is kept.
		heightScale /= paramBitmap.getHeight();

		if (scale > heightScale)
		{
			scale = heightScale;
		}

		// MPO is capped at 1.0 and always copied, even at exactly 1.0; other formats at 1.0 or
		// more return null below.
		if (paramString.equalsIgnoreCase("MPO") && scale > 1.0F)
		{
			scale = 1.0F;
		}

		if (!(scale < 1.0F) && !paramString.equalsIgnoreCase("MPO"))
		{
			return null;
		}

		Matrix paramMatrix = new Matrix();
		Bitmap bitmap;

		try
		{
			paramMatrix.postScale(scale, scale);
			bitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), paramMatrix, true);
			if (paramBitmap != bitmap)
			{
				paramBitmap.recycle();
			}
		}
		catch (OutOfMemoryError e)
		{
			// The source has not been recycled yet at this point, so one more copy is tried after
			// a collection; a second failure returns null.
			System.gc();

			try
			{
				bitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), paramMatrix, true);
				if (paramBitmap != bitmap)
				{
					paramBitmap.recycle();
				}
				return bitmap;
			}
			catch (OutOfMemoryError error1)
			{
				return null;
			}
		}
		return bitmap;


	}
}
