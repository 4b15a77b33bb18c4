/*
 * Supplies CREATOR for the registration notification. It builds each instance from a Parcel and
 * returns arrays of that type, behind the raw Creator's Object signatures.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.notifications;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebClmRegisterProductNotificationCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel in) {
        return new WebClmRegisterProductNotification(in);
    }

    @Override
    public Object[] newArray(final int size) {
        return new WebClmRegisterProductNotification[size];
    }
}
