/*
 * Holds the main promo payload as Gson-bound classes. The root has six nullable blocks; each
 * extends JsonMainPromoBlock for its enabled flag and keeps its items in a nullable list read from
 * the "list" key. Coupon items wrap a JsonCouponDish, and challenges carry JsonMainPromoImage
 * objects. A key missing from the JSON leaves its field at the Kotlin default, so callers must
 * check null blocks and lists apart from the enabled flag.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class JsonMainPromos {

    @SerializedName("stories")
    var stories: JsonMainPromoStories? = null

    @SerializedName("banners")
    var banners: JsonMainPromoBanners? = null

    @SerializedName("hot_coupons")
    var hotCoupons: JsonMainPromoHotCoupons? = null

    @SerializedName("king_club_coupons")
    var kingClubCoupons: JsonMainPromoKingClubCoupons? = null

    @SerializedName("user_coupons")
    var userCoupons: JsonMainPromoUserCoupons? = null

    @SerializedName("challenges")
    var challenges: JsonMainPromoChallenges? = null

    /**
     * Shared base of every block; enabled starts true, so a block sent without the enabled key
     * counts as enabled.
     */
    open class JsonMainPromoBlock {
        @SerializedName("enabled")
        var enabled: Boolean = true
    }

    class JsonMainPromoStories : JsonMainPromoBlock() {
        @SerializedName("list")
        var data: List<JsonMenuPromos.JsonMobilePromoStory>? = null
    }

    class JsonMainPromoBanners : JsonMainPromoBlock() {
        @SerializedName("list")
        var data: List<JsonBanner>? = null
    }

    class JsonMainPromoHotCoupons : JsonMainPromoBlock() {
        @SerializedName("list")
        var data: List<JsonMainPromoHotCoupon>? = null
    }

    class JsonMainPromoKingClubCoupons : JsonMainPromoBlock() {
        @SerializedName("list")
        var data: List<JsonMainPromoKingClubCoupon>? = null
    }

    class JsonMainPromoUserCoupons : JsonMainPromoBlock() {
        @SerializedName("list")
        var data: List<JsonCouponDish>? = null
    }

    class JsonMainPromoChallenges : JsonMainPromoBlock() {
        @SerializedName("list")
        var data: List<JsonMainPromoChallenge>? = null
    }

    /**
     * Every constructor parameter has a default, so Kotlin emits a no-arg constructor and Gson
     * keeps these defaults for absent keys; a missing expires_at leaves expiresAt at the moment
     * the object was built.
     */
    class JsonMainPromoHotCoupon(

            @SerializedName("title")
            var title: String = "",

            @SerializedName("id")
            var id: Long = 0,

            @SerializedName("expires_at")
            var expiresAt: DateTime = DateTime.now(),

            @SerializedName("dish")
            var dish: JsonCouponDish? = null
    )

    class JsonMainPromoKingClubCoupon {
        @SerializedName("coronas_price")
        var coronasPrice: Long = 0

        @SerializedName("dish")
        var dish: JsonCouponDish? = null
    }

    /**
     * Built the same default-filled way, so absent counts and amounts become 0 and absent strings
     * become empty; isActive is filled from the participant key.
     */
    class JsonMainPromoChallenge(
            @SerializedName("id")
            var id: Int = 0,

            @SerializedName("title")
            var title: String = "",

            @SerializedName("description")
            var description: String? = null,

            @SerializedName("description_kingclub")
            var descriptionKingClub: String? = null,

            @SerializedName("image")
            var image: JsonMainPromoImage? = null,

            @SerializedName("bonus_amount")
            var bonusAmount: Long = 0,

            @SerializedName("bonus_amount_kingclub")
            var bonusAmountKingClub: Long = 0,

            @SerializedName("product_name")
            var productName: String = "",

            @SerializedName("product_amount")
            var productAmount: Int = 0,

            @SerializedName("progress")
            var progress: Int = 0,

            @SerializedName("success_count")
            var successCount: Int = 0,

            @SerializedName("participant")
            var isActive: Boolean = false,

            @SerializedName("product_image")
            var productImage: JsonMainPromoImage? = null
    )

    /**
     * Three nullable image strings read from the keys 128, 256 and 512; any absent key stays null.
     */
    class JsonMainPromoImage {
        @SerializedName("128")
        var image128: String? = null

        @SerializedName("256")
        var image256: String? = null

        @SerializedName("512")
        var image512: String? = null
    }
}
