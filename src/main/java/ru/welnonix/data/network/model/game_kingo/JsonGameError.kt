/*
 * Game error detail that Gson parses and Android parcels: a code, title, message, an optional link
 * and a ban flag. The constructor reads the fields in the order writeToParcel writes them, and
 * CREATOR rebuilds the error from a parcel.
 */
package ru.welnonix.data.network.model.game_kingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.game_kingo.GameErrorStatus

class JsonGameError protected constructor(parcel: Parcel) : Parcelable {

    @SerializedName("code")
    private val code: GameErrorStatus

    @SerializedName("title")
    val title: String?

    @SerializedName("message")
    val message: String?

    @SerializedName("link")
    val link: JsonGameErrorLink?

    @SerializedName("is_user_banned")
    var isUserBanned: Boolean = false

    init {
        // The code is read back by enum name; an absent or unknown name throws here, which is why
        // writeToParcel stores code.name.
        code = GameErrorStatus.valueOf(parcel.readString()!!)
        title = parcel.readString()
        message = parcel.readString()
        link = parcel.readParcelable(JsonGameErrorLink::class.java.classLoader)
        // The ban flag travels as a byte: 1 for true and 0 for false.
        isUserBanned = parcel.readByte().toInt() != 0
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

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to unparcel.
         */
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
