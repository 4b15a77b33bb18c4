/*
 * Defines a notification that carries no data and is identified only by its action string. This
 * lets it cross a Parcel or an Intent without any payload. Parceling writes nothing, and
 * unparceling just runs the no-argument constructor. fromIntent passes ACTION to the two-argument
 * fromIntent and casts the result to this class.
 */
package com.belvelia.solreza.cmru.backend.presentation.notification.web

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification
import solreza.backend.BackendRuntimeException

/**
 * WebNIS logout notification.
 */
class WebNisLogoutNotification() : BackendNotification() {

    /**
     * The action string is the whole identity of this notification, because the class declares no
     * fields of its own.
     */
    override fun getAction(): String = ACTION

    /**
     * The parcel is deliberately left unread, because writeToParcel writes nothing for it to
     * consume.
     */
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val ACTION = "com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_LOGOUT"

        @JvmField
        val CREATOR: Parcelable.Creator<WebNisLogoutNotification> =
            object : Parcelable.Creator<WebNisLogoutNotification> {
                override fun createFromParcel(parcel: Parcel): WebNisLogoutNotification {
                    return WebNisLogoutNotification(parcel)
                }

                override fun newArray(size: Int): Array<WebNisLogoutNotification?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        @Throws(BackendRuntimeException::class, IllegalArgumentException::class)
        fun fromIntent(intent: Intent): WebNisLogoutNotification {
            // The cast throws ClassCastException if the two-argument lookup returns a notification
            // of some other type.
            return fromIntent(intent, ACTION) as WebNisLogoutNotification
        }
    }

}
