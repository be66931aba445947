/*
 * Gson model of a menu promo payload made of five optional blocks: coupons, stories, a big coupon,
 * a big action and actions. Each block extends JsonMobilePromoBlock, so each carries the same
 * title, index, parent and active header and differs only in the type of its data. A block or
 * field missing from the JSON keeps its declared default, so callers must null-check each block.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.loyalty.JsonMobilePromoStory

class JsonMenuPromos {

    @SerializedName("coupons")
    var coupons: JsonMobilePromoCoupons? = null

    @SerializedName("stories")
    var stories: JsonMobilePromoStories? = null

    @SerializedName("big_coupon")
    var bigCoupon: JsonMobilePromoBigCoupon? = null

    @SerializedName("big_action")
    var bigAction: JsonMobilePromoBigAction? = null

    @SerializedName("actions")
    var actions: JsonMobilePromoActions? = null

    /**
     * Shared header fields; when the JSON omits them, the numbers stay 0 and active stays false.
     */
    open class JsonMobilePromoBlock {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("index")
        var index: Int = 0

        @SerializedName("parent")
        var parent: Long = 0

        @SerializedName("active")
        var active: Boolean = false
    }

    class JsonMobilePromoCoupons : JsonMobilePromoBlock() {
        /**
         * Gson fills data by reflection even though it is declared val; it stays null when the key
         * is missing.
         */
        @SerializedName("data")
        val data: List<JsonMobilePromoCoupon>? = null
    }

    class JsonMobilePromoStories : JsonMobilePromoBlock() {
        @SerializedName("data")
        val data: List<JsonMobilePromoStory>? = null
    }

    class JsonMobilePromoBigCoupon : JsonMobilePromoBlock() {
        @SerializedName("data")
        val data: JsonMobilePromoCoupon? = null
    }

    class JsonMobilePromoBigAction : JsonMobilePromoBlock() {
        @SerializedName("data")
        val data: JsonMobilePromoAction? = null

        /**
         * The JSON url key lands in deeplinkUrl, next to the single action in data.
         */
        @SerializedName("url")
        var deeplinkUrl: String? = null
    }

    class JsonMobilePromoActions : JsonMobilePromoBlock() {
        @SerializedName("data")
        val data: List<JsonMobilePromoAction>? = null
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-arg constructor that Gson can
     * use.
     */
    class JsonMobilePromoCoupon(
        @SerializedName("id")
        var id: Long = 0L,

        @SerializedName("rid")
        var rid: Long = 0L,

        @SerializedName("comboId")
        var comboId: Long = 0L,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("code")
        var code: String = "",

        @SerializedName("image")
        var image: String? = null,

        @SerializedName("price")
        var price: Long? = null
    )

    class JsonMobilePromoAction {
        @SerializedName("id")
        var id: Long = 0

        @SerializedName("name")
        var name: String? = null

        /**
         * Read from the descr key.
         */
        @SerializedName("descr")
        var description: String? = null

        @SerializedName("image")
        var image: String? = null

        @SerializedName("action")
        var action: String? = null
    }
}
