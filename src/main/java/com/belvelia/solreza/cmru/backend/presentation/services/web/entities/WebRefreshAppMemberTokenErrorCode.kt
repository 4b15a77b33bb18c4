/*
 * Lists the ways refreshing an app member token can fail, including the case of having no refresh
 * token. Like the other error-code enums, it is parceled by name and rebuilt with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities

import android.os.Parcel
import android.os.Parcelable

enum class WebRefreshAppMemberTokenErrorCode : Parcelable {
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    MAINTAINING_ERROR,    // サーバメンテ中により取得処理ができなかった
    NO_REFRESH_TOKEN,    // リフレッシュトークン無し
    SYSTEM_ERROR;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebRefreshAppMemberTokenErrorCode> = object : Parcelable.Creator<WebRefreshAppMemberTokenErrorCode> {
            override fun createFromParcel(parcel: Parcel): WebRefreshAppMemberTokenErrorCode {
                // Reads the one string that writeToParcel wrote; a renamed or removed constant,
                // such as NO_REFRESH_TOKEN, makes valueOf throw instead of mapping to another
                // value.
                return WebRefreshAppMemberTokenErrorCode.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WebRefreshAppMemberTokenErrorCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
