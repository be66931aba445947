/*
 * Maps one order from JSON onto mutable properties, with nested delivery, payment, discount, bank
 * card, review, dish and combo models. The lists start as empty ArrayLists and delivery_type,
 * pickup and packing_type start at 0, so an absent key keeps those defaults. An explicit JSON null
 * can still overwrite them. Most other fields stay null when their key is missing. created_at and
 * cooking_delay are Joda DateTime values, so reading them depends on how the parser handles that
 * type.
 */
package ru.welnonix.model.api.api_impl.json_model

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlin.jvm.JvmField

import org.joda.time.DateTime

class JsonOrderResponse {

    @SerializedName("id") var id: Long? = null
    @SerializedName("uuid") var uuid: String? = null
    @SerializedName("restaurant_id") var restaurantId: Long? = null
    @SerializedName("origin") @JvmField var origin: String? = null
    @SerializedName("delivery") var deliveryData: JsonDeliveryData? = null
        /**
         * The setter is private, so only the JSON mapping or this class assigns delivery data;
         * other code can only read it.
         */
        private set
    @SerializedName("user_id") var userId: Int? = null
    @SerializedName("created_at") var createdAt: DateTime? = null
    @SerializedName("status") var status: Int? = null
    @SerializedName("netmonet") var netmonetUrl: String? = null
    @SerializedName("price") var price: Long? = null

    @SerializedName("delivery_type") @JvmField var type: Int = 0
    @SerializedName("pickup") var pickup: Int = 0
    @SerializedName("payment_checked") @JvmField var paymentChecked: Boolean? = null
    @SerializedName("refund_checked") @JvmField var refundChecked: Boolean? = null
    @SerializedName("cooking_delay") var cookingDelay: DateTime? = null
    @SerializedName("is_vdu") var isSentKitchen: Boolean = false
    @SerializedName("restaurant_axapta_id") var custromerId: String? = null
        @JvmName("setCustomerId")
        set(customerId) {
            field = customerId
        }
    @SerializedName("defer_time") var deferTimeInterval: Int? = null
    @SerializedName("queue") var queue: String? = null
    @SerializedName("pin") var pin: String? = null
    @SerializedName("payments") var paymentsList: List<JsonOrderPaymentResponse> = ArrayList()
    @SerializedName("discounts") var discountList: List<JsonOrderPaymentResponse> = ArrayList()
    @SerializedName("payment_url")
    @JvmField
    var paymentRedirectUrl: String = ""
    @SerializedName("cancel_reason") var cancelReason: String? = null
    @SerializedName("restaurant_code_bke")
    private var codeBke: String? = null
    @SerializedName("bankcard")
    var bankCard: JsonBankCardResponse? = null
    @SerializedName("packing_type") var packingType: Int = 0
    @SerializedName("is_repeatable") var isRepeatable: Boolean = false
    @SerializedName("is_delivery") var isDelivery: Boolean = false
    @SerializedName("review") var review: JsonOrderReview? = null
        /**
         * Only the JSON mapping or this class sets the review; other code can only read it.
         */
        private set


    fun getCodeBke(): String? {
        // TextUtils.isEmpty treats both null and "" as empty, so this getter never returns null
        // even though its type allows it.
        return if (TextUtils.isEmpty(codeBke)) "" else codeBke
    }

    fun setCodeBke(codeBke: String?) {
        this.codeBke = codeBke
    }

    @SerializedName("dishes")
    var dishes: List<JsonDish> = ArrayList()

    @SerializedName("combos")
    var combos: List<JsonMyOrderCombo> = ArrayList()
}
