package solreza.backend;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class StoragePermissionChecker implements CallbackMarker {
  public static final BackendLogger logger = new BackendLogger(StoragePermissionChecker.class);
  public final Context context;

  public StoragePermissionChecker(Context context2) {
    this.context = context2;
  }

  public final boolean checkStoragePermission() {
    logger.t("hasPermission");
    // API 33+ needs both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO (-1 stands for denied if images
    // fails); API 30-32 checks READ_EXTERNAL_STORAGE; below 30 WRITE_EXTERNAL_STORAGE. A result of
    // 0 means granted.
    return (Build.VERSION.SDK_INT >= 33 ? ContextCompat.checkSelfPermission(this.context,
            "android.permission.READ_MEDIA_IMAGES") == 0 ? ContextCompat.checkSelfPermission(this.context,
            "android.permission.READ_MEDIA_VIDEO") : -1 : (Build.VERSION.SDK_INT < 30 ? ContextCompat.checkSelfPermission(this.context,
            "android.permission.WRITE_EXTERNAL_STORAGE") : ContextCompat.checkSelfPermission(this.context,
            "android.permission.READ_EXTERNAL_STORAGE"))) == 0;
  }
}
