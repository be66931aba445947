/*
 * Gson model of one address suggestion whose getters build display strings from the optional Data
 * parts. The prefixed getters keep the type abbreviations from the reply, and the WithoutPrefix
 * variants drop them. address joins locality, street and house.
 */
package ru.welnonix.data.network.model.dadata

import com.google.gson.annotations.SerializedName

data class Suggestion(
        @SerializedName("value")
        val value: String?,
        @SerializedName("unrestricted_value")
        val unrestrictedValue: String?,
        @SerializedName("data")
        val data: Data?
) {

    /**
     * A region of type "г" wins over city, then settlement. For example, regionType "г" with
     * region "X" gives "г X", and no data gives an empty string.
     */
    val locality: String
        get() {
            return when {
                data != null && data.regionType == "г" -> data.regionType + " " + data.region
                data?.city != null -> data.cityType + " " + data.city
                data?.settlement != null -> data.settlementType + " " + data.settlement
                else -> ""
            }
        }

    /**
     * Same priority as locality, but returns bare names, or empty when none is present.
     */
    val localityWithoutPrefix: String
        get() {
            return if (data != null && data.regionType == "г") {
                data.region ?: ""
            } else {
                data?.city ?: data?.settlement ?: ""
            }
        }


    /**
     * Falls back to the settlement parts when the street parts are missing; with no data at all
     * the result is a single space.
     */
    val street: String
        get() {
            val streetType = data?.streetType ?: data?.settlementType ?: ""
            val street = data?.street ?: data?.settlement ?: ""
            return "$streetType $street"
        }

    val streetWithoutPrefix: String
        get() {
            val street = data?.street ?: ""
            // Only settlement type "мкр" puts the settlement name before the street, so settlement
            // "A" and street "B" give "A B".
            return if (data?.settlementType == "мкр") "${data?.settlement} $street" else street
        }

    val house: String
        get() {
            // House "5" gives ", д. 5", so the value reads as a suffix.
            return if (data?.house != null) ", д. ${data?.house}" else ""
        }

    val houseWithoutPrefix: String
        get() {
            return data?.house ?: ""
        }

    val block: String
        get() {
            val blockType = data?.blockType ?: ""
            val block = data?.block ?: ""
            return "$blockType $block"
        }

    val address: String
        get() {
            // House already starts with a comma, so "г X", "ул Y" and ", д. 5" join as "г X ул Y ,
            // д. 5".
            return "$locality $street $house"
        }

    /**
     * The address parts DaData sends with a suggestion; any of them may be missing.
     */
    data class Data(
            @SerializedName("region")
            val region: String?,
            @SerializedName("region_type")
            val regionType: String?,
            @SerializedName("city")
            val city: String?,
            @SerializedName("city_type")
            val cityType: String?,
            @SerializedName("settlement")
            val settlement: String?,
            @SerializedName("settlement_type")
            val settlementType: String?,
            @SerializedName("street")
            val street: String?,
            @SerializedName("street_type")
            val streetType: String?,
            @SerializedName("house")
            val house: String?,
            @SerializedName("block")
            val block: String?,
            @SerializedName("block_type")
            val blockType: String?
    )
}
