package ru.welnonix.data.network.model.recommendation.recommendation_system

import com.google.gson.annotations.SerializedName

/**
 * Сущность, описывающая позицию заказа, данные которой передаются
 * рекомендательной системе.
 * */
data class JsonRecommendationsOrderItem(

    /** Наименование. */
    @SerializedName(value = "name")
    val name: String?,

    /** Цена. */
    @SerializedName(value = "price")
    val price: Long?,

    /** Количество. */
    @SerializedName(value = "quantity")
    val quantity: Int?,

    /** Код позиции. */
    @SerializedName(value = "code")
    val code: String,

    /** Источник этой позиции в корзине. */
    @SerializedName(value = "src")
    val src: String?,

    /** Код комбо. */
    @SerializedName(value = "combo_code")
    val comboCode: String?,

    /** Количество для комбо. */
    @SerializedName(value = "combo_quantity")
    val comboQuantity: Int?,

    /** Признак kingclub. */
    @SerializedName(value = "is_kingclub")
    val isKingclub: Boolean?,

    /** Родительский код допродажи. */
    @SerializedName("upsale_parent_code")
    val upsaleParentCode: String?
)
