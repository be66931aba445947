/*
 * Holds one loyalty challenge as mapped from JSON by Gson, with snake_case keys bound through
 * SerializedName, and lets it travel between Android components as a Parcelable. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so both must change
 * together. Progress values arrive as strings and are turned into whole numbers on demand by
 * roundedCounter and the companion's prepareIntWithDefault.
 */
package ru.welnonix.domain.model.loyalty

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.welnonix.common.logging.local.Logger
import util.DimensionUtils

data class Challenge(
    var id: Int = -1,
    var title: String = "",
    var description: String = "",
    @SerializedName("description_kingclub") var descriptionKingClub: String? = "",
    @SerializedName("bonus_amount_kingclub") var bonusKingClub: String = "",
    @SerializedName("bonus_amount") var bonus: String = "",
    @SerializedName("product_name") var productName: String = "",
    @SerializedName("product_amount") var counterMax: String = "",
    @SerializedName("progress") var counter: String? = "",
    @SerializedName("success_count") var completeCount: Int? = 0,
    @SerializedName("participant") var isActive: Boolean = false,
    var optimalDishImageUrl: String = "",
    var optimalImageUrl: String = "",
    val image: ImageDifSizesModel? = null,
    @SerializedName("product_image") val dishImage: ImageDifSizesModel? = null
) : Parcelable {

    // Rounds a numeric string; empty or null gives "0", unparsable input is returned as is
    private fun roundFromDouble(value: String?): String {
        return try {
            value?.takeIf { it.isNotEmpty() }?.toDouble()?.let {
                // Math.round on a Double rounds halves up, so "2.5" gives "3" and "3.4" gives "3".
                Math.round(it).toString()
            } ?: "0"
        } catch (e: Exception) {
            Logger.e(e)
            value.toString()
        }
    }

    /**
     * Recomputed on every read from counter; for example "4.6" gives "5" and null gives "0".
     */
    val roundedCounter: String get() = roundFromDouble(counter)

    val isActivated: Boolean get() = isActive

    /**
     * Only the first thirteen properties are read, so image and dishImage come back as null after
     * a parcel round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        1 == parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(title)
            writeString(description)
            writeString(descriptionKingClub)
            writeString(bonusKingClub)
            writeString(bonus)
            writeString(productName)
            writeString(counterMax)
            writeString(counter)
            // A null completeCount is written as 0, so it is read back as 0 rather than null.
            writeInt(completeCount ?: 0)
            writeInt(if (isActive) 1 else 0)
            writeString(optimalDishImageUrl)
            writeString(optimalImageUrl)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR to rebuild the object, hence the companion's
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Challenge> {
        override fun createFromParcel(parcel: Parcel): Challenge = Challenge(parcel)

        override fun newArray(size: Int): Array<Challenge?> = arrayOfNulls(size)

        private const val INITIAL_PROGRESS = 0
        private const val DEFAULT_PROGRESS_MAX = 5

        val initialProgress get() = INITIAL_PROGRESS
        val defaultProgressMax get() = DEFAULT_PROGRESS_MAX

        /**
         * Parses a whole number, returning default for null or non-integer text and clamping
         * negatives to zero: "7" gives 7, "-3" gives 0, "2.5" gives default.
         */
        fun prepareIntWithDefault(value: String?, default: Int): Int {
            var result = default
            try {
                if (value == null) {
                    return default
                }
                result = value.toInt()
                result = Math.max(result, 0)
            } catch (e: NumberFormatException) {
            }
            return result
        }
    }
}
