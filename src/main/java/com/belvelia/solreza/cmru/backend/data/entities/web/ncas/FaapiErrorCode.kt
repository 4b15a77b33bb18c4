/*
 * Maps the web client's FAAPI error codes onto an app-side Parcelable enum written to parcels by
 * name. Reading a parcel and converting a web code both end in UNKNOWN_ERROR for anything not
 * matched, so callers never get an exception or null from these paths.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ncas

import android.os.Parcel
import android.os.Parcelable
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasFaapiErrorCode

enum class FaapiErrorCode : Parcelable {
    NOT_AGREEING_TO_LATEST_TERMS,
    SERVICE_USE_ENDED,
    INTERNAL_SERVER_ERROR,
    INACTIVE_TOKEN,
    UNKNOWN_ERROR,
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object Companion {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FaapiErrorCode> {

            // A null name or one matching no constant, such as a renamed one, gives UNKNOWN_ERROR
            // instead of throwing.
            override fun createFromParcel(source: Parcel): FaapiErrorCode {
                val name = source.readString()
                return FaapiErrorCode.values().find { it.name == name } ?: UNKNOWN_ERROR
            }

            override fun newArray(size: Int): Array<FaapiErrorCode?> = arrayOfNulls(size)
        }

        /**
         * Declared as an extension inside the companion, so it resolves only where the companion's
         * members are in scope, such as within this enum or through an import of the companion
         * member.
         */
        fun NcasFaapiErrorCode.toErrorCode(): FaapiErrorCode {
            return when (this) {
                NcasFaapiErrorCode.NOT_AGREEING_TO_LATEST_TERMS -> NOT_AGREEING_TO_LATEST_TERMS
                NcasFaapiErrorCode.SERVICE_USE_ENDED -> SERVICE_USE_ENDED
                NcasFaapiErrorCode.INTERNAL_SERVER_ERROR -> INTERNAL_SERVER_ERROR
                // Web codes without their own branch, including any added later, map to
                // UNKNOWN_ERROR.
                NcasFaapiErrorCode.INACTIVE_TOKEN -> INACTIVE_TOKEN
                else -> UNKNOWN_ERROR
            }
        }
    }
}
