/*
 * Holds a dish's nutrition facts as Gson parses them: each nutrient comes as a plain value and as
 * the value under its matching _100 key, alongside composition text, unit strings and weight.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

/**
 * Every property starts as null, so a key that is missing from the JSON stays null instead of
 * reading as zero, and callers must handle the null.
 */
class JsonComposition {

    @SerializedName("carbs")
    var carbs: Double? = null
        /**
         * With private setters, only this class can write these properties, and Gson fills the
         * fields by reflection; other code can only read them.
         */
        private set

    @SerializedName("carbs_100")
    var carbs100: Double? = null
        private set

    @SerializedName("fats")
    var fats: Double? = null
        private set

    @SerializedName("fats_100")
    var fats100: Double? = null
        private set

    @SerializedName("gluten")
    var gluten: Double? = null
        private set

    @SerializedName("gluten_100")
    var gluten100: Double? = null
        private set

    @SerializedName("kcal")
    var kcal: Double? = null
        private set

    @SerializedName("kcal_100")
    var kcal100: Double? = null
        private set

    @SerializedName("kj")
    var kj: Double? = null
        private set

    @SerializedName("kj_100")
    var kj100: Double? = null
        private set

    @SerializedName("protein")
    var protein: Double? = null
        private set

    @SerializedName("protein_100")
    var protein100: Double? = null
        private set

    @SerializedName("salt")
    var salt: Double? = null
        private set

    @SerializedName("salt_100")
    var salt100: Double? = null
        private set

    @SerializedName("sat_fats")
    var satFats: Double? = null
        private set

    @SerializedName("sat_fats_100")
    var satFats100: Double? = null
        private set

    @SerializedName("sugar")
    var sugar: Double? = null
        private set

    @SerializedName("sugar_100")
    var sugar100: Double? = null
        private set

    /**
     * Filled from the composition_text key, even though the property is named text.
     */
    @SerializedName("composition_text")
    var text: String? = null
        private set

    @SerializedName("unit_value")
    var unitValue: String? = null
        private set

    @SerializedName("unit_value_text")
    var unitValueText: String? = null
        private set

    @SerializedName("weight")
    var weight: Double? = null
        private set

}
