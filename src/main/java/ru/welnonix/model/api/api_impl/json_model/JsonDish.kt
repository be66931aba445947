/*
 * Maps one dish record from JSON by Gson field names. It carries ids, name variants, price, images
 * by size, combo and recommendation links, and a modifier list. Most properties are public
 * nullable vars. The modifier list and the details flag are private and reached through accessor
 * methods.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierDish

open class JsonDish {
    @SerializedName("id")
    var id: Long? = null

    /**
     * Primitive Int with default 0, so a missing key leaves 0 rather than null; maxCount behaves
     * the same way.
     */
    @SerializedName("count")
    var count: Int = 0

    @SerializedName("max_count")
    var maxCount: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("combo")
    var combo: JsonComboInDish? = null

    @SerializedName("combo_modi_id")
    var modifierId: Long? = null

    /**
     * Starts as an empty ArrayList, so addModifier works on a freshly built instance.
     */
    @SerializedName("modifiers")
    private var mModifiers: MutableList<JsonModifierDish> = ArrayList<JsonModifierDish>()

    @SerializedName("recommend")
    var recommend: JsonRecommend? = null

    @SerializedName("group_id")
    var groupId: Long? = null

    @SerializedName("short_name")
    var shortName: String? = null

    @SerializedName("alt_name")
    var altName: String? = null

    @SerializedName("alt_short_name")
    var altShortName: String? = null

    @SerializedName("instruction")
    var instruction: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("image_512")
    var imageLarge: String? = null

    @SerializedName("image_256")
    var imageMiddle: String? = null

    @SerializedName("image_128")
    var imageSmall: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("details")
    private var mHasDetails: Boolean = false

    /**
     * The getter returns true only when the stored value is exactly true, so both null and false
     * read as false.
     */
    @SerializedName("is_recommendation")
    var isRecommendedForBasket: Boolean? = null
        get() = field == true

    /**
     * Returns the same list instance rather than a copy, so changes made by callers and by
     * addModifier are shared; the setter swaps in a whole new list.
     */
    var modifiers: MutableList<JsonModifierDish>
        get() = mModifiers
        set(value) {
            mModifiers = value
        }

    fun addModifier(modifierGood: JsonModifierDish) {
        mModifiers.add(modifierGood)
    }

    fun hasDetails(): Boolean {
        return mHasDetails
    }

    fun setHasDetails(hasDetails: Boolean) {
        mHasDetails = hasDetails
    }
}
