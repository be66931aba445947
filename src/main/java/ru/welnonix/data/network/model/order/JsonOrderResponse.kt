/*
 * Describes one order as the server returns it, filled by Gson from the JSON keys named in each
 * SerializedName annotation. Every non-null field has a default: 0, false, an empty string or an
 * empty list. Because the class has a no-argument constructor, a key missing from the response
 * leaves that default in place. Fields with private setters can be read but not assigned by other
 * Kotlin code, so only reflection-based parsing fills them. Nested review, delivery, payment, bank
 * card, dish and combo data come from their own model types.
 */
package ru.welnonix.data.network.model.order

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import ru.welnonix.data.network.model.menu.JsonDish
import ru.welnonix.data.network.model.menu.JsonMyOrderCombo
import ru.welnonix.data.network.model.payment.JsonBankCardResponse

class JsonOrderResponse {
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("user_id")
    var userId: Int? = null
    @SerializedName("bank_invoice_id")
    var bankInvoiceId: String? = null

    /**
     * JvmField exposes origin as a plain public Java field with no getter or setter, and the same
     * holds for the other JvmField members below.
     */
    @JvmField
    @SerializedName("origin")
    var origin: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("review")
    var review: JsonOrderReview? = null
        private set

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("cart_cost")
    var cartCost: Int = 0
        private set

    @SerializedName("restaurant_id")
    var restaurantId: Long? = null

    @SerializedName("price")
    var price: Long? = null

    /**
     * serviceFeeTotal reads amount_service_fee, while serviceFee further down reads service_fee,
     * and the two are separate keys.
     */
    @SerializedName("amount_service_fee")
    var serviceFeeTotal: Int? = null

    // Never null or empty-null: a missing code reads as an empty string
    @SerializedName("restaurant_code_bke")
    var codeBke: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @SerializedName("queue")
    var queue: String? = null

    @SerializedName("cooking_delay")
    var cookingDelay: DateTime? = null

    /**
     * Filled from the JSON key colocol, not from a key named after the property.
     */
    @SerializedName("colocol")
    var courierToken: String? = null

    @SerializedName("created_at")
    var createdAt: DateTime? = null

    @SerializedName("cart_cost_discount")
    var cartCostDiscount: Int = 0
        private set

    @SerializedName("defer_time")
    var deferTimeInterval: Int? = null

    @SerializedName("is_repeatable")
    var isRepeatable: Boolean = false

    @SerializedName("is_delivery")
    var isDelivery: Boolean = false

    @SerializedName("delivery")
    var deliveryData: JsonDeliveryData? = null
        private set

    @SerializedName("payments")
    var paymentsList: List<JsonOrderPaymentResponse> = ArrayList()

    @SerializedName("bankcard")
    var bankCard: JsonBankCardResponse? = null

    @SerializedName("pin")
    var pin: String? = null

    @SerializedName("cancel_reason")
    var cancelReason: String? = null

    @SerializedName("cancel_reason_map")
    var cancelReasonMap: String? = null

    /**
     * cancel_reason_2 fills cancelReasonRefund, and the three cancel reason fields are independent
     * strings.
     */
    @SerializedName("cancel_reason_2")
    var cancelReasonRefund: String? = null

    @SerializedName("total_cart_cost")
    var totalCartCost: Int = 0
        private set

    @SerializedName("pickup")
    var pickup: Int = 0

    @SerializedName("packing_type")
    var packingType: Int = 0

    @JvmField
    @SerializedName("delivery_type")
    var type: Int = 0

    @JvmField
    @SerializedName("service_fee")
    var serviceFee: Long? = null

    @JvmField
    @SerializedName("delivery_price")
    var deliveryPrice: Long? = null

    @JvmField
    @SerializedName("refund_checked")
    var refundChecked: Boolean? = null

    @JvmField
    @SerializedName("payment_checked")
    var paymentChecked: Boolean? = null

    @JvmField
    @SerializedName("payment_url")
    var paymentRedirectUrl: String = ""

    @SerializedName("is_vdu")
    var isSentKitchen: Boolean = false

    @SerializedName("netmonet")
    var netmonetUrl: String? = null

    @SerializedName("dishes")
    var dishes: List<JsonDish> = ArrayList()

    @SerializedName("combos")
    var combos: List<JsonMyOrderCombo> = ArrayList()

    /**
     * The key restaurant_axapta_id lands in custromerId, spelled as it stands, so callers must use
     * this name.
     */
    @SerializedName("restaurant_axapta_id")
    var custromerId: String? = null
        private set

    @SerializedName("crown_amount_cancel")
    var crownAmountCancel: Int = 0
}
