/*
 * Asks Android's media scanner to index single files, reporting through the given callback.
 */
package solreza.backend;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaScanner implements ServiceCallbackMarker {

    public final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(String path, MediaScanCallback callback) {
        // Null MIME types let the scanner infer each type from the file extension.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, callback);
    }
}
