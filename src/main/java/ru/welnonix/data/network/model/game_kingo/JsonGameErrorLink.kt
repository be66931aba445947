/*
 * Link text and url attached to a game error, readable by Gson and writable to an Android Parcel.
 */
package ru.welnonix.data.network.model.game_kingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class JsonGameErrorLink protected constructor(parcel: Parcel) : Parcelable {

    @SerializedName("text")
    val text: String?

    @SerializedName("url")
    val url: String?

    init {
        // Reads text and then url, the same order writeToParcel uses; changing only one side would
        // swap the values.
        text = parcel.readString()
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Android finds this static CREATOR to rebuild links, as JsonGameError does for its link
         * field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JsonGameErrorLink> = object : Parcelable.Creator<JsonGameErrorLink> {
            override fun createFromParcel(parcel: Parcel): JsonGameErrorLink? {
                return JsonGameErrorLink(parcel)
            }

            override fun newArray(size: Int): Array<JsonGameErrorLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
