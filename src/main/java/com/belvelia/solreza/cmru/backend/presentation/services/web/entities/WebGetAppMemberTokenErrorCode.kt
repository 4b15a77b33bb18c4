/*
 * Lists the ways fetching an app member token can fail, parceled by constant name: writeToParcel
 * writes the name and CREATOR turns the string back into the same constant with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities

import android.os.Parcel
import android.os.Parcelable

enum class WebGetAppMemberTokenErrorCode : Parcelable {
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    MAINTAINING_ERROR,    // サーバメンテ中により取得処理ができなかった
    SYSTEM_ERROR;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebGetAppMemberTokenErrorCode> = object : Parcelable.Creator<WebGetAppMemberTokenErrorCode> {
            override fun createFromParcel(parcel: Parcel): WebGetAppMemberTokenErrorCode {
                // A null string fails the !! check and an unknown name makes valueOf throw
                // IllegalArgumentException, so the writer and reader must agree on the constant
                // names.
                return WebGetAppMemberTokenErrorCode.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WebGetAppMemberTokenErrorCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
