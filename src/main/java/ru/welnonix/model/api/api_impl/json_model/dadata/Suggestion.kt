/*
 * Models one DaData address suggestion and builds display strings from its optional Data parts.
 * Each computed property reads the nullable fields again on every access. It falls back from
 * region to city to settlement and turns missing pieces into empty text rather than null. address
 * then joins locality, street and house into one line.
 */
package ru.welnonix.model.api.api_impl.json_model.dadata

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
     * Uses region when regionType equals "г", otherwise city, then settlement, each prefixed by
     * its type. For example, regionType "г" with region "A" gives "г A", and null data gives an
     * empty string.
     */
    val locality: String
        get() = if (data != null && (data.regionType == "г")) {
            "${data.regionType} ${data.region}"
        } else {
            data?.city?.let { "${data.cityType} ${data.city}" }
                ?: data?.settlement?.let { "${data.settlementType} ${data.settlement}" }
                ?: ""
        }

    /**
     * Follows the same fallback order as locality but without the type prefix; a matching region
     * that is null yields empty text.
     */
    val localityWithoutPrefix: String
        get() = if (data != null && (data.regionType == "г"))
            data.region ?: ""
        else
            data?.city ?: data?.settlement ?: ""

    /**
     * The type and the name fall back to settlement values independently, so with no data the
     * result is a single space, not empty.
     */
    val street: String
        get() = "${data?.streetType ?: data?.settlementType ?: ""} " +
                "${data?.street ?: data?.settlement ?: ""}"

    /**
     * The smart cast to non-null data holds because settlementType matched a non-null string; a
     * null street leaves a trailing space after the settlement.
     */
    val streetWithoutPrefix: String
        get() = if (data?.settlementType == "мкр")
            "${data.settlement} ${data.street ?: ""}"
        else
            data?.street  ?: ""

    val block: String
        get() = "${data?.blockType ?: ""} ${data?.block ?: ""}"

    /**
     * Empty when house is missing, so address then ends after the street; otherwise the house gets
     * a comma and a label in front.
     */
    val house: String
        get() = data?.house?.let { ", д. $it" }
            .orEmpty()

    val houseWithoutPrefix: String
        get() = data?.house.orEmpty()

    /**
     * Joins the parts with single spaces and never trims, so missing parts leave extra spaces.
     */
    val address: String
        get() = "$locality $street $house"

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
        val blockType: String?,
        @SerializedName("city_with_type")
        val cityWithType: String? = null,
        @SerializedName("settlement_with_type")
        val settlementWithType: String? = null,
        @SerializedName("street_with_type")
        val streetWithType: String? = null
    )
}
