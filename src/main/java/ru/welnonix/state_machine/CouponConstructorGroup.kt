/*
 * Models one choice group of a coupon constructor: its limits, name, image, dishes and a derived
 * group type. Two constructors read JSON groups and derive groupType from minLimit, whether any
 * dish has modifiers and the dish count; the category constructor always yields UPSALES. Only the
 * JsonComboGroup constructor fills goodList itself; the other paths rely on addGood or
 * replaceGoodList. Equality combines id with a random UUID per instance, so two separately built
 * groups with the same id are never equal.
 */
package ru.welnonix.state_machine

import android.text.TextUtils
import ru.welnonix.model.api.api_impl.GeneralDish
import ru.welnonix.model.api.api_impl.json_model.JsonComboGroup
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructorGroup
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.refactor.tmp.group.IGroup
import ru.welnonix.state_machine.ICouponConstructorGroup.CouponConstructorGroupType
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.ModelUtil
import java.util.UUID

class CouponConstructorGroup : ICouponConstructorGroup {

    override var id: Long = 0
    override var groupType: CouponConstructorGroupType = CouponConstructorGroupType.UNKNOWN
    override var minLimit: Int = 0
    override var maxLimit: Int = 0
    override var chooseName: String = ""
    override var imageUrl: String = ""
        get() {
            // With both URLs empty and dishes present, the first dish's medium image is returned;
            // otherwise a non-empty selectedImageUrl takes precedence over the stored value.
            if (TextUtils.isEmpty(field) && TextUtils.isEmpty(selectedImageUrl) && !goodList.isEmpty()) {
                return goodList.get(0).getImageUrl(ImageSizeType.MEDIUM_SIZE)
            }
            return if (TextUtils.isEmpty(selectedImageUrl)) field else selectedImageUrl!!
        }
    override var isMandatory: Boolean = false
    override var newBasketGroup: IGroup? = null
    override val goodList: MutableList<IDish> = ArrayList()

    /**
     * Random per instance, so equals matches only groups sharing this very UUID.
     */
    private var generatedId: UUID
    private var isContainsDishWithModifiers: Boolean = false
    private var selectedImageUrl: String? = null

    constructor(jsonGroup: JsonComboGroup) {
        id = jsonGroup.id
        generatedId = UUID.randomUUID()
        chooseName = ModelUtil.nullToEmpty(jsonGroup.chooseName)
        if (jsonGroup.dishes != null) {
            for (jsonDish in jsonGroup.dishes!!) {
                val modifier: IDish = GeneralDish(jsonDish, null)
                goodList.add(modifier)
                // OR-accumulated: true as soon as any dish has a non-null modifier id.
                isContainsDishWithModifiers = isContainsDishWithModifiers or (modifier.modifierId.value != null)
            }
        }
        imageUrl = ModelUtil.nullToEmpty(jsonGroup.image256Url)
        // Reading imageUrl here goes through the getter: with an empty JSON URL and dishes already
        // loaded, selectedImageUrl becomes the first dish's medium image.
        selectedImageUrl = imageUrl
        maxLimit = jsonGroup.maxLimit
        minLimit = jsonGroup.minLimit
        isMandatory = true
        // Must follow the minLimit assignment, since calculateType reads minLimit.
        groupType = calculateType(goodList.size)
    }

    constructor(jsonGroup: JsonCouponConstructorGroup, newBasketGroup: IGroup?) {
        this.newBasketGroup = newBasketGroup
        id = jsonGroup.id
        generatedId = UUID.randomUUID()
        chooseName = ModelUtil.nullToEmpty(jsonGroup.chooseName)
        if (jsonGroup.dishes != null) {
            for (dish in jsonGroup.dishes!!) {
                // Any dish whose modifier combo has a non-empty item list marks the group as
                // containing modifiable dishes.
                isContainsDishWithModifiers = (dish.modifiersCombo != null
                        && dish.modifiersCombo!!.items != null
                        && !dish.modifiersCombo!!.items!!.isEmpty()) or isContainsDishWithModifiers
            }
        }
        imageUrl = ModelUtil.nullToEmpty(jsonGroup.image256Url)
        selectedImageUrl = imageUrl
        maxLimit = jsonGroup.maxLimit
        minLimit = jsonGroup.minLimit
        isMandatory = true
        // goodList is still empty here, so the JSON dish count is used; null dishes give 0 and
        // therefore UNKNOWN.
        groupType = calculateType(jsonGroup.dishes?.size ?: 0)
    }

    /**
     * Category groups keep minLimit 0, an empty image URL and an empty goodList.
     */
    constructor(recommendCategory: IDishCategory) {
        id = recommendCategory.id
        generatedId = UUID.randomUUID()
        chooseName = recommendCategory.categoryTitle
        groupType = CouponConstructorGroupType.UPSALES
        isMandatory = recommendCategory.isMandatory
        maxLimit = 0
    }

    /**
     * Examples: minLimit 2, no modifiers, 1 dish gives MANDATORY_UNMODIFIABLE; minLimit 1,
     * modifiers, 1 dish gives MANDATORY_PRESELECTED; minLimit 1, 3 dishes gives
     * MANDATORY_MONOSELECTABLE; minLimit 0, 2 dishes gives OPTIONAL_MULTISELECTABLE; minLimit 2
     * with modifiers and 1 dish gives MANDATORY_MULTISELECTABLE; 0 dishes or negative minLimit
     * gives UNKNOWN.
     */
    private fun calculateType(goodListSize: Int): CouponConstructorGroupType {
        if (minLimit >= 1 && !isContainsDishWithModifiers && goodListSize == 1) {
            return CouponConstructorGroupType.MANDATORY_UNMODIFIABLE
        } else if (minLimit == 1 && isContainsDishWithModifiers && goodListSize == 1) {
            return CouponConstructorGroupType.MANDATORY_PRESELECTED
        } else if (minLimit == 1 && goodListSize > 1) {
            return CouponConstructorGroupType.MANDATORY_MONOSELECTABLE
        } else if (minLimit == 0 && goodListSize > 0) {
            return CouponConstructorGroupType.OPTIONAL_MULTISELECTABLE
        } else if (minLimit > 1 && goodListSize > 0) {
            return CouponConstructorGroupType.MANDATORY_MULTISELECTABLE
        }
        return CouponConstructorGroupType.UNKNOWN
    }

    fun addGood(good: IDish?) {
        // Null dishes are ignored.
        good?.let { goodList.add(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || CouponConstructorGroup::class.java != other.javaClass) return false
        val that = other as CouponConstructorGroup
        return id == that.id
                && generatedId == that.generatedId
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + groupType.hashCode()
        result = 31 * result + generatedId.hashCode()
        return result
    }

    override fun replaceGoodList(goods: List<IDish>) {
        // A null or empty list leaves the current dishes in place instead of clearing them.
        if (!CollectionUtils.isEmpty(goods)) {
            goodList.clear()
            goodList.addAll(goods)
        }
    }

    /**
     * A non-empty value here is what the imageUrl getter returns from then on.
     */
    override fun setSelectedImageUrl(url: String) {
        selectedImageUrl = url
    }

    companion object {

        // Orders groups by the order of their group type.
        fun compareGroupTypes(group1: ICouponConstructorGroup, group2: ICouponConstructorGroup): Int {
            // Negative when group1's type orders first, zero for equal order.
            return group1.groupType.order() - group2.groupType.order()
        }

    }

}
