/*
 * Decodes images and video thumbnails for display, sized against AppState.screenSize and turned
 * upright from EXIF orientation. decodeSampledUri gets the image's dimensions (from EXIF via
 * getImageSize on Q and later, otherwise by a bounds-only decode), picks a sample size, decodes,
 * then passes the bitmap to rotateBitmap. loadVideoThumbnail tries platform thumbnail sources in
 * turn, falls back to the novideo drawable, and scales the result down to the same target size.
 * File and video work is serialized on AppState.SYNC_FILE and AppState.SYNC_VIDEO, and most
 * failures end as null or the fallback image rather than an exception.
 */
package app.resources

import app.camera.control.AppState
import app.compat.ExifHelper
import app.compat.ThumbnailLoader
import com.belvelia.solreza.cmru.R

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object BitmapUtils {

    /**
     * Returns null for a null path or a file that cannot be opened; if decoding throws, the stream
     * is closed and null is returned.
     */
    fun decodeFile(path: String?): Bitmap? {
        if (path == null) {
            return null
        }
        var fis: FileInputStream? = null
        // Open failures are swallowed, which leaves fis null, so the method falls through to
        // return null.
        try {
            fis = FileInputStream(File(path))
        } catch (e: Exception) {
        }
        if (fis != null) {
            try {
                // Decoding holds AppState.SYNC_FILE, so it does not overlap other code that locks
                // the same object.
                synchronized(AppState.SYNC_FILE) {
                    val bitmap = BitmapFactory.decodeStream(fis)
                    fis.close()
                    return bitmap
                }
            } catch (e: Exception) {
                try {
                    fis.close()
                } catch (err: Exception) {
                }
            }
        }
        return null
    }

    /**
     * Formats a byte count with one decimal in the default locale, dividing by 1024 for each unit:
     * 1536 gives 1.5KB and 3145728 gives 3.0MB.
     */
    fun formatFileSize(size: Long): String {
        val size1 = size / 1024.0
        if (size1 < 1024.0) {
            return String.format(Locale.getDefault(), "%.1fKB", size1)
        }
        val sizeFinal = size1 / 1024
        // This branch tests the raw byte count, not the converted value; counts at or above
        // 0xFFFFFFFF get the Over prefix.
        if (size < 0xFFFFFFFFL) {
            return String.format(Locale.getDefault(), "%.1fMB", sizeFinal)
        }
        return String.format(Locale.getDefault(), "Over %.1fMB", sizeFinal)
    }

    /**
     * Reads the pixel size from the EXIF width and length tags. Missing or non-positive tags give
     * null, and only IOException is caught, so other errors reach the caller.
     */
    fun getImageSize(context: Context, uri: Uri?): Size? {
        if (uri == null) {
            return null
        }
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            // use closes the stream once the EXIF data is read, even if reading throws.
            val exif = inputStream.use { ExifHelper.readExif(it) }
            val width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, -1)
            val height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, -1)
            return if (width > 0 && height > 0) Size(width, height) else null
        } catch (err: IOException) {
        }
        return null
    }

    /**
     * Returns the raw EXIF orientation tag, or 0 when the URI is null, the stream cannot be
     * opened, the tag is absent, or reading throws IOException.
     */
    @Suppress("DEPRECATION")
    fun getExifOrientation(context: Context, uri: Uri?): Int {
        if (uri == null) {
            return 0
        }
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return 0
            val exif = inputStream.use { ExifHelper.readExif(it) }
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        } catch (err: IOException) {
        }
        return 0
    }

    // Reads n bytes starting at offset as a big-endian unsigned value.
    fun bytesToInt(offset: Int, n: Int, im: ByteArray): Int {
        var off = offset
        var ret = 0
        var num = n
        while (num > 0) {
            // Each byte is masked to 0..255 before shifting, so bytes 0x01 0x02 with n = 2 give
            // 258; with n above 4 the leading bytes are shifted out of the Int.
            val b = im[off++].toInt() and 255
            ret = ret shl 8 or b
            num--
        }
        return ret
    }

    /**
     * Id 0 returns null without touching resources; an OutOfMemoryError while decoding also gives
     * null, while other errors propagate.
     */
    fun decodeResourceBitmap(id: Int): Bitmap? {
        if (id == 0) {
            return null
        }
        try {
            return BitmapFactory.decodeResource(AppState.appDelegate!!.resources, id)
        } catch (e: OutOfMemoryError) {
        }
        return null
    }

    /**
     * Maps an EXIF orientation value to a matrix and returns a new bitmap, recycling the input, so
     * callers must not use the input afterwards. Normal, undefined or unknown values return the
     * input unchanged and unrecycled.
     */
    fun rotateBitmap(orientation: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1F, 1F)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1F, -1F)
            // Transpose and transverse combine a quarter turn with a vertical flip; postScale is
            // applied after the rotation.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.postRotate(90F)
                matrix.postScale(1F, -1F)
            }

            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.postRotate(-90F)
                matrix.postScale(1F, -1F)
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(-90F)
            else -> return bitmap
        }
        val result = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
        bitmap.recycle()
        return result
    }

    /**
     * Returns null when decoding yields no bitmap or when any Exception is thrown; on success the
     * bitmap has already been rotated upright.
     */
    fun decodeSampledUri(mediaUri: Uri, is4K: Boolean): Bitmap? {
        return try {
            var orientation: Int
            val appContext = AppState.appDelegate
            val requestedSize: Int
            // The target side is the shorter screen dimension, or a third of it when is4K is
            // false: a 1080x2340 screen gives 1080 or 360.
            requestedSize = if (is4K) {
                min(AppState.screenSize!!.x, AppState.screenSize!!.y)
            } else {
                min(AppState.screenSize!!.x, AppState.screenSize!!.y) / 3
            }
            var stream: InputStream?
            val options = BitmapFactory.Options()
            var size: Size? = null
            // On Q and later the size comes from EXIF first, which skips the bounds decode when
            // the tags are present.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                size = getImageSize(appContext, mediaUri)
            }
            if (size == null) {
                // A bounds-only decode fills outWidth and outHeight without allocating pixels; it
                // consumes the stream, so a second stream is opened for the real decode.
                stream = appContext.contentResolver.openInputStream(mediaUri)
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(stream, null, options)
                stream?.close()
            } else {
                options.outWidth = size.width
                options.outHeight = size.height
            }
            // Each side is divided as integers before the float conversion, so floor changes
            // nothing. Example: a 4000x3000 image with target 360 gives max(11, 8) = 11. An image
            // smaller than the target gives 0, which the decoder treats as 1.
            options.inSampleSize = floor(max(
                (options.outWidth / requestedSize).toFloat(),
                (options.outHeight / requestedSize).toFloat()
            )).toInt()
            // Must be reset, or the next decode would again return only the bounds.
            options.inJustDecodeBounds = false
            stream = appContext.contentResolver.openInputStream(mediaUri)
            val bitmap = BitmapFactory.decodeStream(stream, null, options)
            stream?.close()
            // From N the orientation is read through the content resolver; earlier versions read
            // EXIF by treating the URI's path component as a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (bitmap != null) {
                    orientation = getExifOrientation(AppState.appDelegate!!, mediaUri)
                    return rotateBitmap(orientation, bitmap)
                }
            } else {
                val path = mediaUri.path
                if (bitmap != null && path != null) {
                    // Stays undefined if the file cannot be read, and rotateBitmap then returns
                    // the bitmap as decoded.
                    orientation = ExifInterface.ORIENTATION_UNDEFINED
                    try {
                        val exif = ExifInterface(path)
                        orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
                        )
                    } catch (e: IOException) {
                    }
                    return rotateBitmap(orientation, bitmap)
                }
            }
            return null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes the novideo drawable used whenever no thumbnail can be produced; an OutOfMemoryError
     * gives null.
     */
    private fun fallbackBitmap(): Bitmap? {
        try {
            return BitmapFactory.decodeResource(
                AppState.appDelegate!!.resources, R.drawable.novideo
            )
        } catch (e: OutOfMemoryError) {
        }
        return null
    }

    /**
     * Holds AppState.SYNC_VIDEO for the whole load. A null URI, or one with no resolvable file
     * path, returns the fallback image. Only ArithmeticException and OutOfMemoryError are caught,
     * and both return null.
     */
    fun loadVideoThumbnail(videoUri: Uri?, is4K: Boolean): Bitmap? {
        synchronized(AppState.SYNC_VIDEO) {
            try {
                if (videoUri != null) {
                    var thumbnail: Bitmap? = null
                    val path: String?
                    path = SupportLinks.getFilePathFromUri(videoUri)
                    if (path != null) {
                        // Before Q the thumbnail is first built straight from the file path; on Q
                        // and later this step is skipped.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            thumbnail = ThumbnailUtils.createVideoThumbnail(
                                path,
                                MediaStore.Video.Thumbnails.MINI_KIND
                            )
                        }
                        if (thumbnail == null) {
                            val resolver = AppState.appDelegate!!.contentResolver
                                ?: return fallbackBitmap()
                            val id = ContentUris.parseId(videoUri)
                            // Up to two attempts; the loop stops as soon as any bitmap is
                            // assigned, including the fallback set after an IOException.
                            for (i in 1..2) {
                                try {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                                            resolver, id,
                                            MediaStore.Video.Thumbnails.MINI_KIND,
                                            null
                                        )
                                    } else {
                                        thumbnail = ThumbnailLoader.loadThumbnail(
                                            resolver, videoUri, Size(512, 384)
                                        )
                                    }
                                } catch (e: IOException) {
                                    // On Q itself only, a failed load is retried with a URI
                                    // rebuilt from the external video collection and the parsed
                                    // id.
                                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                        try {
                                            thumbnail = ThumbnailLoader.loadThumbnail(
                                                resolver, ContentUris.withAppendedId(
                                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                    ContentUris.parseId(videoUri)
                                                ), Size(512, 384)
                                            )
                                        } catch (e1: IOException) {
                                            thumbnail = fallbackBitmap()
                                        }
                                    } else {
                                        thumbnail = fallbackBitmap()
                                    }
                                }
                                if (thumbnail != null) {
                                    break
                                }
                            }
                            if (thumbnail == null) {
                                return fallbackBitmap()
                            }
                        }
                        val requestedSize: Int
                        if (is4K) {
                            requestedSize = min(AppState.screenSize!!.x, AppState.screenSize!!.y)
                        } else {
                            requestedSize =
                                min(AppState.screenSize!!.x, AppState.screenSize!!.y) / 3
                        }
                        // Scale fits the longer side to the target and is capped at 1, so small
                        // thumbnails are never enlarged: 512x384 with target 360 gives 0.703,
                        // about 360x270.
                        var scale = requestedSize
                            .toFloat() / max(thumbnail.width, thumbnail.height).toFloat()
                        if (scale > 1.0f) {
                            scale = 1.0f
                        }
                        // OPTIONS_RECYCLE_INPUT recycles the source thumbnail, so only the
                        // returned bitmap stays usable.
                        return ThumbnailUtils.extractThumbnail(
                            thumbnail, (thumbnail.width * scale).toInt(),
                            (thumbnail.height * scale).toInt(),
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                        )
                    }
                    return fallbackBitmap()
                }
                return fallbackBitmap()
            } catch (e: ArithmeticException) {
            } catch (e: OutOfMemoryError) {
            }
        }
        return null
    }
}
