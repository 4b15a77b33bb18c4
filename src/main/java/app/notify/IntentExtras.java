/*
 * Static helpers that read typed extras with the class-checked overloads of getSerializableExtra
 * and getParcelable: an auth action from an Intent, and two Bitmaps and a PendingIntent from a
 * Bundle, each returning null when its key is absent.
 */
package app.notify;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belvelia.solreza.cmru.frontend.controller.regist.NklRegisterNewAuthCustomTabActivity;

import java.io.Serializable;

public final class IntentExtras {
  public static Serializable getAuthAction(Intent intent) {
    return intent.getSerializableExtra("AUTH_ACTION_KEY", NklRegisterNewAuthCustomTabActivity.AuthAction.class);
  }

  public static Object getBigPitchHeight(Bundle bundle) {
    return bundle.getParcelable("notificationLargeIcon", Bitmap.class);
  }

  public static Object getColorTheme(Bundle bundle) {
    return bundle.getParcelable("notificationSmallIcon", Bitmap.class);
  }

  public static Object getPendingIntent(Bundle bundle) {
    return bundle.getParcelable("notificationIntent", PendingIntent.class);
  }
}
