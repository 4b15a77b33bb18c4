/*
 * Wraps ExifInterface's stream constructor so callers read tags from an open stream; read failures
 * surface as IOException.
 */
package app.compat;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads Exif from a stream; the stream constructor needs API 24.
 */
public final class ExifHelper {
    public static ExifInterface readExif(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }
}
