/*
 * Reports whether the storage-related runtime permissions needed on the running Android version
 * are granted, using ContextCompat.checkSelfPermission against the stored context.
 */
package solreza.backend;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class StoragePermissionChecker implements CallbackMarker {
  public static final BackendLogger logger = new BackendLogger(StoragePermissionChecker.class);
  public final Context context;

  public StoragePermissionChecker(Context context2) {
    this.context = context2;
  }

  /**
   * On API 33 and above, a denied READ_MEDIA_IMAGES yields PERMISSION_DENIED without checking
   * video. Otherwise the result is the READ_MEDIA_VIDEO check, so both must be granted to return
   * true. On older versions the result comes from a single check.
   */
  public final boolean checkStoragePermission() {
    logger.t("hasPermission");
    // API 33+ needs both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; API 30-32 checks
    // READ_EXTERNAL_STORAGE; below 30 WRITE_EXTERNAL_STORAGE.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(this.context,
            Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED ? ContextCompat.checkSelfPermission(this.context,
            Manifest.permission.READ_MEDIA_VIDEO) : PackageManager.PERMISSION_DENIED : (Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? ContextCompat.checkSelfPermission(this.context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) : ContextCompat.checkSelfPermission(this.context,
            Manifest.permission.READ_EXTERNAL_STORAGE))) == PackageManager.PERMISSION_GRANTED;
  }
}
