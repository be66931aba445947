/*
 * Holds one client challenge as Gson reads it, with SerializedName mapping JSON keys onto the
 * properties, and lets it travel between Android components as a Parcelable. Writing and reading
 * the parcel must keep one field order, and the two image models are not carried across. Equality
 * and hashing cover every constructor property. Helpers turn the textual progress values into
 * rounded or clamped numbers.
 */
package ru.welnonix.model.api.api_impl

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

/**
 * Entity which have info about special client challenge.
 */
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

    // images are not written to the parcel and stay null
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
        parcel.readInt() == 1,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Read-only alias of isActive, which Gson fills from the "participant" key.
     */
    val isActivated: Boolean get() {
        return this.isActive
    }

    /**
     * Returns "0" for null or empty input and the nearest integer as text for a number, so "3.6"
     * gives "4". It returns the input unchanged when it does not parse, as with "abc".
     */
    private fun roundFromDouble(value: String?): String{
        try {
            if (value == null || value.length == 0) {
                return "0"
            }
            return value.toDouble().roundToInt().toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return value.toString()
        }
    }

    /**
     * Progress text rounded for display, so "2.0" becomes "2".
     */
    val roundedCounter: String get() {
        return roundFromDouble(this.counter)
    }

    /**
     * Replaces the data-class equals with an explicit comparison of all fifteen constructor
     * properties, the same set hashCode uses, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Challenge) return false

        return this.id == other.id
                && this.title == other.title
                && this.description == other.description
                && this.descriptionKingClub == other.descriptionKingClub
                && this.bonusKingClub == other.bonusKingClub
                && this.bonus == other.bonus
                && this.productName == other.productName
                && this.counterMax == other.counterMax
                && this.counter == other.counter
                && this.completeCount == other.completeCount
                && this.isActive == other.isActive
                && this.optimalDishImageUrl == other.optimalDishImageUrl
                && this.optimalImageUrl == other.optimalImageUrl
                && this.image == other.image
                && this.dishImage == other.dishImage
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each property with multiplier 31; a null property adds 0,
        // and isActive adds 1 or 0.
        var result = id
        val prime = 31

        result = prime * result + title.hashCode()
        result = prime * result + description.hashCode()

        result = prime * result + (descriptionKingClub?.hashCode() ?: 0)

        result = prime * result + bonusKingClub.hashCode()
        result = prime * result + bonus.hashCode()
        result = prime * result + productName.hashCode()
        result = prime * result + counterMax.hashCode()
        result = prime * result + (counter?.hashCode() ?: 0)
        result = prime * result + (completeCount?.hashCode() ?: 0)

        result = prime * result + (if (isActive) 1 else 0)

        result = prime * result + optimalDishImageUrl.hashCode()
        result = prime * result + optimalImageUrl.hashCode()

        result = prime * result + (image?.hashCode() ?: 0)
        result = prime * result + (dishImage?.hashCode() ?: 0)

        return result
    }

    /**
     * Writes thirteen values in the exact order the Parcel constructor reads them, so adding or
     * reordering a field must change both. A null completeCount is written as 0 and comes back as
     * 0, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(descriptionKingClub)
        parcel.writeString(bonusKingClub)
        parcel.writeString(bonus)
        parcel.writeString(productName)
        parcel.writeString(counterMax)
        parcel.writeString(counter)
        parcel.writeInt(completeCount ?: 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(optimalDishImageUrl)
        parcel.writeString(optimalImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Doubles as the Parcelable CREATOR and holds the progress defaults; defaultProgressMax can
     * only be changed from inside this companion.
     */
    companion object CREATOR : Parcelable.Creator<Challenge> {
        val initialProgress = 0
        var defaultProgressMax: Int = 5
            private set

        /**
         * Parses a whole number and clamps it at initialProgress. Null gives defaultValue, "7"
         * gives 7 and "-3" gives 0, while "2.5" or "abc" fall back to defaultValue.
         */
        fun prepareIntWithDefault(value: String?, defaultValue: Int): Int {
            if (value == null) {
                return defaultValue
            }
            var result: Int = defaultValue
            try {
                result = Math.max(Integer.parseInt(value), initialProgress)
            } catch (e: NumberFormatException) {
                // nop
            }

            return result
        }

        override fun createFromParcel(parcel: Parcel): Challenge {
            return Challenge(parcel)
        }

        override fun newArray(size: Int): Array<Challenge?> {
            return arrayOfNulls(size)
        }
    } // companion object
}
