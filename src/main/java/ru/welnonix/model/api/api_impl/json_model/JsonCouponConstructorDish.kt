/*
 * Gson-mapped model of one dish offered inside a coupon constructor group, holding its names,
 * image URLs in three sizes, price, counts, recommendation data, modifiers and combo link. Every
 * field has an initializer, so the class has a no-argument constructor, and keys missing from the
 * response leave null, zero, false or an empty modifier list. Callers can append modifiers after
 * parsing through addModifier.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifier
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierDish

class JsonCouponConstructorDish {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("image_512")
    var imageLarge: String? = null

    @SerializedName("image_256")
    var imageMiddle: String? = null

    @SerializedName("image_128")
    var imageSmall: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("count")
    var count: Int = 0

    /**
     * The getter is exposed to Java as hasDetails() instead of getHasDetails(), while the JSON key
     * stays "details".
     */
    @SerializedName("details")
    @get:JvmName("hasDetails")
    var hasDetails: Boolean = false

    @SerializedName("short_name")
    var shortName: String? = null

    @SerializedName("alt_name")
    var altName: String? = null

    @SerializedName("alt_short_name")
    var altShortName: String? = null

    @SerializedName("recommend")
    var recommend: JsonRecommend? = null

    /**
     * Raw flag as parsed; stays null when the key is missing.
     */
    @SerializedName("is_recommendation")
    private var recommended: Boolean? = null

    /**
     * Reads true only when the raw flag is exactly true, so null and false both give false; the
     * setter writes straight through, so assigning null stores null but still reads back false.
     */
    var isRecommendedForBasket: Boolean?
        get() = true == recommended
        set(isRecommendedForBasket) {
            recommended = isRecommendedForBasket
        }

    /**
     * Starts as an empty mutable list so addModifier works on an object with no parsed modifiers.
     */
    @SerializedName("modifiers")
    var modifiers: MutableList<JsonModifierDish> = ArrayList()

    @SerializedName("combo_modi_id")
    var modifiersCombo: JsonModifier? = null

    @SerializedName("group_id")
    var groupId: Long? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("combo")
    var combo: JsonComboInDish? = null

    @SerializedName("instruction")
    var instruction: String? = null

    @SerializedName("max_count")
    var maxCount: Int = 0

    /**
     * Appends at the end with no duplicate check.
     */
    fun addModifier(modifierGood: JsonModifierDish) {
        modifiers.add(modifierGood)
    }
}
