/*
 * Maps the web client's auth error codes onto an app-side Parcelable enum and recovers it from a
 * parcel by name. Anything that is not recognised is folded into UNKNOWN_ERROR, whether it comes
 * from the web client or from a parcel.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ncas

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasAuthErrorCode

enum class AuthErrorCode : Parcelable {

    INVALID_REQUEST,
    INVALID_GRANT,
    UNKNOWN_ERROR,
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object Companion {

        /**
         * A null input and any web error code other than the two named ones both give
         * UNKNOWN_ERROR.
         */
        fun toErrorCode(ncasAuthErrorCodeString: NcasAuthErrorCode?): AuthErrorCode {
            return when (ncasAuthErrorCodeString) {
                NcasAuthErrorCode.INVALID_REQUEST -> INVALID_REQUEST
                NcasAuthErrorCode.INVALID_GRANT -> INVALID_GRANT
                else -> UNKNOWN_ERROR
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthErrorCode> {

            override fun createFromParcel(source: Parcel): AuthErrorCode {
                val name = source.readString()
                // Searches by name instead of valueOf, so a null or unknown name yields
                // UNKNOWN_ERROR rather than an exception.
                return AuthErrorCode.values().find { it.name == name } ?: UNKNOWN_ERROR
            }

            override fun newArray(size: Int): Array<AuthErrorCode?> = arrayOfNulls(size)
        }
    }
}
