/*
 * Notification with no fields for the WMU auto-transfer wait-list-added action, carried in Intents
 * by BackendNotification's helpers. It holds no state, so only its action identifies the event.
 */
package com.belvelia.solreza.cmru.backend.presentation.notification.camera;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;

import solreza.backend.BackendRuntimeException;

public class CameraWmuAutoTransferWaitListAddedNotification extends BackendNotification {

  /**
   * fromIntent throws BackendRuntimeException when an intent's action is not exactly this value.
   */
  public static final String
      ACTION = "com.belvelia.solreza.cmru.backend.camera.NOTIFY_WMU_AUTO_TRANSFER_WAIT_LIST_ADDED";

  public CameraWmuAutoTransferWaitListAddedNotification() {

  }

  /**
   * Its argument is unused; the result equals the no-arg constructor's.
   */
  public CameraWmuAutoTransferWaitListAddedNotification(int ignored) {

  }

  public static CameraWmuAutoTransferWaitListAddedNotification fromIntent(Intent intent)
      throws BackendRuntimeException, IllegalArgumentException {

    return BackendNotification.fromIntent(intent, ACTION);

  }

  @Override public final String getAction() {

    return ACTION;

  }

  @Override public int describeContents() {

    return 0;

  }

  /**
   * Writes nothing because the class has no fields.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {

  }

  public static final Parcelable.Creator<CameraWmuAutoTransferWaitListAddedNotification> CREATOR
      = new Parcelable.Creator<CameraWmuAutoTransferWaitListAddedNotification>() {

    @Override public CameraWmuAutoTransferWaitListAddedNotification createFromParcel(Parcel in) {

      // Creates a new empty instance without reading from the parcel.
      return new CameraWmuAutoTransferWaitListAddedNotification();

    }

    @Override public CameraWmuAutoTransferWaitListAddedNotification[] newArray(int size) {

      return new CameraWmuAutoTransferWaitListAddedNotification[size];

    }

  };

}
