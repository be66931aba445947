/*
 * Models the menu promo payload as Gson-mapped classes. It has five optional sections (stories,
 * big coupon, coupons, big action, actions), and each section property is null when its key is
 * absent. Every section extends a shared block header and adds a data field. That field is a list
 * for the plural sections and a single item for the big ones. Stories nest one level deeper: each
 * story holds its own list of slide blocks.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonMenuPromos {
    @SerializedName("stories")
    var stories: JsonMobilePromoStories? = null

    @SerializedName("big_coupon")
    var bigCoupon: JsonMobilePromoBigCoupon? = null

    @SerializedName("coupons")
    var coupons: JsonMobilePromoCoupons? = null

    @SerializedName("big_action")
    var bigAction: JsonMobilePromoBigAction? = null

    @SerializedName("actions")
    var actions: JsonMobilePromoActions? = null

    /**
     * Header shared by every section; it is open so the five section classes can inherit these
     * keys, and absent keys leave active false, index and parent 0, and title null.
     */
    open class JsonMobilePromoBlock {
        @SerializedName("active")
        var active: Boolean = false
        @SerializedName("index")
        var index: Int = 0
        @SerializedName("parent")
        var parent: Long = 0
        @SerializedName("title")
        var title: String? = null
    }

    class JsonMobilePromoCoupons : JsonMobilePromoBlock() {
        @SerializedName("data")
        var data: List<JsonMobilePromoCoupon>? = null
    }

    class JsonMobilePromoBigCoupon : JsonMobilePromoBlock() {
        @SerializedName("data")
        var data: JsonMobilePromoCoupon? = null
    }

    /**
     * Serves both as an entry of the coupons list and as the single big coupon; because every
     * constructor parameter has a default, absent keys keep these defaults, and code falls back to
     * an empty string rather than null.
     */
    class JsonMobilePromoCoupon(@SerializedName("id") var id: Long = 0,
                                @SerializedName("rid") var rid: Long = 0,
                                @SerializedName("comboId") var comboId: Long = 0,
                                @SerializedName("name") var name: String? = null,
                                @SerializedName("code") var code: String = "",
                                @SerializedName("image") var image: String? = null)

    class JsonMobilePromoAction {
        @SerializedName("id")
        var id: Long = 0
        @SerializedName("image")
        var image: String? = null
        @SerializedName("action")
        var action: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("descr")
        var description: String? = null
    }

    class JsonMobilePromoActions : JsonMobilePromoBlock() {
        @SerializedName("data")
        var data: List<JsonMobilePromoAction>? = null
    }

    /**
     * Carries the same action payload as a single entry of the actions list, plus a url key kept
     * apart from the action as deeplinkUrl.
     */
    class JsonMobilePromoBigAction : JsonMobilePromoBlock() {
        @SerializedName("data")
        var data: JsonMobilePromoAction? = null
        @SerializedName("url")
        var deeplinkUrl: String? = null
    }

    /**
     * A story carries its own active flag and title, separate from the header of the enclosing
     * stories section.
     */
    class JsonMobilePromoStory(
        @SerializedName("id") var id: Long = 0,
        @SerializedName("title") var title: String = "",
        @SerializedName("title_color") var titleColor: String? = null,
        @SerializedName("image") var image: String? = null,
        @SerializedName("active") var active: Boolean = false,
        @SerializedName("blocks") var blocks: List<JsonMobilePromoStoryBlock>? = null
    ) {

    }

    /**
     * One slide of a story, where storyId repeats the owning story's id from stories_id. The JSON
     * keys button_link and button_text are mapped to deepLinkUrl and deepLinBtnText.
     */
    class JsonMobilePromoStoryBlock {
        @SerializedName("id")
        var id: Long = 0
        @SerializedName("stories_id")
        var storyId: Long = 0
        @SerializedName("position")
        var position: Int = 0
        @SerializedName("title")
        var title: String? = null
        @SerializedName("description")
        var description: String? = null
        @SerializedName("video")
        var video: String? = null
        @SerializedName("image")
        var image: String? = null
        @SerializedName("title_color")
        var titleColor: String? = null
        @SerializedName("description_color")
        var descriptionColor: String? = null
        @SerializedName("button_link")
        var deepLinkUrl: String? = null
        @SerializedName("button_text")
        var deepLinBtnText: String? = null
        @SerializedName("active")
        var active: Boolean = false
    }

    class JsonMobilePromoStories : JsonMobilePromoBlock() {
        @SerializedName("data")
        var data: List<JsonMobilePromoStory>? = null
    }
}
