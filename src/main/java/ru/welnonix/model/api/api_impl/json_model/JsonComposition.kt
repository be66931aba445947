/*
 * Holds a product's nutrition data as Gson reads it: one set of values as given, a matching set
 * under keys ending in _100, and the composition text and unit fields. Every property starts as
 * null, so null means the key was absent or null in the JSON.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonComposition {

    /**
     * Setters are private, so only Gson fills these by writing the backing fields directly; other
     * code can only read them.
     */
    @SerializedName("weight")
    var weight: Double? = null
        private set

    @SerializedName("kcal")
    var kcal: Double? = null
        private set

    @SerializedName("kj")
    var kj: Double? = null
        private set

    @SerializedName("protein")
    var protein: Double? = null
        private set

    @SerializedName("fats")
    var fats: Double? = null
        private set

    @SerializedName("carbs")
    var carbs: Double? = null
        private set

    @SerializedName("gluten")
    var gluten: Double? = null
        private set

    @SerializedName("sugar")
    var sugar: Double? = null
        private set

    @SerializedName("sat_fats")
    var satFats: Double? = null
        private set

    @SerializedName("salt")
    var salt: Double? = null
        private set

    @SerializedName("composition_text")
    var text: String? = null
        private set

    /**
     * Both unit fields stay strings, unlike the numeric values around them.
     */
    @SerializedName("unit_value")
    var unitValue: String? = null
        private set

    @SerializedName("unit_value_text")
    var unitValueText: String? = null
        private set

    /**
     * Start of the _100 set, which mirrors the fields above one to one; each value is read on its
     * own, and none is computed from another here.
     */
    @SerializedName("weight_100")
    var weight100: Double? = null
        private set

    @SerializedName("kcal_100")
    var kcal100: Double? = null
        private set

    @SerializedName("kj_100")
    var kj100: Double? = null
        private set

    @SerializedName("protein_100")
    var protein100: Double? = null
        private set

    @SerializedName("fats_100")
    var fats100: Double? = null
        private set

    @SerializedName("carbs_100")
    var carbs100: Double? = null
        private set

    @SerializedName("gluten_100")
    var gluten100: Double? = null
        private set

    @SerializedName("sugar_100")
    var sugar100: Double? = null
        private set

    @SerializedName("sat_fats_100")
    var satFats100: Double? = null
        private set

    @SerializedName("salt_100")
    var salt100: Double? = null
        private set

}
