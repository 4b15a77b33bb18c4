/*
 * Calls ContentResolver.loadThumbnail with no cancellation signal, so the call either returns the
 * bitmap or throws IOException.
 */
package app.compat;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;

/**
 * Loads the thumbnail of a media item through the content resolver; needs API 29.
 */
public final class ThumbnailLoader {
    public static Bitmap loadThumbnail(ContentResolver resolver, Uri uri, Size size) throws IOException {
        return resolver.loadThumbnail(uri, size, null);
    }
}
