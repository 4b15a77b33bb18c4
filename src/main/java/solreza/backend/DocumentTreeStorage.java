/*
 * Stores and reads a user-chosen document-tree Uri under the "TargetDocumentTree" preference key.
 * Setting a non-null Uri first takes persistable read and write permission on it through the
 * ContentResolver, then saves its string form. Setting null removes the key.
 */
package solreza.backend;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DocumentTreeStorage implements BackendMarker7 {

    public final Context context;
    public final CameraImageTransferDestinationPrefs prefs;

    public DocumentTreeStorage(Context context) {
        this.context = context;
        this.prefs = new CameraImageTransferDestinationPrefs(context);
    }

    public final Uri getTargetDocumentTree() {
        // The result stays null when the key is absent.
        boolean contains = prefs.preferences.contains("TargetDocumentTree");
        Uri uri = null;
        if (contains) {
            CameraImageTransferDestinationPrefs prefs = this.prefs;
            if (prefs.preferences.contains("TargetDocumentTree")) {
                uri = Uri.parse(prefs.preferences.getString("TargetDocumentTree", null));
            }
        }
        return uri;
    }

    public final boolean setTargetDocumentTree(Uri documentTreeUri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            if (documentTreeUri != null) {
                // If the permission is refused, the SecurityException skips the preference write
                // and false is returned, so the previously stored tree is kept.
                contentResolver.takePersistableUriPermission(documentTreeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            if (documentTreeUri == null) {
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                prefs.preferences.edit().remove("TargetDocumentTree").apply();
            } else {
                prefs.preferences.edit().putString("TargetDocumentTree", documentTreeUri.toString()).apply();
            }
            return true;
        } catch (SecurityException ex) {
            return false;
        }
    }
}
