/*
 * Carries a text and URL pair that Gson can fill and that can travel through an Android Parcel.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class JsonGameErrorLink protected constructor(`in`: Parcel) : Parcelable {
    @SerializedName("text")
    val text: String?

    @SerializedName("url")
    val url: String?

    init {
        // The read order must match writeToParcel, text first and then url, or the two values
        // swap.
        text = `in`.readString()
        url = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(url)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonGameErrorLink> = object : Parcelable.Creator<JsonGameErrorLink> {
            override fun createFromParcel(`in`: Parcel): JsonGameErrorLink? {
                return JsonGameErrorLink(`in`)
            }

            override fun newArray(size: Int): Array<JsonGameErrorLink?> {
                // The new array starts with every slot null, for the framework to fill.
                return arrayOfNulls(size)
            }
        }
    }
}
