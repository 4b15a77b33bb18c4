/*
 * Carries a camera failure message with an optional structured CameraError, and can be sent
 * through an Android Parcel. CameraError holds a description, a category and a numeric code.
 * fromCameraErrorType builds one from a CameraIdNameSource, choosing the category by its runtime
 * type, and notConnectedError builds a not-connected error locally. isConnectionError on the
 * exception passes through to the error and is false when there is none. writeToParcel and CREATOR
 * must keep the same field order: message, description, type name, code.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraGeneralErrorType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.error.CameraResponseErrorType

import solreza.backend.CameraIdNameSource

class CameraException(
    message: String,
    val cameraError: CameraError?,
) : Exception(message), Parcelable {

    data class CameraError(
        val description: String,
        val type: Type,
        val errorCode: Int,
    ) {
        /**
         * The type is written to the parcel by name and read back with valueOf, so renaming a
         * constant breaks reading parcels written under the old name.
         */
        enum class Type {
            GeneralError, ResponseError, UnknownError
        }

        val isConnectionError: Boolean
            get() {
                // Codes are compared only as numbers, so the type check matters: a ResponseError
                // whose code equals a connection code still gives false.
                return type == Type.GeneralError && CONNECTION_ERROR_CODES.contains(errorCode)
            }

        companion object {
            private val CONNECTION_ERROR_CODES =
                arrayOf(
                    CameraGeneralErrorType.CONNECTION_FAILED,
                    CameraGeneralErrorType.DISCONNECT_FAILED,
                    CameraGeneralErrorType.NOT_CONNECTED
                ).asList().map { it.getId() }

            fun notConnectedError(): CameraError {
                return CameraError(
                    "Not connected (Self generated)",
                    Type.GeneralError,
                    CameraGeneralErrorType.NOT_CONNECTED.getId(),
                )
            }

            /**
             * Any source that is neither of the two known error enums becomes UnknownError, but it
             * keeps its own name and id.
             */
            internal fun fromCameraErrorType(cameraError: CameraIdNameSource): CameraError {
                return CameraError(
                    description = cameraError.getName(),
                    type = when (cameraError) {
                        is CameraGeneralErrorType -> Type.GeneralError
                        is CameraResponseErrorType -> Type.ResponseError
                        else -> Type.UnknownError
                    },
                    errorCode = cameraError.getId(),
                )
            }
        }
    }

    val isConnectionError: Boolean
        get() = cameraError?.isConnectionError ?: false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When cameraError is null a null description is written after the message, so the reader
     * sees a null second string and rebuilds a null error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        cameraError?.let {
            parcel.writeString(cameraError.description)
            parcel.writeString(cameraError.type.name)
            parcel.writeInt(cameraError.errorCode)
        } ?: parcel.writeString(null)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraException> = object : Parcelable.Creator<CameraException> {
            override fun createFromParcel(parcel: Parcel): CameraException {
                return CameraException(
                    parcel.readString()!!,
                    parcel.readString()?.let {
                        CameraError(
                            it, CameraError.Type.valueOf(parcel.readString()!!), parcel.readInt()
                        )
                    }
                )
            }

            override fun newArray(size: Int): Array<CameraException?> {
                return arrayOfNulls(size)
            }
        }
    }
}
