/*
 * Carries a game error read from JSON and lets it pass between Android components as a Parcelable.
 * The parcel constructor and writeToParcel must handle fields in the same order: code as its enum
 * name, then title, message, link as a nested parcelable, and finally the ban flag as one byte.
 * CREATOR connects the two directions.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class JsonGameError : Parcelable {

    @SerializedName("code")
    private val code: GameErrorStatus

    @SerializedName("title")
    val title: String?

    @SerializedName("message")
    val message: String?

    @SerializedName("link")
    val link: JsonGameErrorLink?

    @SerializedName("is_user_banned")
    var isUserBanned: Boolean

    protected constructor(parcel: Parcel) {
        // Rebuilds the enum from its name; a null or unknown name throws, so the parcel must come
        // from writeToParcel.
        code = GameErrorStatus.valueOf(parcel.readString()!!)
        title = parcel.readString()
        message = parcel.readString()
        link = parcel.readParcelable(JsonGameErrorLink::class.java.classLoader)
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isUserBanned = parcel.readByte().compareTo(0.toByte()) != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code.name)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeParcelable(link, flags)
        dest.writeByte((if (isUserBanned) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonGameError> = object : Parcelable.Creator<JsonGameError> {
            override fun createFromParcel(parcel: Parcel): JsonGameError? {
                return JsonGameError(parcel)
            }

            override fun newArray(size: Int): Array<JsonGameError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
